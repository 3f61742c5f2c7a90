// Stand-in for the ad library com.engerineer.facilelib, which no registry serves: shows no ad.
package com.engerineer.facilelib.ad.loader;

import android.view.ViewGroup;

import com.engerineer.facilelib.AdSlots;

public class AdSlotLoader {
	private static final AdSlotLoader instance = new AdSlotLoader();

	public static AdSlotLoader getInstance() {
		return instance;
	}

	public void loadAd(AdSlots slot, ViewGroup container, int index) {
	}
}

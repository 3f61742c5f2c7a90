// Stand-in for the ad library com.engerineer.facilelib, which no registry serves: shows no ad.
package com.engerineer.facilelib.ad.loader;

import android.app.Activity;
import android.view.ViewGroup;

public class AdLoader {
	private static final AdLoader instance = new AdLoader();

	public static AdLoader getInstance() {
		return instance;
	}

	public void loadAd(Activity activity, ViewGroup container) {
	}
}

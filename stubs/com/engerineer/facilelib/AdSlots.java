// Stand-in for the ad library com.engerineer.facilelib, which no registry serves.
package com.engerineer.facilelib;

public enum AdSlots {
	BACK_SCREEN
}

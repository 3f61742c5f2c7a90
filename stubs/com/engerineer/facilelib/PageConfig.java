// Stand-in for the ad library com.engerineer.facilelib, which no registry serves.
package com.engerineer.facilelib;

public interface PageConfig {
	int getPageType();
}

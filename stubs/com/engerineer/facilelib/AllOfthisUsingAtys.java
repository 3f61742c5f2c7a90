// Stand-in for the ad library com.engerineer.facilelib, which no registry serves:
// its base activity, which keeps the page's PageConfig.
package com.engerineer.facilelib;

import android.support.v7.app.AppCompatActivity;

public class AllOfthisUsingAtys extends AppCompatActivity {
	private PageConfig pageConfig;

	public void setPageConfig(PageConfig pageConfig) {
		this.pageConfig = pageConfig;
	}
}

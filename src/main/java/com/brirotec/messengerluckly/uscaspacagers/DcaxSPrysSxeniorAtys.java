/*
 * Shows the privacy policy page in a WebView with JavaScript turned on, a tap target that closes
 * the screen, and a banner ad.
 */
package com.brirotec.messengerluckly.uscaspacagers;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.engerineer.facilelib.PageConfig;
import com.engerineer.facilelib.ad.loader.AdLoader;
import com.brirotec.messengerluckly.R;
import com.brirotec.messengerluckly.asdaUsage.BaseActivity;

public class DcaxSPrysSxeniorAtys extends BaseActivity {
	private FrameLayout frameLayout;
	private RelativeLayout adLayout;
	private WebView webView;
	private WebSettings webSettings;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy_mian);
		setPageConfig(new PageConfig() {
			@Override
			public int getPageType() {
				return 0;
			}
		});
		// frame_1 is the close control: its click listener below only finishes the activity.
		frameLayout = findViewById(R.id.frame_1);
		adLayout = findViewById(R.id.relative_ad_18);
		webView = findViewById(R.id.webview);
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// A plain WebViewClient keeps links followed from the page inside this WebView instead of
		// handing them to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl("https://sites.example/privacy/");
		frameLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		AdLoader.getInstance().loadAd(this, adLayout);
	}

}

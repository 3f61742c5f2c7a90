/*
 * Shows a web page whose address comes from the launching intent's "name" extra, with a progress
 * bar and a banner ad. Any link the page tries to follow is dropped and the original address is
 * loaded again, so the user stays on that one page. The progress bar follows the load progress and
 * is hidden once it reports 100.
 */
package com.brirotec.messengerluckly.uscaspacagers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.engerineer.facilelib.AllOfthisUsingAtys;
import com.engerineer.facilelib.PageConfig;
import com.engerineer.facilelib.ad.loader.AdLoader;
import com.brirotec.messengerluckly.R;

public class AcaWebVxciewSewniorAtys extends AllOfthisUsingAtys {
	private String url;
	private ProgressBar progressBar;
	private FrameLayout backLayout;
	private RelativeLayout adLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_main);
		setPageConfig(new PageConfig() {
			@Override
			public int getPageType() {
				return 0;
			}
		});
		WebView webView = findViewById(R.id.wb);
		backLayout = findViewById(R.id.fanhui);
		progressBar = findViewById(R.id.progress_bar);
		Intent intent=getIntent();
	    // Kept in a field, not a local, so the WebViewClient below can reload the same address.
	    url=intent.getStringExtra("name");
		 webView.loadUrl(url);
		 webView.getSettings().setJavaScriptEnabled(true);
		  webView.setWebViewClient(new WebViewClient() {
         
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation reloads the page passed in the intent
                view.loadUrl(AcaWebVxciewSewniorAtys.this.url);

                // Returning true tells WebView the app has handled the request, so the clicked URL
                // itself is never loaded.
                return true;
            }
        
        });
        webView.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // At 100 the bar is removed rather than filled; any lower value, such as 40, just
                // moves the bar to 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                }
            }

         

        });
        backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
        adLayout = findViewById(R.id.relative_ad_3);
        AdLoader.getInstance().loadAd(this, adLayout);
	}
}

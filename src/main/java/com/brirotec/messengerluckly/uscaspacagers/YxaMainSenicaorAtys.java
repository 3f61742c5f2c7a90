/*
 * Main screen: it shows activity_main, registers a page config of type 0, wires the usage and
 * privacy buttons to start their screens, and posts notification 233 on each creation, while back
 * opens the exit screen instead of closing.
 */
package com.brirotec.messengerluckly.uscaspacagers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.engerineer.facilelib.PageConfig;
import com.brirotec.messengerluckly.R;
import com.brirotec.messengerluckly.asdaUsage.BaseActivity;
import com.brirotec.messengerluckly.util.NotificationHelper;
import com.brirotec.messengerluckly.util.ViewFinder;

public class YxaMainSenicaorAtys extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		setPageConfig(new PageConfig() {
			@Override
			public int getPageType() {
				return 0;
			}
		});
		ViewFinder.findView(this, R.id.btn_usage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(YxaMainSenicaorAtys.this, BZcaAWelccaome2SeniorAtys.class));
			}
		});
		ViewFinder.findView(this, R.id.btn_privacy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(YxaMainSenicaorAtys.this, DcaxSPrysSxeniorAtys.class));
			}
		});
		NotificationHelper.showNotification(this, 233);
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the main screen stays open and the exit screen is
		// only started on top of it.
		startActivity(new Intent(this, ALacBackOffSeniAtys.class));
	}
}

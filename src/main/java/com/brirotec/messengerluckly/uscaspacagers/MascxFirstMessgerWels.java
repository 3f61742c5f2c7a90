/*
 * Splash screen. On the first launch, a background thread counts a "Loading... n%" text from 0 to
 * 100 and then opens YxaMainSenicaorAtys with an "act" extra; on later launches it opens that
 * screen after 800 ms. The first-launch flag lives in the "file" preferences under "isFirst" and
 * is set to false at the end of onCreate, whichever branch ran.
 */
package com.brirotec.messengerluckly.uscaspacagers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

import com.engerineer.facilelib.PageConfig;
import com.brirotec.messengerluckly.R;
import com.brirotec.messengerluckly.asdaUsage.BaseActivity;

public class MascxFirstMessgerWels extends BaseActivity {
	SharedPreferences prefs;
	private TextView mTVSplash;

	private Handler mHandler;

	/**
	 * 101 so the shown percentage runs from 0 through 100 inclusive.
	 */
	private int mMax = 101;

	private int mProgress = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.welcome_main);
		mTVSplash = findViewById(R.id.splash_tv_loading);
		setPageConfig(new PageConfig() {
			@Override
			public int getPageType() {
				return 2;
			}
		});
		prefs = getSharedPreferences("file", MODE_PRIVATE);
		boolean isFirst = prefs.getBoolean("isFirst", true);
		mHandler = new Handler();
		if (isFirst) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					// Tick the loading text until it reaches 100%
					while (mProgress < mMax) {
						try {
							Thread.sleep(45);
						} catch (Exception e) {
							e.printStackTrace();
						}

						// The text update and the activity start have to run on the main thread,
						// so each tick is posted to mHandler, and mProgress is only incremented
						// inside the posted runnable.
						mHandler.post(new Runnable() {

							@Override
							public void run() {
								// Checked again because several runnables can be queued before
								// earlier ones raise mProgress. At 100 the main screen starts, and
								// the step to 101 makes any later queued runnables do nothing.
								if (mProgress < mMax) {
									mTVSplash.setText("Loading... " + mProgress
											+ "%");
									if (mProgress == 100) {
										Intent intent = new Intent(
												MascxFirstMessgerWels.this,
												YxaMainSenicaorAtys.class);
										intent.putExtra("act", "act");
										startActivity(intent);
										finish();
									}

								
									mProgress++;
								}
							}
						});
					}
				}
			}).start();
		} else {

			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					Intent intent = new Intent(MascxFirstMessgerWels.this,
							YxaMainSenicaorAtys.class);
					startActivity(intent);
					finish();
				}
			}, 800);
		}

		// commit writes synchronously, so the flag is stored before onCreate returns, even though
		// the loading work is still pending.
		prefs.edit().putBoolean("isFirst", false).commit();
	}

	
}

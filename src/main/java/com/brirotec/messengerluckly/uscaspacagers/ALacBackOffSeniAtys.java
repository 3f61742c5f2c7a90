/*
 * Shows the total number of recorded app uses between two ad slots, and sends the user to the home
 * screen on leaving. onCreate inflates the layout and binds to ZccaZAppsUsingServers. When the
 * binder arrives, it adds up the usage count of each AppInfo in the service's list and shows the
 * sum. The service is bound in onCreate and unbound in onDestroy, so the connection field has to
 * stay set between the two. Both the back key and the back image finish the activity and then
 * start the home-screen activity.
 */
package com.brirotec.messengerluckly.uscaspacagers;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.engerineer.facilelib.AdSlots;
import com.engerineer.facilelib.PageConfig;
import com.engerineer.facilelib.ad.loader.AdLoader;
import com.engerineer.facilelib.ad.loader.AdSlotLoader;
import com.brirotec.messengerluckly.R;
import com.brirotec.messengerluckly.asdaUsage.BaseActivity;
import com.brirotec.messengerluckly.util.AppInfo;
import com.brirotec.messengerluckly.zcawecservice.ZccaZAppsUsingServers;

import java.util.ArrayList;
import java.util.List;

public class ALacBackOffSeniAtys extends BaseActivity {
	private ServiceConnection connection;
	private ZccaZAppsUsingServers appService;
	private List<AppInfo> appList = new ArrayList<>();
	private RelativeLayout topAdLayout;
	private RelativeLayout bottomAdLayout;
	private ImageView cancelButton;
	private TextView countText;
	/**
	 * Starts at 0 and is only ever added to, inside onServiceConnected.
	 */
	private long totalCount = 0;
	private ImageView backButton;

	private void initViews() {
		cancelButton = findViewById(R.id.img_cancel);
		countText = findViewById(R.id.text_times);
		topAdLayout = findViewById(R.id.relative_ad_10);
		bottomAdLayout = findViewById(R.id.relative_ad_11);
		backButton = findViewById(R.id.img_back);
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// The HOME category resolves to the launcher, and EXCLUDE_FROM_RECENTS keeps the task this
		// starts out of the recent-apps list.
		Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
		mHomeIntent.addCategory(Intent.CATEGORY_HOME);
		mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		startActivity(mHomeIntent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_back);
		setPageConfig(new PageConfig() {
			@Override
			public int getPageType() {
				return 0;
			}
		});
		initViews();
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ALacBackOffSeniAtys.this.finish();
			}
		});
		connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				// The cast holds only for a local bind, where the service hands back its own
				// LocalBinder; the list read right after is the source of the total.
				appService = ((ZccaZAppsUsingServers.LocalBinder) service).getService();
				appList = appService.getAppList();
				for (AppInfo appInfo : appList) {
					totalCount += appInfo.getUsageCount();
				}
				// String concatenation turns the long into its decimal text; for example, counts
				// of 12 and 30 show as "42".
				countText.setText(totalCount + "");
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {

			}
		};
		bindService(new Intent(this, ZccaZAppsUsingServers.class), connection, BIND_AUTO_CREATE);
		AdLoader.getInstance().loadAd(this,topAdLayout);
		AdSlotLoader.getInstance().loadAd(AdSlots.BACK_SCREEN,bottomAdLayout,0);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
				Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
				mHomeIntent.addCategory(Intent.CATEGORY_HOME);
				mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				startActivity(mHomeIntent);

			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Mirrors the bindService call in onCreate, so the activity releases its hold on the
		// service when it is destroyed.
		if (connection != null) {
			unbindService(connection);
		}
	}
	
}

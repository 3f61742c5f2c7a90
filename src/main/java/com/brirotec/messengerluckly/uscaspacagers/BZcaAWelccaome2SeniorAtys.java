/*
 * Shows per-app usage counts from ZccaZAppsUsingServers as a pie chart, a list and a total, then
 * moves on to YxaMainSenicaorAtys after ten seconds. onCreate binds the service and schedules the
 * hand-off. When the binder arrives, the service's list replaces appList (with an empty list if it
 * is null) and refreshViews draws everything. The back key, the toolbar home arrow and the timer
 * each finish this screen and start YxaMainSenicaorAtys. onDestroy drops pending timer callbacks
 * and unbinds.
 */
package com.brirotec.messengerluckly.uscaspacagers;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.engerineer.facilelib.PageConfig;
import com.engerineer.facilelib.ad.loader.AdLoader;
import com.brirotec.messengerluckly.R;
import com.brirotec.messengerluckly.asdaUsage.AppClickAdapter;
import com.brirotec.messengerluckly.asdaUsage.BaseActivity;
import com.brirotec.messengerluckly.util.AppInfo;
import com.brirotec.messengerluckly.zcadyuwcesage.FSdxaeinerPieViewer;
import com.brirotec.messengerluckly.zcawecservice.ZccaZAppsUsingServers;

import java.util.ArrayList;
import java.util.List;

public class BZcaAWelccaome2SeniorAtys extends BaseActivity {
	private Toolbar toolbar;
	private FSdxaeinerPieViewer pieView;
	private TextView clickCountText;
	private RecyclerView recyclerView;
	private AppClickAdapter adapter;
	private long totalClicks;
	private ServiceConnection connection;
	private ZccaZAppsUsingServers appService;
	private List<AppInfo> appList = new ArrayList<>();
	/**
	 * Created with the activity, so it posts to the main thread; it runs the delayed hand-off and
	 * is cleared in onDestroy.
	 */
	private Handler handler = new Handler();
	private RelativeLayout adLayout;

	private void initViews() {
		pieView = findViewById(R.id.pv_content);
		clickCountText = findViewById(R.id.tv_click_count);
		recyclerView = findViewById(R.id.rv_click_apps);
		toolbar = findViewById(R.id.toolbar);
	}

	private void refreshViews() {
		// Runs first because both branches below read totalClicks.
		computeTotalClicks();
		// adapter doubles as a first-call flag: once it is set, the list, layout manager and ad
		// are already in place and only the data is refreshed.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			pieView.setParts(getUsageCounts());
			clickCountText.setText(String.valueOf(totalClicks));
		} else {
			pieView.setParts(getUsageCounts());
			recyclerView.setLayoutManager(new LinearLayoutManager(this));
			recyclerView.setItemAnimator(new DefaultItemAnimator());
			// Each row shows the app's icon, label and count, with the count written as, for
			// example, "7 x" for 7 uses.
			adapter = new AppClickAdapter(appList, R.layout.item_app_click) {
				@Override
				public void onBindViewHolder(AppClickAdapter.ViewHolder holder, int position) {
					ImageView appImage = (ImageView) holder.getView(R.id.iv_app);
					TextView appName = (TextView) holder.getView(R.id.tv_name);
					TextView appCount = (TextView) holder.getView(R.id.tv_count);
					AppInfo info = appList.get(position);
					appImage.setImageDrawable(info.getIcon());
					appName.setText(info.getLabel());
					appCount.setText(info.getUsageCount() + " x");
				}
			};
			recyclerView.setAdapter(adapter);
			clickCountText.setText(String.valueOf(totalClicks));
			adLayout = findViewById(R.id.relative_ad_12);
			AdLoader.getInstance().loadAd(this, adLayout);
		}
	}

	/**
	 * Sums every usage count into the field; for example, counts 3, 5 and 2 give 10. A null list
	 * leaves the total at 0.
	 */
	private void computeTotalClicks() {
		totalClicks = 0;
		if (appList != null) {
			for (AppInfo info : appList) {
				totalClicks += info.getUsageCount();
			}
		}
	}

	/**
	 * Copies the counts in list order, so pie slice i matches list row i; a null list gives an
	 * empty array.
	 */
	private long[] getUsageCounts() {
		long[] values;
		if (appList != null) {
			values = new long[appList.size()];
			for (int i = 0; i < values.length; i++) {
				values[i] = appList.get(i).getUsageCount();
			}
		} else {
			values = new long[0];
		}
		return values;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash2);
		setPageConfig(new PageConfig() {
			@Override
			public int getPageType() {
				return 0;
			}
		});
		initViews();
		connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				appService = ((ZccaZAppsUsingServers.LocalBinder) service).getService();
				appList = appService.getAppList();
				// Swapping null for an empty list means refreshViews and the adapter always get a
				// list, even when the service has none.
				if (appList == null) {
					appList = new ArrayList<>();
				}
				refreshViews();
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {

			}
		};
		bindService(new Intent(this, ZccaZAppsUsingServers.class), connection, BIND_AUTO_CREATE);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		// 10000 ms: unless the user leaves first, the screen closes itself after ten seconds and
		// opens the main screen.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				finish();
				Intent intent = new Intent(BZcaAWelccaome2SeniorAtys.this,
						YxaMainSenicaorAtys.class);
				startActivity(intent);
			}
		}, 10000);

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing null removes every pending callback, so the ten-second runnable can't start the
		// main screen after this activity is gone.
		handler.removeCallbacksAndMessages(null);
		if (connection != null) {
			unbindService(connection);
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the default back handling doesn't also run; the
		// main screen is started instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			Intent intent = new Intent(this, YxaMainSenicaorAtys.class);
			startActivity(intent);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			// The toolbar home arrow behaves like the back key, and the method returns true for
			// every item.
			case android.R.id.home:
				finish();
				Intent intent = new Intent(this, YxaMainSenicaorAtys.class);
				startActivity(intent);
			default:
				break;
		}
		return true;
	}
	
}

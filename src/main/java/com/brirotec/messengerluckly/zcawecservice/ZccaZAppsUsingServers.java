/*
 * Bound service that reports which apps came to the foreground today: getAppList queries the
 * system usage events from local midnight to now, counts MOVE_TO_FOREGROUND events per package,
 * wraps each package in an AppInfo carrying its count, and sorts them by AppInfo's own ordering.
 * Clients in the same process reach the instance through LocalBinder.getService.
 */
package com.brirotec.messengerluckly.zcawecservice;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.brirotec.messengerluckly.util.AppInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZccaZAppsUsingServers extends Service {
	private final IBinder binder = new LocalBinder();

	public class LocalBinder extends Binder {
		public ZccaZAppsUsingServers getService() {
			return ZccaZAppsUsingServers.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/** The apps brought to the foreground since midnight, most used first. */
	public List<AppInfo> getAppList() {
		long now = System.currentTimeMillis();
		Calendar midnight = Calendar.getInstance();
		midnight.setTimeInMillis(now);
		// Clearing hour, minute, second and millisecond on a copy of now gives the start of the
		// current day in the default time zone.
		midnight.set(Calendar.HOUR_OF_DAY, 0);
		midnight.set(Calendar.MINUTE, 0);
		midnight.set(Calendar.SECOND, 0);
		midnight.set(Calendar.MILLISECOND, 0);
		UsageStatsManager manager = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);
		UsageEvents events = manager.queryEvents(midnight.getTimeInMillis(), now);
		Map<String, Long> counts = new HashMap<>();
		UsageEvents.Event event = new UsageEvents.Event();
		while (events.getNextEvent(event)) {
			// Other event types, such as moving to the background, are ignored, so a package
			// counts once for each time it came forward; with no such events the list is empty.
			if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
				Long count = counts.get(event.getPackageName());
				counts.put(event.getPackageName(), count == null ? 1 : count + 1);
			}
		}
		List<AppInfo> appList = new ArrayList<>();
		for (Map.Entry<String, Long> entry : counts.entrySet()) {
			AppInfo info = AppInfo.fromPackage(this, entry.getKey());
			info.setUsageCount(entry.getValue());
			appList.add(info);
		}
		// The order comes from AppInfo.compareTo, which puts higher counts earlier.
		Collections.sort(appList);
		return appList;
	}
}

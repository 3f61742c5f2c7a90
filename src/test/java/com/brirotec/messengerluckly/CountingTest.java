/*
 * Unit tests for usage counting: one feeds fake events into Robolectric's UsageStatsManager shadow
 * and checks the counts and order the service returns, one round-trips AppInfo through a Parcel
 * and checks its ordering, and one checks that BoolSwitch dispatches to the callback matching its
 * flag.
 */
package com.brirotec.messengerluckly;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Parcel;

import com.brirotec.messengerluckly.util.AppInfo;
import com.brirotec.messengerluckly.util.BoolSwitch;
import com.brirotec.messengerluckly.zcawecservice.ZccaZAppsUsingServers;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountingTest {

	@Test
	public void serviceCountsTodaysForegroundEventsPerAppMostUsedFirst() {
		Context app = RuntimeEnvironment.getApplication();
		Calendar midnight = Calendar.getInstance();
		// Midnight is computed the same way as in the service, so events can be placed just before
		// or just after the start of its window.
		midnight.setTimeInMillis(System.currentTimeMillis());
		midnight.set(Calendar.HOUR_OF_DAY, 0);
		midnight.set(Calendar.MINUTE, 0);
		midnight.set(Calendar.SECOND, 0);
		midnight.set(Calendar.MILLISECOND, 0);
		long today = midnight.getTimeInMillis();
		UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
		// The packages are installed so that each counted package exists in the package manager.
		for (String name : new String[] {"com.mail", "com.chat", "com.maps"}) {
			PackageInfo info = new PackageInfo();
			info.packageName = name;
			shadowOf(app.getPackageManager()).installPackage(info);
		}
		// Mail: one foreground event at midnight itself, which the window includes, plus two
		// background events that are not counted, giving 1.
		shadowOf(usage).addEvent("com.mail", today, UsageEvents.Event.MOVE_TO_FOREGROUND);
		shadowOf(usage).addEvent("com.mail", today + 1, UsageEvents.Event.MOVE_TO_BACKGROUND);
		shadowOf(usage).addEvent("com.mail", today + 2, UsageEvents.Event.MOVE_TO_BACKGROUND);
		// Chat: the two events before midnight fall outside the window, leaving the two after it,
		// giving 2.
		shadowOf(usage).addEvent("com.chat", today - 1, UsageEvents.Event.MOVE_TO_FOREGROUND);
		shadowOf(usage).addEvent("com.chat", today - 2, UsageEvents.Event.MOVE_TO_FOREGROUND);
		shadowOf(usage).addEvent("com.chat", today + 3, UsageEvents.Event.MOVE_TO_FOREGROUND);
		shadowOf(usage).addEvent("com.chat", today + 4, UsageEvents.Event.MOVE_TO_FOREGROUND);
		// Maps: three foreground events, giving 3, the highest count.
		for (int i = 5; i < 8; i++) {
			shadowOf(usage).addEvent("com.maps", today + i, UsageEvents.Event.MOVE_TO_FOREGROUND);
		}
		List<AppInfo> apps = Robolectric.setupService(ZccaZAppsUsingServers.class).getAppList();
		StringBuilder counts = new StringBuilder();
		for (AppInfo info : apps) {
			counts.append(info.getPackageName()).append(" ").append(info.getUsageCount()).append(';');
		}
		// The expected order is by falling count: maps 3, chat 2, mail 1.
		assertEquals("com.maps 3;com.chat 2;com.mail 1;", counts.toString());
	}

	@Test
	public void appInfoKeepsLabelAndCountThroughParcelAndOrdersMostUsedFirst() {
		AppInfo chat = new AppInfo();
		chat.setLabel("Chat");
		chat.setUsageCount(3);
		Parcel parcel = Parcel.obtain();
		chat.writeToParcel(parcel, 0);
		// Rewinding to position 0 lets CREATOR read back what writeToParcel just wrote.
		parcel.setDataPosition(0);
		AppInfo copy = AppInfo.CREATOR.createFromParcel(parcel);
		assertEquals("Chat", copy.getLabel());
		assertEquals(3, copy.getUsageCount());
		AppInfo mail = new AppInfo();
		mail.setUsageCount(1);
		// A higher count sorts earlier: chat with 3 compares below mail with 1, and the parcelled
		// copy with the same count compares equal.
		assertTrue(chat.compareTo(mail) < 0);
		assertTrue(mail.compareTo(chat) > 0);
		assertEquals(0, chat.compareTo(copy));
	}

	@Test
	public void boolSwitchCallsOnTrueOrOnFalseByItsFlag() {
		final StringBuilder calls = new StringBuilder();
		BoolSwitch.Callback callback = new BoolSwitch.Callback() {
			@Override
			public void onTrue() {
				calls.append("T");
			}

			@Override
			public void onFalse() {
				calls.append("F");
			}
		};
		BoolSwitch.of(true).dispatch(callback);
		BoolSwitch.of(false).dispatch(callback);
		assertEquals("TF", calls.toString());
	}
}

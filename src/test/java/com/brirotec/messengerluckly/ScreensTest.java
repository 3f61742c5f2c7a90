/*
 * Screen-level tests that run the app's activities under Robolectric and check what they show and
 * which activity each one starts. next() idles the main looper before taking the oldest requested
 * start, so posted work has run; startNext launches that request and keeps its controller in
 * started so a test can tear it down. opened seeds the installed packages and usage events that
 * the usage and exit screens count, and timed cases move the looper clock to just before and just
 * after a deadline.
 */
package com.brirotec.messengerluckly;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brirotec.messengerluckly.uscaspacagers.*;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/** The screen that startNext started last. */
	private ActivityController<? extends Activity> started;

	/** An installed app that came to the foreground {@code times} times just now. */
	private void opened(String packageName, String label, int times) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// nonLocalizedLabel gives the package a label, which the screens show as the row name, for
		// example Chat.
		info.applicationInfo.nonLocalizedLabel = label;
		shadowOf(app.getPackageManager()).installPackage(info);
		UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
		for (int i = 0; i < times; i++) {
			// Each event is stamped one second ago so it falls inside the window since midnight
			// that the usage service queries.
			shadowOf(usage).addEvent(packageName, System.currentTimeMillis() - 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);
		}
	}

	/** The oldest start that the app asked for and nobody took yet. */
	private Intent next() {
		shadowOf(getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	/** Starts the activity that the app asked for, as the host does. */
	private Activity startNext() throws Exception {
		Intent intent = next();
		// The class comes from the intent's explicit component; setup() runs the lifecycle through
		// resume, and the idle that follows runs anything those callbacks posted.
		started = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		shadowOf(getMainLooper()).idle();
		return started.get();
	}

	private Activity mainScreen() {
		return Robolectric.buildActivity(YxaMainSenicaorAtys.class).setup().get();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static void assertOpens(Class<?> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void splashCountsToHundredOnFirstRunThenOpensMainWithAct() throws Exception {
		Activity splash = Robolectric.buildActivity(MascxFirstMessgerWels.class).setup().get();
		// At most 300 rounds of 45 ms, about 13.5 seconds, stopping once the splash finishes; real
		// sleeps plus looper idling let time-driven work progress in both clocks.
		for (int i = 0; i < 300 && !splash.isFinishing(); i++) {
			Thread.sleep(45);
			shadowOf(getMainLooper()).idle();
		}
		assertEquals("Loading... 100%", text(splash.getWindow().getDecorView(), R.id.splash_tv_loading));
		Intent intent = next();
		assertOpens(YxaMainSenicaorAtys.class, intent);
		assertEquals("act", intent.getStringExtra("act"));
		// With no stored isFirst the default true makes this a first run, after which the splash
		// must have stored false.
		assertFalse(app.getSharedPreferences("file", Context.MODE_PRIVATE).getBoolean("isFirst", true));
	}

	@Test
	public void splashOpensMainAfter800msOnLaterRuns() {
		// commit() writes the preference synchronously, so the splash reads false when it is
		// created.
		app.getSharedPreferences("file", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit();
		long created = SystemClock.uptimeMillis();
		Activity splash = Robolectric.buildActivity(MascxFirstMessgerWels.class).setup().get();
		// The idle is measured from before setup, so the clock lands exactly 799 ms after creation
		// whatever setup took; one more millisecond reaches the 800 ms start.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(created + 799 - SystemClock.uptimeMillis()));
		assertNull(next());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
		Intent intent = next();
		assertOpens(YxaMainSenicaorAtys.class, intent);
		assertNull(intent.getStringExtra("act"));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void mainScreenOpensUsagePrivacyAndOnBackTheExitScreen() {
		Activity main = mainScreen();
		main.findViewById(R.id.btn_usage).performClick();
		assertOpens(BZcaAWelccaome2SeniorAtys.class, next());
		main.findViewById(R.id.btn_privacy).performClick();
		assertOpens(DcaxSPrysSxeniorAtys.class, next());
		main.onBackPressed();
		assertOpens(ALacBackOffSeniAtys.class, next());
		assertFalse(main.isFinishing());
	}

	@Test
	public void mainScreenPostsOngoingNotificationThatOpensTheAdWall() {
		mainScreen();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(R.layout.notification_1_msg, notification.contentView.getLayoutId());
		// The notification's RemoteViews are inflated into a throwaway FrameLayout so relative_1
		// can be clicked like a tap on the notification.
		notification.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.relative_1).performClick();
		assertOpens(ActivityAdverWall.class, next());
	}

	@Test
	public void usageScreenShowsTotalPieAndAppsMostUsedFirst() throws Exception {
		// Mail once and Chat three times give a total of 4 and sweeps of 360 × 3/4 = 270 and 360 ×
		// 1/4 = 90 degrees, with Chat's slice first.
		opened("com.mail", "Mail", 1);
		opened("com.chat", "Chat", 3);
		mainScreen().findViewById(R.id.btn_usage).performClick();
		Activity usage = startNext();
		assertEquals("4", text(usage.getWindow().getDecorView(), R.id.tv_click_count));
		RecyclerView rows = usage.findViewById(R.id.rv_click_apps);
		// The rows follow the service order, most used first.
		assertEquals("Chat 3 x", text(rows.getChildAt(0), R.id.tv_name) + " " + text(rows.getChildAt(0), R.id.tv_count));
		assertEquals("Mail 1 x", text(rows.getChildAt(1), R.id.tv_name) + " " + text(rows.getChildAt(1), R.id.tv_count));
		List<Float> sweeps = new ArrayList<>();
		List<Integer> colours = slices(usage.findViewById(R.id.pv_content), sweeps);
		assertEquals(List.of(270f, 90f), sweeps);
		assertNotEquals(colours.get(0), colours.get(1));
	}

	/** Draws the pie and returns the colour of each slice, its angle added to sweeps. */
	private static List<Integer> slices(View pie, List<Float> sweeps) {
		List<Integer> colours = new ArrayList<>();
		// A Canvas whose drawArc records instead of drawing; View.draw calls onDraw, which calls
		// drawArc once per slice.
		pie.draw(new Canvas() {
			@Override
			public void drawArc(RectF oval, float start, float sweep, boolean center, Paint paint) {
				sweeps.add(sweep);
				colours.add(paint.getColor());
			}
		});
		return colours;
	}

	@Test
	public void usageScreenGoesToMainByUpArrowBackKeyOrAfter10s() throws Exception {
		Activity main = mainScreen();
		// One main screen is reused for three ways of leaving the usage screen: 0 the up arrow, 1
		// the back key, 2 waiting out the 10-second timer.
		for (int way = 0; way < 3; way++) {
			main.findViewById(R.id.btn_usage).performClick();
			long created = SystemClock.uptimeMillis();
			Activity usage = startNext();
			if (way == 0) {
				// No usage events were seeded in this test, so the pie draws no slices.
				assertTrue(slices(usage.findViewById(R.id.pv_content), new ArrayList<>()).isEmpty());
				shadowOf(usage).clickMenuItem(android.R.id.home);
			} else if (way == 1) {
				usage.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			} else {
				// The clock moves to 9999 ms after the click, when the screen must still be open;
				// one more millisecond triggers the timer.
				shadowOf(getMainLooper()).idleFor(Duration.ofMillis(created + 9999 - SystemClock.uptimeMillis()));
				assertFalse(usage.isFinishing());
				shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
			}
			assertTrue(usage.isFinishing());
			assertOpens(YxaMainSenicaorAtys.class, next());
			// Destroying the screen and idling another 10 s checks that a screen left early does
			// not start main a second time when its timer would have fired.
			started.pause().stop().destroy();
			shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
			assertNull(next());
		}
	}

	@Test
	public void exitScreenShowsTotalCancelClosesBackGoesHome() throws Exception {
		// 2 + 3 foreground events give the total of 5 shown on the exit screen.
		opened("com.mail", "Mail", 2);
		opened("com.chat", "Chat", 3);
		mainScreen().onBackPressed();
		Activity exit = startNext();
		assertEquals("5", text(exit.getWindow().getDecorView(), R.id.text_times));
		exit.findViewById(R.id.img_cancel).performClick();
		assertTrue(exit.isFinishing());
		// Cancel only finishes; nothing is started.
		assertNull(next());
		exit.findViewById(R.id.img_back).performClick();
		// The back image and the back key both request the home screen, recognised by
		// CATEGORY_HOME.
		assertTrue(next().hasCategory(Intent.CATEGORY_HOME));
		exit.onBackPressed();
		assertTrue(next().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void webPageScreenLoadsTheUrlOfNameAndReloadsItOnAnyLink() {
		Intent intent = new Intent(app, AcaWebVxciewSewniorAtys.class).putExtra("name", "https://example.org/a");
		Activity web = Robolectric.buildActivity(AcaWebVxciewSewniorAtys.class, intent).setup().get();
		WebView page = web.findViewById(R.id.wb);
		assertEquals("https://example.org/a", shadowOf(page).getLastLoadedUrl());
		page.loadUrl("https://example.org/b");
		// shouldOverrideUrlLoading returns true for the new link and the last loaded URL goes back
		// to the first one, so following a link reloads the starting page.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.org/b"));
		assertEquals("https://example.org/a", shadowOf(page).getLastLoadedUrl());
		ProgressBar progress = web.findViewById(R.id.progress_bar);
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
		assertEquals(40, progress.getProgress());
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
		// Below 100 the progress is shown on the bar; at 100 the bar is hidden with GONE.
		assertEquals(View.GONE, progress.getVisibility());
		web.findViewById(R.id.fanhui).performClick();
		assertTrue(web.isFinishing());
	}

	@Test
	public void privacyScreenLoadsThePrivacyPageAndFrameCloses() throws Exception {
		mainScreen().findViewById(R.id.btn_privacy).performClick();
		Activity privacy = startNext();
		assertEquals("https://sites.example/privacy/", shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
		// The privacy screen loads a fixed page, and clicking frame_1 closes it.
		privacy.findViewById(R.id.frame_1).performClick();
		assertTrue(privacy.isFinishing());
	}
}

/*
 * Drives the app as a home screen would: start() resolves the launcher activity through the
 * package manager and then loops, start(Intent) turns a resolved intent into a running activity,
 * and texts with collect read what is on screen, which is how the loop detects that nothing
 * changes any more.
 */
package com.brirotec.messengerluckly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host's part: starts the LAUNCHER activity, runs the main looper, starts each activity that the
 * app asks for until the screen stays the same for a second, and prints the texts on that screen.
 * Run with: mvn -B test -Dtest=Launcher */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// The first activity the package manager returns for MAIN plus LAUNCHER in this package is
		// the one started.
		Activity screen = start(intent.setClassName(app, app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name));
		List<String> texts = texts(screen);
		// quiet counts consecutive unchanged rounds; 20 rounds at 50 ms make up the second, and
		// any requested start or changed text sets it back to 0.
		for (int quiet = 0; quiet < 20; quiet++) {
			// The real sleep lets work on other threads run, while idleFor advances the main
			// looper's clock by the same 50 ms.
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Intent next = shadowOf(app).getNextStartedActivity();
			// Intents that no installed activity resolves are not started, but a non-null one
			// still counts as a change below.
			if (next != null && next.resolveActivityInfo(app.getPackageManager(), 0) != null) {
				screen = start(next);
			}
			List<String> shown = texts(screen);
			if (next != null || !texts.equals(shown)) {
				texts = shown;
				quiet = 0;
			}
		}
		System.out.println("Screen " + screen.getClass().getSimpleName() + ":");
		for (String text : texts) {
			System.out.println("  " + text);
		}
	}

	private static Activity start(Intent intent) throws Exception {
		ActivityInfo info = intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0);
		System.out.println("Starting " + info.name);
		// setup() takes the activity through create, start and resume, so its views exist before
		// the texts are read.
		return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
	}

	private static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	/**
	 * Depth-first walk that records each shown TextView, buttons included, in view-tree order,
	 * then descends into every ViewGroup child.
	 */
	private static void collect(View view, List<String> texts) {
		if (view instanceof TextView && view.isShown()) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}

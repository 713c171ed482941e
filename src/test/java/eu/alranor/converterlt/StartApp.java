/*
 * Launches the app under Robolectric from its own launch intent, then replays the clicks named in
 * the press system property and prints both displays with their status labels after the start and
 * after every click. Views are found by resource name at run time, so the list holds id names, not
 * numbers. Any activity a click starts is printed once, with its action and data.
 */
package eu.alranor.converterlt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, as the launcher would, then clicks the views whose id names -Dpress
 * lists (comma-separated; "b_clear:long" for a long click) and prints what the screen shows.
 * Not a test: surefire runs it only when asked, with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	private Activity activity;

	@Test
	public void start() throws Exception {
		String name = RuntimeEnvironment.getApplication().getPackageName();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(name);
		// The activity class is taken from the launch intent, and that intent is passed on, so the
		// activity starts as the launcher would start it.
		activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		System.out.println("start: banner \"" + text("t_banner") + "\"");
		show();
		// With the property unset, the empty default splits into one empty entry, which the check
		// below skips.
		for (String press : System.getProperty("press", "").split(",")) {
			if (press.isEmpty()) {
				continue;
			}
			String[] parts = press.split(":");
			View view = activity.findViewById(id(parts[0]));
			if (parts.length > 1 && parts[1].equals("long")) {
				view.performLongClick();
			} else {
				view.performClick();
			}
			System.out.print(press + ": ");
			show();
		}
	}

	private int id(String name) {
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}

	private String text(String name) {
		return ((TextView) activity.findViewById(id(name))).getText().toString();
	}

	private void show() {
		System.out.println("EUR [" + text("t_status_eur") + "] " + text("t_display_eur")
				+ "   LTL [" + text("t_status_ltl") + "] " + text("t_display_ltl"));
		// getNextStartedActivity removes the intent it returns, so each started activity is
		// printed once, right after the click that started it.
		Intent started = shadowOf(activity).getNextStartedActivity();
		if (started != null) {
			System.out.println("  started: " + started.getAction() + " " + started.getDataString());
		}
	}
}

/*
 * Launches whichever activity the package manager names as the app's launcher and prints its title
 * and each row of its list.
 */
package com.ixrelix.quizbee;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start example, not a test: run with mvn -q test -Dtest=Start. Starts the launcher activity
 * that the package manager names and prints what the screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.ixrelix.quizbee");
		// The class comes from the launch intent rather than a fixed name, so the example follows
		// whatever the manifest declares.
		Activity screen = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		System.out.println(screen.getTitle());
		// The list is found by the platform's standard list id, which a list-based screen uses.
		ListView list = screen.findViewById(android.R.id.list);
		for (int i = 0; i < list.getCount(); i++)
			System.out.println("  " + list.getItemAtPosition(i));
	}
}

/*
 * Drives the real app screens under Robolectric and checks how they connect. The launcher is found
 * through the package manager, so the manifest's launcher entry is part of what the tests cover.
 * Tests tap list rows, menu items and dialog buttons, then read the next started intent, the
 * toast, the preferences or the score database. Work posted to the main looper only runs when the
 * test idles it explicitly.
 */
package com.ixrelix.quizbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Html;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Scanner;

/** The launcher, its menu screens, settings, help and high scores, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Returns the same default preferences file that SettingsActivity, HelpActivity and the quiz
	 * screen read.
	 */
	private SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * Asserts that the manifest names CategoryChooser as the launcher, then builds the activity
	 * through its full lifecycle with the launch intent.
	 */
	private CategoryChooser launcher() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.ixrelix.quizbee");
		assertEquals(CategoryChooser.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(CategoryChooser.class, launch).setup().get();
	}

	@Test
	public void launcherListsCategoriesAndStartsTheTappedOne() throws Exception {
		CategoryChooser chooser = launcher();
		ListView list = chooser.getListView();
		// There are eleven categories, from "Country Capitals" at position 0 to "India" at
		// position 10.
		assertEquals(11, list.getCount());
		assertEquals("Country Capitals", list.getItemAtPosition(0));
		assertEquals("India", list.getItemAtPosition(10));

		// The row id comes from the adapter, which gives back the position. So tapping row 3 sends
		// choice 3 along with its text, "Science".
		list.performItemClick(list.getChildAt(3), 3, list.getItemIdAtPosition(3));
		Intent started = shadowOf(chooser).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(3L, started.getLongExtra("choice", -1));
		assertEquals("Science", started.getStringExtra("choice_item"));
	}

	@Test
	public void menuOpensEachScreen() throws Exception {
		CategoryChooser chooser = launcher();
		int[] items = { R.id.action_settings, R.id.action_help, R.id.action_scores, R.id.action_about };
		Class<?>[] screens = { SettingsActivity.class, HelpActivity.class, DisplayScores.class, AboutActivity.class };
		for (int i = 0; i < items.length; i++) {
			// clickMenuItem returns true only when the activity handled the item. The screen it
			// opens is read from the started-intent queue in menu order.
			assertTrue(shadowOf(chooser).clickMenuItem(items[i]));
			Intent started = shadowOf(chooser).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
		// AboutActivity is built directly, because starting it from the menu only records an
		// intent.
		Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("About", about.getTitle());
	}

	@Test
	public void clearScoresAsksAndDeletesOnlyOnYes() throws Exception {
		// The row is added before the chooser launches, so the clear-scores dialog has something
		// to delete.
		HighScoresData db = new HighScoresData(RuntimeEnvironment.getApplication());
		db.addScore(new Scores("Guest", "Science", 500));
		CategoryChooser chooser = launcher();

		shadowOf(chooser).clickMenuItem(R.id.action_clearscores);
		// Tapping No must leave the one row in place. Idling the main looper runs whatever the
		// button posted before the count is read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, db.getScoresCount());

		shadowOf(chooser).clickMenuItem(R.id.action_clearscores);
		// Tapping Yes empties the table and shows the confirmation toast.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, db.getScoresCount());
		assertEquals("High Scores Deleted", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settingsSaveUnderTheirKeysAndShowAgain() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// A fresh preferences file shows the defaults: vibrate checked and 20 questions.
		assertTrue(((CheckBox) settings.findViewById(R.id.checkBox1)).isChecked());
		assertEquals("20", ((Spinner) settings.findViewById(R.id.spinner2)).getSelectedItem());
		((CheckBox) settings.findViewById(R.id.checkBox1)).setChecked(false);
		((CheckBox) settings.findViewById(R.id.checkBox2)).setChecked(true);
		((Spinner) settings.findViewById(R.id.spinner1)).setSelection(3);
		((Spinner) settings.findViewById(R.id.spinner2)).setSelection(0);
		((Spinner) settings.findViewById(R.id.spinner3)).setSelection(2);
		((Spinner) settings.findViewById(R.id.spinner4)).setSelection(2);
		// save finishes the activity, which Robolectric reports through isFinishing.
		settings.save(null);
		assertTrue(settings.isFinishing());

		SharedPreferences prefs = prefs();
		assertFalse(prefs.getBoolean("vibrate", true));
		assertTrue(prefs.getBoolean("sound", false));
		assertEquals(16f, prefs.getFloat("textSize", 0), 0);
		assertEquals(5f, prefs.getFloat("qno", 0), 0);
		assertEquals("Blue", prefs.getString("themeName", ""));
		assertEquals("Flip", prefs.getString("animationName", ""));

		// A second, separate instance must read the saved values back into every widget.
		settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertFalse(((CheckBox) settings.findViewById(R.id.checkBox1)).isChecked());
		assertTrue(((CheckBox) settings.findViewById(R.id.checkBox2)).isChecked());
		assertEquals("16", ((Spinner) settings.findViewById(R.id.spinner1)).getSelectedItem());
		assertEquals("5", ((Spinner) settings.findViewById(R.id.spinner2)).getSelectedItem());
		assertEquals("Blue", ((Spinner) settings.findViewById(R.id.spinner3)).getSelectedItem());
		assertEquals("Flip", ((Spinner) settings.findViewById(R.id.spinner4)).getSelectedItem());
	}

	@Test
	public void helpShowsTheAssetAtTheStoredTextSize() throws Exception {
		// The size is stored before the screen starts, because HelpActivity reads it during
		// onCreate.
		prefs().edit().putFloat("textSize", 18).commit();
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		TextView tv = help.findViewById(R.id.textView1);
		InputStream in = help.getAssets().open("help.fai");
		// The \A delimiter makes Scanner return the whole stream as one token. Newlines are
		// removed so the expected HTML matches the text the screen shows.
		String html = new Scanner(in).useDelimiter("\\A").next().replace("\n", "");
		assertEquals(Html.fromHtml(html).toString(), tv.getText().toString());
		assertTrue(tv.getText().toString().contains("Lifelines"));
		// The stored size is in scaled pixels, so the expected pixel size is 18 times the
		// display's scaledDensity.
		float px = 18 * help.getResources().getDisplayMetrics().scaledDensity;
		assertEquals(px, tv.getTextSize(), 0.01);
	}

	@Test
	public void highScoresShowEachBestScoreAndPlayStartsTheCategory() {
		HighScoresData db = new HighScoresData(RuntimeEnvironment.getApplication());
		// Two General Knowledge scores are added, so the table must show only the higher one, 700.
		db.addScore(new Scores("Guest", "General Knowledge", 300));
		db.addScore(new Scores("Guest", "General Knowledge", 700));
		db.addScore(new Scores("Guest", "India", 200));
		DisplayScores scores = Robolectric.buildActivity(DisplayScores.class).setup().get();
		assertEquals("High Scores", scores.getTitle());
		// textView6 holds General Knowledge, textView21 holds India, and textView2 belongs to a
		// category with no rows, which shows "0".
		assertEquals("700", ((TextView) scores.findViewById(R.id.textView6)).getText().toString());
		assertEquals("200", ((TextView) scores.findViewById(R.id.textView21)).getText().toString());
		assertEquals("0", ((TextView) scores.findViewById(R.id.textView2)).getText().toString());

		// button10 replays India with the same choice index the launcher uses, 10, and closes the
		// scores screen.
		scores.findViewById(R.id.button10).performClick();
		Intent started = shadowOf(scores).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(10L, started.getLongExtra("choice", -1));
		assertEquals("India", started.getStringExtra("choice_item"));
		assertTrue(scores.isFinishing());
	}
}

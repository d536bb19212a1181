/*
 * Lets the player edit the shared default preferences through two checkboxes and four spinners.
 * onCreate loads each stored value, or its default, into its widget. save writes all six back in
 * one commit and closes the screen. Numbers are stored as floats but shown in spinners as
 * whole-number text, so loading and saving convert between the two forms.
 */
package com.ixrelix.quizbee;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

/**
 * Writes the preferences that MainActivity, DisplayScores and HelpActivity read, under their keys
 * and types.
 */
public class SettingsActivity extends Activity {

	public CheckBox vibrate, sound;
	public Spinner textSize, qno, themeName, animationName;
	public SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("Settings");
		setContentView(R.layout.settings);
		vibrate = (CheckBox) findViewById(R.id.checkBox1);
		sound = (CheckBox) findViewById(R.id.checkBox2);
		textSize = (Spinner) findViewById(R.id.spinner1);
		qno = (Spinner) findViewById(R.id.spinner2);
		themeName = (Spinner) findViewById(R.id.spinner3);
		animationName = (Spinner) findViewById(R.id.spinner4);

		// The defaults below apply only when a key has never been saved: vibrate on, sound off,
		// text size 12, 20 questions, theme "Default" and animation "Slide In".
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		vibrate.setChecked(prefs.getBoolean("vibrate", true));
		sound.setChecked(prefs.getBoolean("sound", false));
		// The stored float is cast to int before it becomes text, so 12.0f is looked up as "12",
		// which is how the spinner items read.
		select(textSize, Integer.toString((int) prefs.getFloat("textSize", 12)));
		select(qno, Integer.toString((int) prefs.getFloat("qno", 20)));
		select(themeName, prefs.getString("themeName", "Default"));
		select(animationName, prefs.getString("animationName", "Slide In"));
	}

	/**
	 * Selects the item whose text equals value. If nothing matches, the spinner keeps its current
	 * selection, which is the first item on a fresh screen. If several items match, the last one
	 * wins.
	 */
	public void select(Spinner spinner, String value) {
		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).equals(value))
				spinner.setSelection(i);
		}
	}

	/**
	 * Spinner text is parsed back into floats, so "16" is stored as 16.0f. commit writes
	 * synchronously, so the values are on disk before the screen finishes.
	 */
	public void save(View view) {
		prefs.edit()
			.putBoolean("vibrate", vibrate.isChecked())
			.putBoolean("sound", sound.isChecked())
			.putFloat("textSize", Float.parseFloat(textSize.getSelectedItem().toString()))
			.putFloat("qno", Float.parseFloat(qno.getSelectedItem().toString()))
			.putString("themeName", themeName.getSelectedItem().toString())
			.putString("animationName", animationName.getSelectedItem().toString())
			.commit();
		// Closes the screen right after saving. The view argument is never read, which is why the
		// test can pass null.
		finish();
	}
}

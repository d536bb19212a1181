/*
 * Builds the high-score screen. Each category's best score is read from the HighScoresData table
 * into its TextView, and every text view is sized from the stored "textSize" preference. The
 * layout's buttons start a quiz for a category. Each setScore call opens and closes its own
 * database helper, so the screen shows the scores stored at the time it was created. Starting a
 * quiz also finishes this activity.
 */
package com.ixrelix.quizbee;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public class DisplayScores extends Activity {
	public Scores[] highScores;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("High Scores");
		this.setContentView(R.layout.highscores);
		
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Size in sp; 12 is used when the preference has never been written.
		float textSize = sharedPreferences.getFloat("textSize", 12);

		TextView tv1 = (TextView) findViewById(R.id.textView2);
		TextView tv2 = (TextView) findViewById(R.id.textView4);
		TextView tv3 = (TextView) findViewById(R.id.textView6);
		TextView tv4 = (TextView) findViewById(R.id.textView8);
		TextView tv5 = (TextView) findViewById(R.id.textView10);
		TextView tv6 = (TextView) findViewById(R.id.textView12);
		TextView tv7 = (TextView) findViewById(R.id.textView14);
		TextView tv8 = (TextView) findViewById(R.id.textView16);
		TextView tv9 = (TextView) findViewById(R.id.textView18);
		
		// These views are only resized here; this class never sets their text.
		TextView tv10 = (TextView) findViewById(R.id.textView1);
		TextView tv11 = (TextView) findViewById(R.id.textView3);
		TextView tv12 = (TextView) findViewById(R.id.textView5);
		TextView tv13 = (TextView) findViewById(R.id.textView7);
		TextView tv14 = (TextView) findViewById(R.id.textView9);
		TextView tv15 = (TextView) findViewById(R.id.textView11);
		TextView tv16 = (TextView) findViewById(R.id.textView13);
		TextView tv17 = (TextView) findViewById(R.id.textView15);
		TextView tv18 = (TextView) findViewById(R.id.textView17);
		TextView tv20 = (TextView) findViewById(R.id.textView20);
		TextView tv21 = (TextView) findViewById(R.id.textView21);
		
		tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		tv4.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		tv5.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		tv6.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		tv7.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		tv8.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		tv9.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		
		tv10.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		tv11.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		tv12.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		tv13.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		tv14.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		tv15.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		tv16.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		tv17.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		tv18.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		tv20.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		tv21.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

		// Each label must equal the category string saved in the scores table, since getScore
		// matches it exactly in a SQL WHERE clause.
		setScore("Country Capitals", tv1);
		setScore("Country Flags", tv2);
		setScore("General Knowledge", tv3);
		setScore("Science", tv4);
		setScore("Geography", tv5);
		setScore("Extremes", tv6);
		setScore("History", tv7);
		setScore("People", tv8);
		setScore("Movies", tv9);
		setScore("India", tv21);
	}
	
	/**
	 * Maps each button id to the index and label that CategoryChooser.CATEGORIES gives that
	 * category; for example, button10 sends 10L and "India".
	 */
	public void startCategory(View view) {
		int id = view.getId();
		switch (id) {
			case R.id.button1:
				startQuiz(0L, "Country Capitals");
				break;
			case R.id.button2:
				startQuiz(1L, "Country Flags");
				break;
			case R.id.button3:
				startQuiz(2L, "General Knowledge");
				break;
			case R.id.button4:
				startQuiz(3L, "Science");
				break;
			case R.id.button5:
				startQuiz(4L, "Geography");
				break;
			case R.id.button6:
				startQuiz(5L, "Extremes");
				break;
			case R.id.button7:
				startQuiz(6L, "History");
				break;
			case R.id.button8:
				startQuiz(7L, "People");
				break;
			case R.id.button9:
				startQuiz(8L, "Movies");
				break;
			case R.id.button10:
				startQuiz(10L, "India");
				break;
			// Any other view id starts a quiz with id 1 and label "Country Capitals".
			default:
				startQuiz(1L, "Country Capitals");
				break;	
		}
		// Finishing removes this screen from the back stack, so leaving the quiz does not return
		// to it.
		this.finish();
	}
	
	/**
	 * getScore returns a flat list of name, category and score for each row, highest score first,
	 * so index 2 holds the top score. Rows (A, Science, 8) and (B, Science, 5) give [A, Science,
	 * 8, B, Science, 5], and the view shows "8".
	 */
	public void setScore(String catName, TextView tv) {
		HighScoresData db = new HighScoresData(this);
		ArrayList<String> scores = db.getScore(catName);
		db.close();
		// A category with no rows shows "0" instead of reading index 2.
		if (scores.isEmpty())
			tv.setText("0");
		else {
			tv.setText(scores.get(2));
		}
	}
	/**
	 * Uses the same extra keys and value types as CategoryChooser.startQuiz, so both screens
	 * launch MainActivity the same way.
	 */
	public void startQuiz(long choice, String choice_item) {
		Intent i = new Intent(this, MainActivity.class);
		i.putExtra("choice", choice);
		i.putExtra("choice_item", choice_item);
		startActivity(i);
	}
}

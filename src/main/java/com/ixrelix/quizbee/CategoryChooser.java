/*
 * Shows the quiz categories as a list and serves as the menu hub. Tapping a row starts
 * MainActivity with that row's id and label as extras. The options menu opens the settings, help,
 * scores and about screens, or asks before wiping every stored high score. On the clear-scores
 * path, a HighScoresData helper and an action flag are stored in fields that the dialog's click
 * listeners read later, so clearScores must set db before the dialog can be answered.
 */
package com.ixrelix.quizbee;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

public class CategoryChooser extends ListActivity {

	/**
	 * Row labels in list order. DisplayScores hard-codes the same labels and indices (India is
	 * 10), so any rename or reorder must be made in both places.
	 */
	final static String[] CATEGORIES = new String[] { "Country Capitals",
		"Country Flags", "General Knowledge", "Science", "Geography",
		"Extremes", "History", "People", "Movies", "Millionaire Game", 
		"India" };

	/**
	 * Action flag that the dialog listeners read at click time; 0 means the delete-all
	 * confirmation.
	 */
	public int af;
	public long choice;
	public String choice_item;
	public HighScoresData db;
	/**
	 * Last answer given to the delete dialog: 1 after Yes, 0 after No.
	 */
	public int d_choice = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MobileArrayAdapter adapter = new MobileArrayAdapter(this, CATEGORIES);
		setListAdapter(adapter);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ans = true;
	    switch (item.getItemId()) {
	    case R.id.action_settings:
	    	openSettings();
	        break;
	    case R.id.action_help:
	    	openHelp();
	        break;
	    case R.id.action_scores:
	    	openScores();
	        break;
	    case R.id.action_about:
	    	openAbout();
	        break;
	    case R.id.action_clearscores:
	    	clearScores();
	        break;
	    default:
	    	// Unhandled ids go to the framework, and its result is returned instead of true.
	    	ans = super.onOptionsItemSelected(item);
	        break;
	    }
	    return ans;
	}
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The adapter's id and the item's text travel to MainActivity as the "choice" (a long) and
		// "choice_item" extras.
		choice = getListAdapter().getItemId(position);
		choice_item = getListAdapter().getItem(position).toString();
		startQuiz();
	}

	public void startQuiz() {
		Intent i = new Intent(this, MainActivity.class);
		i.putExtra("choice", choice);
		i.putExtra("choice_item", choice_item);
		startActivity(i);
	}
	
	public void openAbout() {
		Intent i = new Intent(this, AboutActivity.class);
		startActivity(i);
	}
	
	public void openSettings() {
		Intent i = new Intent(this, SettingsActivity.class);
		startActivity(i);
	}
	
	public void openScores() {
		Intent i = new Intent(this, DisplayScores.class);
		startActivity(i);
	}
	
	public void clearScores() {
		// The db field must be set here, before the dialog is shown, because the Yes listener
		// calls deleteAllRows on it.
		db = new HighScoresData(this);
		deleteRows("Delete High Scores", "You are about to delete all high scores. Do you want to continue?", 0, "Yes", "No");
	}
	
    public void deleteRows(String title, String message, int actionFlag, String btn1_txt, String btn2_txt) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	    alertDialogBuilder.setTitle(title);
	    // Kept in a field because the anonymous listeners read this.af rather than the parameter.
	    this.af = actionFlag;
	    
		// The dialog is not cancelable, so it closes only through one of its buttons.
		alertDialogBuilder.setMessage(message)
			.setCancelable(false)
			.setPositiveButton(btn1_txt,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					if (af == 0) {
						d_choice = 1;
						db.deleteAllRows();
						Toast toa = Toast.makeText(CategoryChooser.this, "High Scores Deleted", Toast.LENGTH_LONG);
						toa.show();
					}
					dialog.cancel();
				}
			});
		// Only the delete confirmation (flag 0) gets a second button; any other flag yields a
		// single button that just closes the dialog.
		if (af == 0) {
			alertDialogBuilder.setNegativeButton(btn2_txt,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					d_choice = 0;
					dialog.cancel();
				}
			});
		}
	 
			AlertDialog alertDialog = alertDialogBuilder.create();
	 
			alertDialog.show();
	 
	}
	public void openHelp() {
		Intent i = new Intent(this, HelpActivity.class);
		startActivity(i);
	}
}

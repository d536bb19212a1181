/*
 * Shows the help screen by rendering the asset help.fai as HTML in a scrollable TextView sized
 * from the "textSize" preference.
 */
package com.ixrelix.quizbee;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class HelpActivity extends Activity {
	
	/**
	 * Stays empty if the asset cannot be read, and the view then shows no text.
	 */
	public String helpText = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.help);
		this.setTitle("Help");
		help_get();
	}
	
	public void help_get() {
		AssetManager assets = getAssets();
		try {
			InputStream in = assets.open("help.fai");
			if (in != null) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(in));
				StringBuilder buf = new StringBuilder();
				String str;
				// readLine drops line terminators, so the lines are joined with no break and the
				// layout comes only from the markup inside the asset.
				while ((str = reader.readLine()) != null) {
					buf.append(str);
					helpText = buf.toString();
				}
				in.close();
			}
		}
		catch (FileNotFoundException e) {
			// After the toast, execution still falls through to display whatever text was read.
			Toast toa1 = Toast.makeText(this, "Exception: " + e.toString(),
					Toast.LENGTH_LONG);
			toa1.show();
		}
		catch (Throwable t) {
			Toast toa = Toast.makeText(this, "Exception: " + t.toString(),
					Toast.LENGTH_LONG);
			toa.show();
		}
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		float textSize = sharedPreferences.getFloat("textSize", 12);

		TextView tv1 = (TextView) findViewById(R.id.textView1);
		tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		// Lets the TextView scroll its own content when the help text is taller than the view.
		tv1.setMovementMethod(new ScrollingMovementMethod());
		tv1.setText(Html.fromHtml(helpText));
	}

}

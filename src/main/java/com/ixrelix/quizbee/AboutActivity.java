/*
 * Shows a bare About screen whose only view is a text line joining the app name and version
 * strings.
 */
package com.ixrelix.quizbee;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("About");
		TextView tv = new TextView(this);
		// Both pieces come from string resources, separated by a single space.
		tv.setText(getString(R.string.app_name) + " " + getString(R.string.version));
		setContentView(tv);
	}
}

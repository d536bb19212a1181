/*
 * Binds category names to one plain list row each, using the platform's single-line item layout.
 */
package com.ixrelix.quizbee;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * One row per category name; getItemId stays the position, which CategoryChooser sends as
 * "choice".
 */
public class MobileArrayAdapter extends ArrayAdapter<String> {

	public MobileArrayAdapter(Context context, String[] values) {
		// The values array is handed straight to ArrayAdapter, so row order is array order.
		super(context, android.R.layout.simple_list_item_1, values);
	}
}

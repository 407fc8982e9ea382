/*
 * Callback for a button inside a list row, given the row position.
 */
package com.rendania.android.helper;

public interface ListItemButtonListener {

	void onListItemButtonListener(int position);

}

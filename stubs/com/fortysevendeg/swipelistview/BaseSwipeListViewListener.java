/*
 * Stand-in for the SwipeListView library (com.fortysevendeg.swipelistview), which no registry
 * serves: the listener with the callbacks the app overrides, each empty by default.
 */
package com.fortysevendeg.swipelistview;

public class BaseSwipeListViewListener {

	/** A tap on a row's front view; position counts adapter items. */
	public void onClickFrontView(int position) {
	}

	/** A tap on the back view of an opened row; position counts adapter items. */
	public void onClickBackView(int position) {
	}
}

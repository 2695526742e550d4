/*
 * Stand-in for the JPush push SDK (cn.jpush.android.api), which no registry serves and whose
 * push service can't be had here: it only keeps track of whether an activity of the app is in
 * the foreground, which is what the real SDK's onResume/onPause report.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	private static Context resumed;

	public static void onResume(Context context) {
		resumed = context;
	}

	public static void onPause(Context context) {
		if (resumed == context) {
			resumed = null;
		}
	}
}

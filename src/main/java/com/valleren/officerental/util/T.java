/*
 * Toast helpers that reuse one shared Toast for plain messages and one TipsToast for icon tips, so
 * repeated calls change the text of the shown message rather than stacking new ones. Both are
 * built from the application context, so the cached static instances are tied to it and not to the
 * caller. The warning, success and error variants differ only in the drawable passed to showTips.
 */
package com.valleren.officerental.util;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.valleren.officerental.R;

/**
 *android中的提示工具类
 *
 */
public class T {
	private static Toast toast;
	private static TipsToast tipsToast;

	public static void shortT(Context context, int resTextId) {
		shortT(context, context.getResources().getString(resTextId));
	}

	public static void shortT(Context context, String text) {
		// The first call creates the toast; later calls change its text and duration, so shortT
		// followed by longT reshows one toast as LENGTH_LONG.
		if (toast == null) {
			toast = Toast.makeText(context.getApplicationContext(), text
					,
					Toast.LENGTH_SHORT);
			toast.show();
		} else {

			toast.setText(text);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	public static void longT(Context context, int resTextId) {
		longT(context, context.getResources().getString(resTextId));
	}

	/**
	 * Same sharing as shortT, so a later shortT turns this toast back to LENGTH_SHORT.
	 */
	public static void longT(Context context, String text) {
		if (toast == null) {
			toast = Toast.makeText(context.getApplicationContext(), text
					, Toast.LENGTH_LONG
			);
			toast.show();
		} else {

			toast.setText(text);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.show();
		}
	}

	public static void showWarning(Context context, int resId){
		showTips(context,
				R.drawable.view_tips_warning, resId);
	}

	public static void showWarning(Context context, String message){
		showTips(context,
				R.drawable.view_tips_warning, message);
	}

	public static void showSuccess(Context context, int resId){
		showTips(context,
				R.drawable.view_tips_success, resId);
	}

	public static void showSuccess(Context context, String message){
		showTips(context,
				R.drawable.view_tips_success, message);
	}

	public static void showError(Context context, int resId){
		showTips(context,
				R.drawable.view_tips_error, resId);
	}

	public static void showError(Context context, String message){
		showTips(context,
				R.drawable.view_tips_error, message);
	}

	/**
	 * resId is the icon drawable, resMsgId the string resource for the text.
	 */
	public static void showTips(Context context, int resId, int resMsgId){
		if (tipsToast !=null){
			// API 14 以下先取消旧提示
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				tipsToast.cancel();
			}
		}else {
			tipsToast =  TipsToast.makeText(context.getApplicationContext(), resMsgId, Toast.LENGTH_SHORT);
		}

		// Icon and text are set after show, which also updates a tip that is already showing.
		tipsToast.show();
		tipsToast.setIcon(resId);
		tipsToast.setText(resMsgId);
	}

	/**
	 * Same flow as the resource version, with the message given as a string.
	 */
	public static void showTips(Context context, int resId, String message){
		if (tipsToast !=null){
			// API 14 以下先取消旧提示
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				tipsToast.cancel();
			}
		}else {
			tipsToast =  TipsToast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
		}

		tipsToast.show();
		tipsToast.setIcon(resId);
		tipsToast.setText(message);
	}
}

/*
 * Static helpers that show a MenuDialog, a full-width Dialog, or a dropdown PopupWindow under an
 * anchor view. Each is kept in a static field so later calls can reach it; dismissDialog closes
 * the MenuDialog and dismissPopWindow closes and forgets the popup window.
 */
package com.valleren.officerental.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.valleren.officerental.R;
import com.valleren.officerental.widget.MenuDialog;

public class PopupUtil {
	public  static PopupWindow popWin;
	public static Dialog menuDialog;
	private static MenuDialog dialog;

	public static void popUpMenu(View view, Activity activityContext){
		dialog = new MenuDialog(activityContext,view);
		dialog.show();
	}
	/**
	 * The content gets the full display width and wraps its height, and y is set to the display
	 * height to place the window at the bottom edge.
	 */
	public static void popUpMenu(View view, Activity activityContext, DialogInterface.OnDismissListener listener){
		menuDialog = new Dialog(activityContext,R.style.transparentFrameWindowStyle);
		menuDialog.setContentView(view, new RelativeLayout.LayoutParams(
				activityContext.getWindowManager().getDefaultDisplay().getWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT));

		Window window = menuDialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = activityContext.getWindowManager().getDefaultDisplay().getHeight();
		menuDialog.onWindowAttributesChanged(wl);
		menuDialog.setCanceledOnTouchOutside(true);
		menuDialog.show();
		// The dismiss listener is attached only after show.
		menuDialog.setOnDismissListener(listener);

		// 为了全屏显示，这里选择windowmanager来设置参数
		Display display = activityContext.getWindowManager().getDefaultDisplay();
		// Width is set again on the window after show, so the dialog spans the whole screen width.
		WindowManager.LayoutParams lp = menuDialog.getWindow().getAttributes();
		// 宽度持平
		lp.width = display.getWidth();
		menuDialog.getWindow().setAttributes(lp);
	}


	/**
	 * Closes only the MenuDialog from the two-argument popUpMenu; the Dialog in menuDialog is not
	 * touched here.
	 */
	public static void dismissDialog() {
		if(dialog != null) {
			dialog.dismiss();
		}
	}

	public static void popUpTopMenu(View view, View anchor, Activity activityContext) {
		popUpTopMenu(view, anchor, activityContext, null);
	}

	public static void popUpTopMenu(View view, View anchor, Activity activityContex, PopupWindow.OnDismissListener listener) {
		// popWin is cleared only in dismissPopWindow, so a new popup is shown only after that has
		// been called.
		if(popWin == null) {
			// Fixed width of 360 pixels; false makes the window non-focusable.
			popWin = new PopupWindow(view, 360, ViewGroup.LayoutParams.WRAP_CONTENT, false);
			popWin.showAsDropDown(anchor, 0, 0);
			popWin.setOutsideTouchable(true);
			popWin.setOnDismissListener(listener);
		}
	}

	public static void dismissPopWindow() {
		if(popWin != null) {
			popWin.dismiss();
			popWin = null;
		}
	}
}

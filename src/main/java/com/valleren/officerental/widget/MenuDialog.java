/*
 * Dialog holding a view supplied by the caller, stretched to the display width and animated with
 * the main menu style; touching outside it closes it.
 */
package com.valleren.officerental.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valleren.officerental.R;

/** 主菜单dialog */
public class MenuDialog extends Dialog {

	public MenuDialog(Context context, View view) {
		this(context, view, null);
	}

	public MenuDialog(Context context, View view, DialogInterface.OnDismissListener dismissListener) {
		super(context, R.style.transparentFrameWindowStyle);
		// The view fills the width and takes only the height it needs.
		setContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
		setOnDismissListener(dismissListener);
		setCanceledOnTouchOutside(true);

		Window window = this.getWindow();
		Display d = window.getWindowManager().getDefaultDisplay();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// y is set to the display height, and the width to the display width, before the
		// attributes are applied to the window.
		wl.y = d.getHeight();
		onWindowAttributesChanged(wl);
		wl.width = d.getWidth();
		window.setAttributes(wl);
	}
}

/*
 * Stand-in for the SwipeBackLayout library (me.imid.swipebacklayout.lib), which no registry serves:
 * a layout that wraps an activity's content and closes the activity when the user drags it from
 * the left edge past a third of its width.
 */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

	private static final int EDGE_SIZE_DP = 20;

	private Activity activity;
	private View content;
	private float downX = -1;

	public SwipeBackLayout(Context context) {
		super(context);
	}

	/** Moves the activity's content into this layout. */
	public void attachToActivity(Activity activity) {
		this.activity = activity;
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		content = decor.getChildAt(0);
		decor.removeView(content);
		addView(content);
		decor.addView(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX() <= EDGE_SIZE_DP * getResources().getDisplayMetrics().density ? ev.getX() : -1;
		}
		return downX >= 0 && ev.getAction() == MotionEvent.ACTION_MOVE && ev.getX() > downX;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (downX < 0) {
			return false;
		}
		float dx = Math.max(0, ev.getX() - downX);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			content.setTranslationX(dx);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			downX = -1;
			if (dx > getWidth() / 3f) {
				activity.finish();
			} else {
				content.setTranslationX(0);
			}
			break;
		}
		return true;
	}
}

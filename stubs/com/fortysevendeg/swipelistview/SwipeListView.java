/*
 * Stand-in for the SwipeListView library (com.fortysevendeg.swipelistview), which no registry
 * serves. Each row holds a front view over a back view (their ids come from the swipeFrontView
 * and swipeBackView attributes); dragging a row's front to the left opens it until only
 * offsetLeft pixels of it show, uncovering the back. Taps are reported with the row's position.
 */
package com.fortysevendeg.swipelistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.valleren.officerental.R;

public class SwipeListView extends ListView {

	private final int frontId;
	private final int backId;
	private final int touchSlop;
	private float offsetLeft;
	private BaseSwipeListViewListener listener;

	private int downPosition = INVALID_POSITION;
	private float downX;
	private float downY;
	private boolean swiping;
	private int openedPosition = INVALID_POSITION;

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeListView);
		frontId = a.getResourceId(R.styleable.SwipeListView_swipeFrontView, 0);
		backId = a.getResourceId(R.styleable.SwipeListView_swipeBackView, 0);
		offsetLeft = a.getDimension(R.styleable.SwipeListView_swipeOffsetLeft, 0);
		a.recycle();
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
		this.listener = listener;
	}

	public void setOffsetLeft(float offsetLeft) {
		this.offsetLeft = offsetLeft;
	}

	/**
	 * Closing resets the fronts at once with no animation, unlike the library's list, which
	 * animates rows shut.
	 */
	public void closeOpenedItems() {
		for (int i = 0; i < getChildCount(); i++) {
			View front = getChildAt(i).findViewById(frontId);
			if (front != null) {
				front.setTranslationX(0);
			}
		}
		openedPosition = INVALID_POSITION;
	}

	private View front(int position) {
		View row = getChildAt(position - getFirstVisiblePosition());
		return row == null ? null : row.findViewById(frontId);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		onTouchEvent(ev);
		return swiping;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			View moving = front(downPosition);
			float dx = ev.getX() - downX;
			if (moving != null && (swiping || Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY))) {
				swiping = true;
				float start = downPosition == openedPosition ? -openDistance(moving) : 0;
				moving.setTranslationX(Math.max(-openDistance(moving), Math.min(0, start + dx)));
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			View row = front(downPosition);
			if (row == null) {
				break;
			}
			if (swiping) {
				boolean open = -row.getTranslationX() > openDistance(row) / 2;
				closeOpenedItems();
				// In this stub the front snaps straight to fully open or closed, whereas the
				// library animates the row into place.
				row.setTranslationX(open ? -openDistance(row) : 0);
				openedPosition = open ? downPosition : INVALID_POSITION;
				swiping = false;
			} else if (listener != null) {
				int item = downPosition - getHeaderViewsCount();
				if (downPosition == openedPosition && ev.getX() > row.getRight() + row.getTranslationX()
						&& backId != 0) {
					listener.onClickBackView(item);
				} else {
					listener.onClickFrontView(item);
				}
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private float openDistance(View front) {
		return Math.max(0, front.getWidth() - offsetLeft);
	}
}

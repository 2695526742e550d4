/*
 * Horizontal filter bar with four equal tabs separated by thin dividers. Each tab's view id is its
 * index, 0 to 3. Children alternate tab and divider, so tab i sits at child i*2, and
 * setCurrentItem and setTabText rely on that layout. A single isClick flag flips on every tab
 * click: the first click disables the tapped tab's image, the next re-enables all of them. Each
 * click reports the tab index and the new flag to the listener.
 */
package com.valleren.officerental.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.officerental.R;

public class TabBar extends LinearLayout implements View.OnClickListener {
	public static final int TAB_AREA = 0;
	public static final int TAB_TYPE = 1;
	public static final int TAB_PRICE = 2;
	public static final int TAB_SIZE = 3;
	private static final int TAB_LIMIT = 4;
	public static final String[] TAB_TITLE = { "区域", "装修", "单价", "面积" };

	private Context context;
	private OnTabClickListener mListener;
	private boolean isClick = false;
	public TabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TabBar(Context context) {
		this(context, null);
	}

	private void init(Context context) {
		this.context = context;
		setOrientation(HORIZONTAL);
		setBackgroundColor(context.getResources().getColor(R.color.bg_tabhost));
		// Dividers go only between tabs, so the children are tab, divider, tab, divider, tab,
		// divider, tab: seven in all.
		for (int i = 0; i < TAB_LIMIT; i++) {// 0~3
			addTab(TAB_TITLE[i], i);
			if (i != (TAB_LIMIT-1))
				addDivider();
		}

	}

	private void addTab(String tabText, int id) {
		View rootView = View.inflate(context, R.layout.tabbar_layout, null);
		// Weight 1 on each tab gives the four tabs equal shares of the width.
		rootView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
		rootView.setId(id);
		rootView.setOnClickListener(this);
		TextView textView = (TextView) rootView.findViewById(R.id.tab_text);
		textView.setText(tabText);
		addView(rootView);
	}

	private void addDivider() {
		View dividerView = new View(context);
		dividerView.setBackgroundColor(context.getResources().getColor(R.color.divider));
		// The width of 2 and the margins of 20 are raw pixels.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(2, LayoutParams.MATCH_PARENT);
		lp.setMargins(0, 20, 0, 20);
		dividerView.setLayoutParams(lp);
		addView(dividerView);
	}

	@Override
	public void onClick(View v) {
		setCurrentItem(v.getId());
	}

	public void setCurrentItem(int id) {
		if(isClick){
			View child;
			// Steps by two to visit only the tabs: children 0, 2, 4 and 6.
			for (int i = 0; i < getChildCount(); i = i + 2) {
				child = getChildAt(i);
				child.findViewById(R.id.tab_img).setEnabled(isClick);
			}
		}else{
			// Example: a first tap on tab 2 disables the image in child 4, flips isClick to true
			// and reports (2, true); the next tap on any tab re-enables all images and reports
			// (id, false).
			View child = getChildAt(id * 2);
			child.findViewById(R.id.tab_img).setEnabled(isClick);
		}
		isClick = !isClick;
		onTabBarClick(id,isClick);
	}

	public void setTabText(int id, String text) {
		View child = getChildAt(id * 2);
		TextView textView = (TextView) child.findViewById(R.id.tab_text);
		textView.setText(text);
	}

	public void setOnTabClickListener(OnTabClickListener listener) {
		mListener = listener;
	}

	private void onTabBarClick(int itemId,boolean isClick) {
		if (mListener != null)
			mListener.onTabClick(itemId,isClick);
	}

	public interface OnTabClickListener {
		public void onTabClick(int itemId,boolean isClick);
	}

}

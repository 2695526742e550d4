/*
 * A reusable Android title bar that inflates its own layout, reads optional XML attributes, and
 * reports taps on the left icon and two right-hand containers. Clicks from all three views go to
 * this view's onClick, which passes them to the registered OnTopbarClickListener. With no listener
 * set, a left tap finishes the host Activity and right taps do nothing.
 */
package com.valleren.officerental.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.officerental.R;

/**
 * 自定义的顶部栏
 */
public class TopBar extends LinearLayout implements OnClickListener {

	/**
	 * Kept so parseAttrs can read styled attributes and performLeftClick can finish the host when
	 * it is an Activity.
	 */
	private Context context;

	public interface OnTopbarClickListener {

		public void onLeftClick(View v);

		public void onRightClick(View v);
		
		/**
		 * Fired for the second right container; its icon is set by setRightIcon2.
		 */
		public void onRightClick2(View v);

	}

	private OnTopbarClickListener mListener;

	private TextView titleView;
	private ImageView leftIcon;
	private View rightView;
	private TextView rightText;
	private ImageView rightIcon;

	private View rightView2;
	private ImageView rightIcon2;

	public TopBar(Context context) {
		super(context);
		init(context);
	}

	public TopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		// Runs after init because every setter it calls uses views that init looks up.
		parseAttrs(attrs);
	}

	private void init(Context context) {
		this.context = context;
		// Passing this as the root attaches the inflated children directly to this LinearLayout.
		LayoutInflater.from(context).inflate(R.layout.topbar_layout, this);
		titleView = (TextView) findViewById(R.id.top_title);
		leftIcon = (ImageView) findViewById(R.id.left_icon);
		rightView = findViewById(R.id.right_container);
		rightView2 = findViewById(R.id.right_container2);
		rightText = (TextView) findViewById(R.id.right_text);
		rightIcon = (ImageView) findViewById(R.id.right_icon);
		rightIcon2 = (ImageView) findViewById(R.id.right_icon2);

		leftIcon.setOnClickListener(this);
		rightView.setOnClickListener(this);
		rightView2.setOnClickListener(this);
	}

	private void parseAttrs(AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.TopBar);
		try {
			String title = typedArray.getString(R.styleable.TopBar_title);
			setTitle(title);
			boolean isLeftShow = typedArray.getBoolean(R.styleable.TopBar_isLeftShow, true);
			showLeftView(isLeftShow);
			int leftIcon = typedArray.getResourceId(R.styleable.TopBar_leftImgRes, 0);
			setLeftIcon(leftIcon);
			// The right side defaults to hidden, but the later setters can show it again: a
			// non-empty rightText makes rightView visible even when isRightShow is false.
			boolean isRightShow = typedArray.getBoolean(R.styleable.TopBar_isRightShow, false);
			showRightView(isRightShow);
			String rightText = typedArray.getString(R.styleable.TopBar_rightText);
			setRightText(rightText);
			int rightIcon = typedArray.getResourceId(R.styleable.TopBar_rightImgRes, 0);
			// Called after setRightText, so when both text and icon are given, the icon wins and
			// the text is hidden.
			setRightIcon(rightIcon);
			int rightIcon2 = typedArray.getResourceId(R.styleable.TopBar_rightImgRes2, 0);
			setRightIcon2(rightIcon2);
		} finally {
			typedArray.recycle();
		}
	}

	public void setTitle(String titleString) {
		// A null title leaves the layout's text unchanged, while an empty string clears it.
		if (null != titleString)
			titleView.setText(titleString);
	}

	public void showLeftView(boolean isLeftShow) {

		if (isLeftShow) {
			leftIcon.setVisibility(View.VISIBLE);
		} else {
			leftIcon.setVisibility(View.GONE);
		}
	}

	public void setLeftIcon(int res) {
		// A resource id of 0 means none and keeps the layout's image, but a real icon forces the
		// view visible even after showLeftView(false).
		if (res != 0) {
			leftIcon.setImageResource(res);
			leftIcon.setVisibility(View.VISIBLE);
		}
	}

	public void showRightView(boolean isRightShow) {
		if (isRightShow) {
			rightView.setVisibility(View.VISIBLE);
			rightView2.setVisibility(View.VISIBLE);
		} else {
			rightView.setVisibility(View.GONE);
			rightView2.setVisibility(View.GONE);
		}
	}

	public void setRightText(String text) {
		// Text and icon share rightView, so showing the text hides the icon.
		if (!TextUtils.isEmpty(text)) {
			rightText.setText(text);
			rightText.setVisibility(View.VISIBLE);
			rightView.setVisibility(View.VISIBLE);
			rightIcon.setVisibility(View.GONE);
		} else {
			rightText.setVisibility(View.GONE);
		}
	}

	public void setRightIcon(int res) {
		if (res != 0) {
			rightIcon.setImageResource(res);
			rightIcon.setVisibility(View.VISIBLE);
			rightView.setVisibility(View.VISIBLE);
			rightText.setVisibility(View.GONE);
		} else {
			rightIcon.setVisibility(View.GONE);
		}
	}

	public void setRightIcon2(int res) {
		if (res != 0) {
			rightIcon2.setImageResource(res);
			rightIcon2.setVisibility(View.VISIBLE);
			rightView2.setVisibility(View.VISIBLE);
		} else {
			rightIcon2.setVisibility(View.GONE);
		}
	}

	public void setListener(OnTopbarClickListener listener) {
		mListener = listener;
	}

	@Override
	public void onClick(View v) {
		// Matches views by id, so the layout must give each clickable view a distinct id.
		if (v.getId() == leftIcon.getId()) {
			performLeftClick(v);
		} else if (v.getId() == rightView.getId()) {
			performRightClick(v);
		} else if (v.getId() == rightView2.getId()) {
			performRightClick2(v);
		}
	}

	private void performLeftClick(View v) {
		if (null != mListener) {
			mListener.onLeftClick(v);
		} else {
			// Only an Activity context can be finished; other contexts ignore the tap.
			if (context instanceof Activity) {
				((Activity) context).finish();
			}
		}
	}

	private void performRightClick(View v) {
		if (null != mListener) {
			mListener.onRightClick(v);
		}
	}

	private void performRightClick2(View v) {
		if (null != mListener) {
			mListener.onRightClick2(v);
		}
	}

}

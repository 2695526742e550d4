/*
 * Overlay panel that switches between a loading spinner, an empty-data message with an optional
 * action button, and a no-network message with a retry button. It starts hidden. Each state method
 * shows the panel and sets the visibility of all four parts, so the result does not depend on the
 * previous state.
 */
package com.valleren.officerental.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valleren.officerental.R;

/**
 * 加载状态view：加载中、无数据、无网络
 */
public class LoadView extends LinearLayout {
	private Context mContext;
	private ProgressBar progressBar;
	private ImageView image;
	private TextView prompt;
	private Button retry;

	public LoadView(Context context) {
		this(context, null);
	}

	public LoadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		LayoutInflater.from(mContext).inflate(R.layout.loading_layout, this);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		image = (ImageView) findViewById(R.id.image);
		prompt = (TextView) findViewById(R.id.prompt);
		retry = (Button) findViewById(R.id.retry);
		// Stays hidden until one of the state methods is called.
		close();
	}

	public void close() {
		setVisibility(GONE);
	}

	public void loading() {
		setVisibility(VISIBLE);
		progressBar.setVisibility(VISIBLE);
		image.setVisibility(GONE);
		prompt.setVisibility(VISIBLE);
		prompt.setText("加载中");
		retry.setVisibility(GONE);
	}

	public void noData(String text) {
		setVisibility(VISIBLE);
		progressBar.setVisibility(GONE);
		image.setVisibility(VISIBLE);
		image.setImageResource(R.drawable.ic_empty);
		prompt.setVisibility(VISIBLE);
		prompt.setText(text);
		retry.setVisibility(GONE);
	}

	public void noData() {
		noData("暂时没有数据");
	}
	public void showNodataView() {
		noData("暂时没有数据");
	}
	public void showNodataView2() {
		noData("亲，暂时没有记录呦");
	}
	public void noDataShowPromept(String promept, String buttonName, View.OnClickListener listener) {
		setVisibility(VISIBLE);
		progressBar.setVisibility(GONE);
		image.setVisibility(VISIBLE);
		image.setImageResource(R.drawable.ic_empty);
		prompt.setVisibility(VISIBLE);
		prompt.setText(promept);
		retry.setVisibility(VISIBLE);
		retry.setText(buttonName);
		retry.setOnClickListener(listener);
	}

	/**
	 * Leaves the button's text as it was last set, by the layout or by an earlier
	 * noDataShowPromept call; only the click listener is replaced.
	 */
	public void noNetWork(View.OnClickListener listener) {
		setVisibility(VISIBLE);
		progressBar.setVisibility(GONE);
		image.setVisibility(GONE);
		prompt.setVisibility(VISIBLE);
		prompt.setText("糟糕！连接不上网络");
		retry.setVisibility(VISIBLE);
		retry.setOnClickListener(listener);
	}

	/**
	 * Consumes every touch its children do not take, so while the panel is shown the views beneath
	 * it get no taps.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}
}

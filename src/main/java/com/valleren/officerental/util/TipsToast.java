package com.valleren.officerental.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.officerental.R;

/**
 * 带图标的提示 Toast (view_toast_view_tips)
 */
public class TipsToast extends Toast {

	private ImageView icon;
	private TextView message;

	public TipsToast(Context context) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.view_toast_view_tips, null);
		icon = (ImageView) view.findViewById(R.id.tips_icon);
		message = (TextView) view.findViewById(R.id.tips_msg);
		setView(view);
	}

	public static TipsToast makeText(Context context, CharSequence text, int duration) {
		TipsToast toast = new TipsToast(context);
		toast.setText(text);
		toast.setDuration(duration);
		return toast;
	}

	public static TipsToast makeText(Context context, int resId, int duration) {
		return makeText(context, context.getResources().getText(resId), duration);
	}

	public void setIcon(int iconResId) {
		icon.setImageResource(iconResId);
	}

	@Override
	public void setText(int resId) {
		message.setText(resId);
	}

	@Override
	public void setText(CharSequence s) {
		message.setText(s);
	}
}

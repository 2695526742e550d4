/*
 * Bottom sheet offering two share targets and a cancel button, with slide-in and slide-out
 * animations on show and dismiss. The two share buttons report to the onPositionClickListener.
 * onClick calls it without a null check, so it must be set before they are tapped. The cancel
 * button and touches on the outside area close the dialog.
 */
package com.valleren.officerental.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.valleren.officerental.R;

public class ShareBottomDialog extends Dialog implements View.OnClickListener{

	private Context context;
	private Animation animationShow;
	private Animation animationDismiss;

	public onPositionClickListener positionClickListener;
	
	private View baseView;
	private View outsideView;
	
	public ShareBottomDialog(Context context) {
		super(context, R.style.transparentFrameWindowStyle);
		this.context = context;

		init();
		initView();
	}

	private void init() {
		animationShow = AnimationUtils.loadAnimation(getContext(), R.anim.settingswindow_in_anim);
		animationDismiss = AnimationUtils.loadAnimation(getContext(), R.anim.settingswindow_out_anim);
		
		setCanceledOnTouchOutside(true);
	}
	private void initView() {
		// Requested before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		baseView = View.inflate(context, R.layout.popup_share, null);
		setContentView(baseView);
		
		outsideView = findViewById(R.id.view);
		outsideView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				// Returning false lets other handlers still see the touch after the dialog starts
				// closing.
				return false;
			}
		});
	
		findViewById(R.id.share_wx).setOnClickListener(this);
		findViewById(R.id.share_wxq).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}
	
	@Override
	public void show() {
		super.show();
		baseView.startAnimation(animationShow);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		baseView.startAnimation(animationDismiss);
	}
	public interface onPositionClickListener{
		void onShareWX();
		void onShareWXQ();
	}
	@Override
	public void onClick(View v) {
		// Dispatches by view id; any other id is ignored.
		if(v.getId()==R.id.share_wx){
			positionClickListener.onShareWX();
		}else if(v.getId()==R.id.share_wxq){
			positionClickListener.onShareWXQ();
		}else if(v.getId()==R.id.btn_cancel){
			dismiss();
		}
	}
	public onPositionClickListener getPositionClickListener() {
		return positionClickListener;
	}

	public void setPositionClickListener(onPositionClickListener positionClickListener) {
		this.positionClickListener = positionClickListener;
	}
	

}

/*
 * Bottom dialog with a title and two buttons, shown and hidden with slide animations. The
 * constructor loads the animations first and then builds the view. show and dismiss each start the
 * matching animation on the content view. Clicks on the two buttons go to the
 * onPositionClickListener. onClick calls it without a null check, so it must be set before either
 * button is tapped.
 */
package com.valleren.officerental.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.valleren.officerental.R;

public class MapBottomDialog extends Dialog implements View.OnClickListener{

	private Context context;
	private Animation animationShow;
	private Animation animationDismiss;

	public onPositionClickListener positionClickListener;
	
	private View baseView;
	private View outsideView;
	
	private Button btnGo;
	private Button btnMore;
	private TextView tvTitle;
	public MapBottomDialog(Context context) {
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
		// Must come before setContentView, since Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		baseView = View.inflate(context, R.layout.popup_map, null);
		setContentView(baseView);
		
		outsideView = findViewById(R.id.view);
		// Any touch on this area closes the dialog; returning false leaves the event to other
		// handlers.
		outsideView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return false;
			}
		});
		tvTitle=(TextView) findViewById(R.id.title);
		btnGo=(Button) findViewById(R.id.btn_go);
		btnGo.setOnClickListener(this);
		btnMore=(Button) findViewById(R.id.btn_more);
		btnMore.setOnClickListener(this);
	}

	public String getTitle(){
		// Returns the shown title with surrounding whitespace removed.
		return tvTitle.getText().toString().trim();
	}
	public void setTitle(String title){
		tvTitle.setText(title);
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
		void onGo();
		void onMore();
	}
	@Override
	public void onClick(View v) {
		// Dispatches by view id, so each button reaches its own callback and other ids are
		// ignored.
		if(v.getId()==R.id.btn_go){
			positionClickListener.onGo();
		}else if(v.getId()==R.id.btn_more){
			positionClickListener.onMore();
		}
	}
	public onPositionClickListener getPositionClickListener() {
		return positionClickListener;
	}

	public void setPositionClickListener(onPositionClickListener positionClickListener) {
		this.positionClickListener = positionClickListener;
	}
	

}

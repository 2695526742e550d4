/*
 * Base Activity that runs a fixed setup order in onCreate: shared singletons are fetched, the
 * subclass's layout is set, its views and listeners are built, and then its process step runs with
 * the saved state. The activity is also the Handler.Callback for its own handler and the
 * RequestListener for network calls, so a failed request becomes a NETWORK_ERROR message that
 * subclasses handle in handleMessage. At most one loading dialog is tracked at a time, and it is
 * dismissed whenever the activity stops.
 */
package com.valleren.officerental.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.L;
import com.valleren.officerental.OfficeRentalApplication;
import com.valleren.officerental.R;
import com.valleren.officerental.api.HttpApi;
import com.valleren.officerental.config.MessageCode;
import com.valleren.officerental.net.RequestListener;
import com.valleren.officerental.net.TixaException;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * Activity 基类
 */
public abstract class BaseActivity extends SwipeBackActivity implements Handler.Callback, RequestListener {

	/**
	 * Filled by init before setContentView, so subclasses can use these from initPageView onward.
	 */
	protected OfficeRentalApplication application;
	protected Context context;
	protected Handler handler;
	protected HttpApi api;
	protected ImageLoader mImageLoader;
	protected SwipeBackLayout mSwipeBackLayout;

    /**
     * The dialog currently tracked, or null once it has been dismissed; showLoadingDialog and
     * dismissLoadingDialog keep this field in step.
     */
    protected ProgressDialog mLoadingDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// init has to run first because the abstract hooks below may use context, handler, api or
		// the image loader.
		init();
		setContentView(initPageLayoutID());
		initPageView();
		initPageViewListener();
		// savedInstanceState is null on a fresh start and holds the saved state when the activity
		// is recreated.
		process(savedInstanceState);
	};

	protected  void init(){
		context = this;
		application = OfficeRentalApplication.getInstance();
		// The handler is bound to the thread running onCreate and sends every message to this
		// activity's handleMessage.
		handler = new Handler(this);
		api = HttpApi.getInstance();
		mImageLoader = ImageLoader.getInstance();
		mSwipeBackLayout = getSwipeBackLayout();
	}


    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing here keeps the dialog from outliving the visible screen and clears the field,
        // so the next show builds a new dialog.
        dismissLoadingDialog();
    }

    @Override
	public boolean handleMessage(Message msg) {
		// Returning false lets Handler fall back to its own handleMessage; subclasses override
		// this to act on message codes.
		return false;
	}

    @Override
    public void onComplete(String response) {
    }

    @Override
    public void onError(TixaException e) {
        L.w("网络错误:message = " + e.getMessage()
                + ", statusCode = " + e.getStatusCode());
        // The error is posted rather than handled here, so the reaction runs in handleMessage on
        // the handler's thread whatever thread calls onError.
        handler.sendEmptyMessage(MessageCode.NETWORK_ERROR);
    }

    protected abstract int initPageLayoutID();

    protected abstract void initPageView();

    protected abstract void initPageViewListener();

	protected abstract void process(Bundle savedInstanceState);
	


	/**
	 * 开启Activity
	 * @param activityClass	目标类
	 */
	protected void beginActivity(Class<? extends Activity> activityClass) {
		beginActivity(null, null, activityClass);
	}

	/**
	 * 开启Activity
	 * @param context	该Page所属的Activity
	 * @param intent	目前包含跳转过程需要传递的数据
	 * @param activityClass	目标类
	 */
	protected void beginActivity(Context context, Intent intent, Class<? extends Activity> activityClass) {
		// A null intent or context falls back to an empty Intent and to this activity.
		if(intent == null) {
			intent = new Intent();
		}
		if(context == null) {
			context = this;
		}
		intent.setClass(context, activityClass);
		startActivity(intent);
	}
	
	public void showLoadingDialog() {
		showLoadingDialog(getString(R.string.dialog_loading));
	}
	
	public void showLoadingDialog(int messageId) {
		showLoadingDialog(getResources().getString(messageId));
	}
	
	public void showLoadingDialog(String message) {
        showLoadingDialog(message, false);
	}
	
	public void showLoadingDialog(String message, boolean cancelable) {
		showLoadingDialog(message, null, cancelable);
	}

    public void showLoadingDialog(String message, String title) {
        showLoadingDialog(message, title, false);
    }

	public void showLoadingDialog(String message, String title, boolean cancelable) {
		// If a dialog is already showing, the call does nothing, so a new message, title or
		// cancelable flag is ignored until that dialog is dismissed.
		if(mLoadingDialog == null || !mLoadingDialog.isShowing()) {
			mLoadingDialog = new ProgressDialog(context);
			mLoadingDialog.setMessage(message);
            mLoadingDialog.setTitle(title);
			mLoadingDialog.setIndeterminate(true);
			mLoadingDialog.setCancelable(cancelable);
			mLoadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mLoadingDialog.show();
		}
	}
	
	public void dismissLoadingDialog() {
		if(mLoadingDialog != null) {
			mLoadingDialog.dismiss();
			// Clearing the reference makes a second dismiss a no-op.
			mLoadingDialog = null;
		}
	}


	/**
	 * Empty hooks that subclasses may override to react when list data becomes empty or not empty.
	 */
	public void onListViewDataEmpty(){
		
	}
	
	public void onListViewDataNotEmpty(){
		
	}
	
}

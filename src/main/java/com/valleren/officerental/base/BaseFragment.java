/*
 * Fragment counterpart of the activity base: init runs in onCreate, the layout is inflated and the
 * views and listeners are built in onCreateView, and process runs in onActivityCreated once the
 * view exists. The fragment is the callback for its own handler and the listener for network
 * calls, and errors are posted to the handler as NETWORK_ERROR. Activity starts and finish go
 * through the host activity.
 */
package com.valleren.officerental.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.L;
import com.valleren.officerental.OfficeRentalApplication;
import com.valleren.officerental.api.HttpApi;
import com.valleren.officerental.config.MessageCode;
import com.valleren.officerental.net.RequestListener;
import com.valleren.officerental.net.TixaException;

public abstract class BaseFragment extends Fragment implements Handler.Callback, RequestListener {
	
	protected OfficeRentalApplication application;
	/**
	 * The host activity as captured in onCreate; it stands in whenever no other context is passed
	 * to beginActivity.
	 */
	protected Activity context;
	protected Handler handler;
	protected HttpApi api;
	protected ImageLoader mImageLoader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	};
	
	protected void init() {
		context = getActivity();
		application = OfficeRentalApplication.getInstance();
		handler = new Handler(this);
		api = HttpApi.getInstance();
		mImageLoader = ImageLoader.getInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment system adds the returned view to container
		// itself.
		ViewGroup rootView = (ViewGroup) inflater.inflate(initPageLayoutID(), container, false);
		initPageView(rootView);
		initPageViewListener();
		return rootView;
	};
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// process runs after onCreateView, so the views built in initPageView already exist.
		process(savedInstanceState);
	}

	protected abstract int initPageLayoutID();

	protected abstract void initPageView(ViewGroup rootView);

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
	 * @param intent	目前包含跳转过程需要传递的数据
	 * @param activityClass	目标类
	 */
	protected void beginActivity(Intent intent, Class<? extends Activity> activityClass) {
		beginActivity(null, intent, activityClass);
	}

	/**
	 * 开启Activity
	 * @param context	该Page所属的Activity
	 * @param intent	在Fragment中包含跳转过程需要传递的数据
	 * @param activityClass	目标类
	 */
	protected void beginActivity(Context context, Intent intent, Class<? extends Activity> activityClass) {
		if(intent == null) {
			intent = new Intent();
		}
		if(context == null) {
			// A null context falls back to the host activity captured in init.
			context = this.context;
		}
		intent.setClass(context, activityClass);
		startActivity(intent);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returning false lets Handler fall back to its own handleMessage; subclasses override
		// this for their message codes.
		return false;
	}

	@Override
	public void onComplete(String response) {
	}

	@Override
	public void onError(TixaException e) {
		L.w("网络错误:message = " + e.getMessage()
				+ ", statusCode = " + e.getStatusCode());
		// Posting the code moves the reaction onto the handler's thread and into handleMessage.
		handler.sendEmptyMessage(MessageCode.NETWORK_ERROR);
	}
	
	protected void finish(){
		// Finishes the whole host activity, not only this fragment.
		getActivity().finish();
	}
	
}

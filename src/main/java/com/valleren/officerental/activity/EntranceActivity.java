/*
 * Splash screen that opens MainActivity once a stored login attempt is done and at least SHOW_TIME
 * has passed since creation. With a saved user name it calls login(), whose network callbacks post
 * SUBMIT_SUCCESS or SUBMIT_FAIL to the handler. On success the handler stores the user in the
 * application and the credentials in shared preferences, and every outcome then goes to
 * jumpToMain(). Without a saved name it calls jumpToMain() at once. The first-launch branch
 * instead shows a ViewPager guide with dot indicators, built by initFirstView() and then Dot(),
 * and leaves through the start button.
 */
package com.valleren.officerental.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.valleren.officerental.OfficeRentalApplication;
import com.valleren.officerental.R;
import com.valleren.officerental.adapter.LoadingAdapter;
import com.valleren.officerental.api.HttpApi;
import com.valleren.officerental.config.KeyCode;
import com.valleren.officerental.config.MessageCode;
import com.valleren.officerental.model.User;
import com.valleren.officerental.net.RequestListener;
import com.valleren.officerental.net.TixaException;
import com.valleren.officerental.util.SharePreferenceUtils;
import com.valleren.officerental.util.StrUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EntranceActivity extends Activity {
	/**
	 * Minimum time in milliseconds the splash stays up, counted from onCreate, before MainActivity
	 * opens.
	 */
	private static final long SHOW_TIME = 3000;
	/**
	 * Shared-preferences key; the guide branch writes false to it so the guide counts as shown.
	 */
	private static final String SP_CODE = "isFirst";
	private static final int NAV_NUM = 2;

	private Context context;
	private ViewPager viewPager;
	private ViewGroup viewGroup;
	/**
	 * Dot() fills it with one indicator per guide page, and onPageSelected indexes it, so Dot()
	 * must run before the first page change.
	 */
	private ImageView[] imageViews;// 存放引导页面的数组图片数组
	private LoadingAdapter adapter;
	private long startTime;
	private long endTime;
	private boolean isFirst;
	
	private View vNav;
	private RelativeLayout bgNav;
	private Button btnNav;

	/**
	 * Created while the activity is constructed, so it handles login results on the main thread.
	 * Any message other than SUBMIT_SUCCESS, such as SUBMIT_FAIL, skips the save and only calls
	 * jumpToMain().
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == MessageCode.SUBMIT_SUCCESS) {
				User user = new User((JSONObject) msg.obj);
				OfficeRentalApplication.getInstance().setUser(user);
				// Saving phone and password gives the next launch a non-empty USER_NAME, so it
				// logs in again automatically.
				SharePreferenceUtils.put(context, KeyCode.USER_NAME, user.getPhone());
				SharePreferenceUtils.put(context, KeyCode.USER_PWD, user.getPwd());
			}
			jumpToMain();
		};
	};
	/**
	 * jumpToMain() posts it through handler; onDestroy() removes it so a pending jump cannot start
	 * MainActivity after this activity is gone.
	 */
	Runnable jumpRunnable = new Runnable() {
		@Override
		public void run() {
			jump();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		startTime = System.currentTimeMillis();
		// 判断是否为第一次进入，第一次进入显示导航，
		isFirst = false;
		if (isFirst) {
			SharePreferenceUtils.apply(context, SP_CODE, false);
			initFirstView();
			Dot();
		} else {
			setContentView(R.layout.activity_loading);
			// A saved user name triggers auto-login, and an empty one goes straight to the timed
			// jump.
			if (!StrUtil.isEmpty(SharePreferenceUtils.get(context, KeyCode.USER_NAME))) {
				login();
			} else {
				jumpToMain();
			}
		}
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(jumpRunnable);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		JPushInterface.onResume(context);
		super.onResume();
	}

	@Override
	protected void onPause() {
		JPushInterface.onPause(context);
		super.onPause();
	}

	private void initFirstView() {
		setContentView(R.layout.activity_navigation);
		viewPager = (ViewPager) findViewById(R.id.vp_loading);
		viewGroup = (ViewGroup) findViewById(R.id.layout_loading);
		adapter = new LoadingAdapter(context, getLoadingImages());
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {
				// With NAV_NUM 2, selecting page 1 sets the focus dot on the second indicator,
				// resets the first and shows btnNav.
				for (int i = 0; i < imageViews.length; i++) {
					if (arg0 != i) {
						imageViews[i].setBackgroundResource(R.drawable.icon_dot_normal);

					} else {
						imageViews[arg0].setBackgroundResource(R.drawable.icon_dot_focus);
					}
					// The check sits inside the loop and runs once per dot, with the same effect
					// each time.
					if (NAV_NUM == (arg0 + 1))
					{
						btnNav.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	private ArrayList<View> getLoadingImages() {
		ArrayList<View> viewList = new ArrayList<View>();

		// Scans the generated drawable class by reflection for fields named bg_loading1 to
		// bg_loading2 and inflates one page for each match. A missing drawable yields fewer pages,
		// and pages follow the order in which the fields are returned.
		Field[] drawable = R.drawable.class.getDeclaredFields();
		for (Field field : drawable) {
			for (int i = 1; i <= NAV_NUM; i++) {
				if (("bg_loading" + i).equals(field.getName())) {
					// vNav, bgNav and btnNav are overwritten for every page, so afterward btnNav
					// is the start button of the last page added.
					vNav = View.inflate(context, R.layout.navigation_layout, null);
					bgNav = (RelativeLayout)vNav.findViewById(R.id.vpid);
					btnNav = (Button)vNav.findViewById(R.id.startBtn);
					// The id is looked up by name again so the loop index maps to the matching
					// drawable resource.
					int imgId = getResources().getIdentifier("bg_loading" + i, "drawable", getPackageName());
					bgNav.setBackgroundResource(imgId);
					viewList.add(vNav);
				}
			}
		}
		return viewList;
	}

	public void startbutton(View v) {
		jump();
	}
	public void Dot() {
		imageViews = new ImageView[NAV_NUM];
		for (int i = 0; i < NAV_NUM; i++) {
			ImageView imageView = new ImageView(context);
			// Sizes and margins are in pixels: 20 by 20 dots with 10 on each side.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
			params.setMargins(10, 0, 10, 0);
			imageView.setLayoutParams(params);
			imageViews[i] = imageView;
			if (i == 0) {
				imageViews[i].setBackgroundResource(R.drawable.icon_dot_focus);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.icon_dot_normal);
			}
		
			// viewGroup is assigned in initFirstView(), which must run before this.
			viewGroup.addView(imageViews[i]);
		}
	}

	/**
	 * Keeps the splash visible for SHOW_TIME in total. For example, if 1200 ms have passed since
	 * onCreate, it posts jumpRunnable 1800 ms later; at 3000 ms or more it jumps at once.
	 */
	protected void jumpToMain() {
		endTime = System.currentTimeMillis();
		if (endTime - startTime < SHOW_TIME) {
			handler.postDelayed(jumpRunnable, SHOW_TIME - (endTime - startTime));
		} else {
			jump();
		}

	}

	private void jump() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		// Finishing the splash removes it from the back stack, so Back from MainActivity does not
		// return here.
		finish();
	}

	private void login() {
		// Sends the stored phone and password; both callbacks report only through handler
		// messages, never by touching views directly.
		HttpApi.getInstance().userLogin(SharePreferenceUtils.get(context, KeyCode.USER_NAME),
				SharePreferenceUtils.get(context, KeyCode.USER_PWD), new RequestListener() {

					@Override
					public void onError(TixaException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(MessageCode.SUBMIT_FAIL);
					}

					@Override
					public void onComplete(String response) {
						try {
							JSONObject jo = new JSONObject(response);
							// A result of -1 means the login was rejected. A response without a
							// result field reads as 0 through optInt, counts as success, and the
							// whole JSON object goes to User.
							if (-1 == jo.optInt("result")) {
								handler.sendEmptyMessage(MessageCode.SUBMIT_FAIL);
							} else {
								Message message = handler.obtainMessage();
								message.what = MessageCode.SUBMIT_SUCCESS;
								message.obj = jo;
								handler.sendMessage(message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// A response that cannot be parsed is handled like a failed login and
							// still leads to jumpToMain().
							handler.sendEmptyMessage(MessageCode.SUBMIT_FAIL);
						}
					}
				});
	}

}

package com.valleren.officerental.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.valleren.officerental.OfficeRentalApplication;
import com.valleren.officerental.R;
import com.valleren.officerental.activity.house.HomeFragment;
import com.valleren.officerental.activity.login.LoginActivity;
import com.valleren.officerental.activity.setting.SettingFragment;
import com.valleren.officerental.activity.user.UserFragment;
import com.valleren.officerental.api.HttpApi;
import com.valleren.officerental.model.City;
import com.valleren.officerental.net.RequestListener;
import com.valleren.officerental.net.TixaException;
import com.valleren.officerental.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 主界面: 首页、地图、我的、设置四个标签 (0~3); "我的" 需要登录
 */
public class MainActivity extends FragmentActivity implements TabHost.OnTabChangeListener {

	private static final String CITY_FILE = "city.json";
	private static final String[] TAB_TITLE = { "首页", "地图", "我的", "设置" };
	private static final int[] TAB_ICON = { R.drawable.icon_tab_home, R.drawable.icon_tab_map,
			R.drawable.icon_tab_user, R.drawable.icon_tab_setting };
	private static final int TAB_USER = 2;

	public static TabHost tabHost;

	private final Fragment[] fragments = new Fragment[TAB_TITLE.length];
	private int currentTab;
	private Handler handler = new Handler();
	/** 底部的标签按钮; TabHost 自己的 TabWidget 不显示 */
	private ViewGroup tabBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
		tabBar = (ViewGroup) findViewById(R.id.mainLayout);
		for (int i = 0; i < TAB_TITLE.length; i++) {
			final int tab = i;
			View indicator = View.inflate(this, R.layout.tabhost_layout, null);
			((ImageView) indicator.findViewById(R.id.tab_icon)).setImageResource(TAB_ICON[i]);
			((TextView) indicator.findViewById(R.id.tab_text)).setText(TAB_TITLE[i]);
			indicator.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tabHost.setCurrentTab(tab);
				}
			});
			tabBar.addView(indicator, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			tabHost.addTab(tabHost.newTabSpec(TAB_TITLE[i]).setIndicator(TAB_TITLE[i])
					.setContent(new TabHost.TabContentFactory() {
						@Override
						public View createTabContent(String tag) {
							return new View(MainActivity.this);
						}
					}));
		}
		tabHost.setOnTabChangedListener(this);
		showFragment(0);
		getCity();
	}

	@Override
	public void onTabChanged(String tabId) {
		int tab = tabHost.getCurrentTab();
		if (tab == TAB_USER && OfficeRentalApplication.getInstance().getCurrentUser().getId() == -1) {
			tabHost.setCurrentTab(currentTab);
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}
		showFragment(tab);
	}

	private void showFragment(int tab) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			if (i != tab && fragments[i] != null) {
				ft.hide(fragments[i]);
			}
		}
		if (fragments[tab] == null) {
			fragments[tab] = newFragment(tab);
			ft.add(R.id.main_area, fragments[tab]);
		} else {
			ft.show(fragments[tab]);
		}
		ft.commitAllowingStateLoss();
		currentTab = tab;
		for (int i = 0; i < tabBar.getChildCount(); i++) {
			tabBar.getChildAt(i).setSelected(i == tab);
		}
	}

	private Fragment newFragment(int tab) {
		switch (tab) {
		case 0:
			return new HomeFragment();
		case 1:
			return new MapFragment();
		case 2:
			return new UserFragment();
		default:
			return new SettingFragment();
		}
	}

	/**
	 * 取城市列表存到本地, 之后用定位结果找所在城市
	 */
	private void getCity() {
		HttpApi.getInstance().getCity(new RequestListener() {
			@Override
			public void onComplete(String response) {
				try {
					FileOutputStream out = openFileOutput(CITY_FILE, Context.MODE_PRIVATE);
					out.write(response.getBytes("UTF-8"));
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						OfficeRentalApplication application = OfficeRentalApplication.getInstance();
						if (application.getLocation() != null) {
							application.onReceiveLocation(application.getLocation());
						}
					}
				});
			}

			@Override
			public void onError(TixaException e) {
				e.printStackTrace();
			}
		});
	}

	/**
	 * 读出 getCity 存下的城市列表; 还没有时为空
	 */
	public static List<City> readCityJson(Context context) {
		List<City> cities = new ArrayList<City>();
		try {
			byte[] b = FileUtil.readFile(new File(context.getFilesDir(), CITY_FILE).getPath());
			JSONArray array = new JSONArray(new String(b, "UTF-8"));
			for (int i = 0; i < array.length(); i++) {
				cities.add(new City(array.getJSONObject(i)));
			}
		} catch (TixaException | IOException e) {
			return cities;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cities;
	}
}

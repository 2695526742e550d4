package com.valleren.officerental;

import android.app.Application;
import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valleren.officerental.activity.MainActivity;
import com.valleren.officerental.config.IntentConstants;
import com.valleren.officerental.config.KeyCode;
import com.valleren.officerental.model.City;
import com.valleren.officerental.model.User;

/**
 * 保存登录的用户和定位结果; 定位成功后发出定位广播, 找到所在城市时再发出城市广播
 */
public class OfficeRentalApplication extends Application implements BDLocationListener {

	private static OfficeRentalApplication instance;

	private User user;
	private BDLocation location;
	private int cityID = -1;
	private String cityName;
	private LocationClient locationClient;

	public static OfficeRentalApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(this);
		locationClient.start();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		this.location = location;
		sendBroadcast(new Intent(IntentConstants.LOCATION_SUCCESS_ACTION).putExtra(KeyCode.LOCATION, location));
		String name = location.getCity();
		if (name == null) {
			return;
		}
		for (City city : MainActivity.readCityJson(this)) {
			// 定位的城市名可能多一个 "市" 字
			if (!city.getName().isEmpty() && name.startsWith(city.getName())) {
				cityID = city.getYoubian();
				cityName = city.getName();
				sendBroadcast(new Intent(IntentConstants.POSITION_SUCCESS_ACTION).putExtra(KeyCode.AREA_ID, cityID)
						.putExtra(KeyCode.CITY_NAME, cityName));
				return;
			}
		}
	}

	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * 当前用户; 没有登录时是 id 为 -1 的空用户, 不会是 null
	 */
	public User getCurrentUser() {
		if (user == null) {
			user = new User();
		}
		return user;
	}

	public BDLocation getLocation() {
		return location;
	}

	public int getCityID() {
		return cityID;
	}

	public String getCityName() {
		return cityName;
	}
}

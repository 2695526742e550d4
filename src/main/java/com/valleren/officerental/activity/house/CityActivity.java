package com.valleren.officerental.activity.house;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.officerental.R;
import com.valleren.officerental.activity.MainActivity;
import com.valleren.officerental.adapter.CityAdapter;
import com.valleren.officerental.base.BaseActivity;
import com.valleren.officerental.config.KeyCode;
import com.valleren.officerental.model.City;
import com.valleren.officerental.net.RequestListener;
import com.valleren.officerental.net.TixaException;
import com.valleren.officerental.util.KeyboardUtil;
import com.valleren.officerental.util.StrUtil;
import com.valleren.officerental.util.T;
import com.valleren.officerental.widget.IndexableListView;
import com.valleren.officerental.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 城市选择
 *
 */
public class CityActivity extends BaseActivity {

	/**
	 * Stays -1 until a list row or the location label supplies a city; getArea() does nothing
	 * while it is -1.
	 */
	private int cityID = -1;
	/**
	 * Stays -1 until an area row is tapped; finish() uses -1 to mean no area was chosen.
	 */
	private int areaID = -1;
	private String cityName = "";
	private String areaName = "";
	/**
	 * Set from the "area_selector" extra. When true, picking a city opens its area list instead of
	 * closing the page.
	 */
	private boolean hasNext;

	private TopBar topBar;
	private TextView tvLocation;
	private EditText edtSearch;
	private IndexableListView cityListView;
	private CityAdapter cityAdapter;
	private ListView areaListView;
	private CityAdapter areaAdapter;

	private List<City> areas;
	private List<City> cities;
	
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_city;
	}

	@Override
	protected void initPageView() {
		topBar = (TopBar) findViewById(R.id.topbar);
		tvLocation = (TextView) findViewById(R.id.tv_city_location);
		edtSearch = (EditText) findViewById(R.id.edt_city);
		cityListView = (IndexableListView) findViewById(R.id.lv_city);
		areaListView = (ListView) findViewById(R.id.lv_area);
	}

	@Override
	protected void initPageViewListener() {
		topBar.setListener(new TopBar.OnTopbarClickListener() {
			@Override
			public void onRightClick2(View v) {
			}

			@Override
			public void onRightClick(View v) {
			}

			@Override
			public void onLeftClick(View v) {
				// The first back press closes only the area list and returns to the city list. The
				// page closes only when no area list is showing.
				if (View.VISIBLE == areaListView.getVisibility()) {
					areaListView.setVisibility(View.GONE);
				} else
					CityActivity.this.finish();
			}
		});
		tvLocation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This only runs when a location is known, because process() makes the label
				// unclickable otherwise.
				cityID = application.getCityID();
				cityName = application.getCityName();
				if (hasNext) {
					getArea();
				} else {
					finish();
				}
			}
		});
		edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView name, int actionId, KeyEvent event) {
				boolean handled = false;
				if (EditorInfo.IME_ACTION_SEARCH == actionId){
					KeyboardUtil.hideSoftKeyboard(name);
					getCityID(edtSearch.getText().toString().trim());
					handled = true;
				}
				return handled;
			}
		});
		cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				cityID = ((City) cityAdapter.getItem(position)).getYoubian();
				cityName = ((City) cityAdapter.getItem(position)).getName();
				if (hasNext) {
					getArea();
				} else {
					finish();
				}
			}
		});
		areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				areaID = ((City) areaAdapter.getItem(position)).getYoubian();
				areaName = ((City) areaAdapter.getItem(position)).getName();
				finish();
			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// Read before any click can happen, because every click handler branches on this flag.
		hasNext = getIntent().getBooleanExtra(KeyCode.AREA_SELECTOR, false);

		if (-1 != application.getCityID() && !StrUtil.isEmpty(application.getCityName())) {
			tvLocation.setText(application.getCityName());
		} else {
			tvLocation.setText("未定位");
			tvLocation.setClickable(false);
		}

		cities = MainActivity.readCityJson(context);
		cityAdapter = new CityAdapter(cities, context);
		cityListView.setAdapter(cityAdapter);
		cityListView.setFastScrollEnabled(true);
		
		areas = new ArrayList<City>();
		areaAdapter = new CityAdapter(areas, context);
		areaListView.setAdapter(areaAdapter);
	}

	@Override
	public void finish() {
		if (hasNext) {
			// Clearing the city name when no area was picked keeps the caller from showing a city
			// with no area behind it.
			if (-1 == areaID) {
				cityName = "";
			}
			setResult(RESULT_OK, new Intent().putExtra(KeyCode.AREA_ID, areaID).putExtra(KeyCode.CITY_NAME, cityName)
					.putExtra(KeyCode.AREA_NAME, areaName));
		} else {
			setResult(RESULT_OK, new Intent().putExtra(KeyCode.AREA_ID, cityID).putExtra(KeyCode.CITY_NAME, cityName));
		}
		super.finish();
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1007) {
			areaAdapter.setData(areas);
			areaAdapter.notifyDataSetChanged();
			areaListView.setVisibility(View.VISIBLE);
		} else if (msg.what == 1008) {
			T.shortT(context, R.string.city_getarea_fail);
		}
		return super.handleMessage(msg);
	}

	// 通过城市关键字筛选城市列表
	private void getCityID(String key) {
		if(!StrUtil.isEmpty(key)) {
			List<City> list = new ArrayList<City>();
			for (int i = 0; i < cities.size(); i++) {
				if(cities.get(i).getName().contains(key)) {
					City city = new City();
					city.setName(cities.get(i).getName());
					city.setYoubian(cities.get(i).getYoubian());
					list.add(city);
					// This runs on every hit, so the list is refreshed repeatedly. Only the last
					// call matters, and it passes the full match list.
					cityAdapter.setData(list);
					cityAdapter.notifyDataSetChanged();
				}
			}
			if(list.size() <= 0) {
				T.shortT(context, "未查询到对应城市");
				cityAdapter.setData(cities);
				cityAdapter.notifyDataSetChanged();
			}
		} else {
			T.shortT(context, "请输入城市关键字");
			cityAdapter.setData(cities);
			cityAdapter.notifyDataSetChanged();
		}
	}
	
	// 获取区域
	private void getArea() {
		if (-1 != cityID) {
			api.getArea(cityID, new RequestListener() {

				@Override
				public void onError(TixaException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1008);
				}

				@Override
				public void onComplete(String response) {
					try {
						// The list is cleared before parsing, so a reply that fails halfway leaves
						// only the entries parsed so far. The 1008 path then shows an error
						// instead of that list.
						areas.clear();
						JSONArray array = new JSONArray(response);
						for(int i = 0; i < array.length(); i++) {
							areas.add(new City(array.getJSONObject(i)));
						}
						// The adapter refresh and showing the list happen in handleMessage, not in
						// this callback.
						handler.sendEmptyMessage(1007);
					} catch (JSONException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(1008);
					}
				}
			});
		}
	}
}

/*
 * Lists the current user's collected houses and opens the detail screen for a tapped row. Each
 * time the activity starts, and on each pull to refresh, it requests the whole collection. It then
 * parses the JSON array into House objects and posts them to the base class handler as one
 * TYPE_FIRST message.
 */
package com.valleren.officerental.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.valleren.officerental.R;
import com.valleren.officerental.activity.house.DetailActivity;
import com.valleren.officerental.adapter.HouseAdapter;
import com.valleren.officerental.base.BaseListActivity;
import com.valleren.officerental.config.KeyCode;
import com.valleren.officerental.config.MessageCode;
import com.valleren.officerental.model.House;
import com.valleren.officerental.net.RequestListener;
import com.valleren.officerental.net.TixaException;
import com.valleren.officerental.util.StrUtil;
import com.valleren.officerental.widget.LoadView;
import com.valleren.officerental.widget.TopBar;
import com.valleren.officerental.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CollectionActivity extends BaseListActivity<House> {
	private String topTitle;
	private TopBar topBar;

	@Override
	protected void reloadData() {
		getCollection();
	}

	@Override
	protected long getId(House item) {
		return 0;
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_list;
	}

	@Override
	protected void initPageView() {
		topBar = (TopBar) findViewById(R.id.topbar);
		listView = (XListView) findViewById(R.id.listview);
		loadView = (LoadView) findViewById(R.id.loadview);
	}

	@Override
	protected void initPageViewListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The click position is shifted down by one before the adapter is indexed, so list
				// position 1 maps to the first house.
				House house = (House) adapter.getItem(position - 1);
				if (house != null)
					beginActivity(context, new Intent().putExtra(KeyCode.HOUSE, house),
							DetailActivity.class);
			}
		});

		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				reloadData();
			}

			@Override
			public void onLoadMore() {

			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		topTitle = getIntent().getStringExtra("title");
		// 动态加载标题
		if (StrUtil.isNotEmpty(topTitle))
			topBar.setTitle(topTitle);

		// The list and adapter are assigned before super.process, so both are already set when the
		// base class call runs.
		data = new ArrayList<House>();
		adapter = new HouseAdapter(data, context);
		super.process(savedInstanceState);
	}

	@Override
	protected void onStart() {
		// rowNum is set to Integer.MAX_VALUE before each fetch. Because the fetch runs in onStart,
		// the list reloads whenever the activity comes back to the foreground, for example after
		// the detail screen closes.
		rowNum = Integer.MAX_VALUE;
		getCollection();
		super.onStart();
	}

	/**
	 * 
	 * 功能描述 : 获取收藏房源信息接口
	 * 返回值 : void
	 */
	private void getCollection() {
		loadView.loading();
		// The request is keyed by the id of the application's current user.
		api.getColection(application.getCurrentUser().getId(), new RequestListener() {
			@Override
			public void onError(TixaException e) {
				e.printStackTrace();
				// NETWORK_ERROR is the code the base list handler reacts to; the load view is
				// cleared there.
				handler.sendEmptyMessage(MessageCode.NETWORK_ERROR);
			}

			@Override
			public void onComplete(String response) {
				List<House> temp = new ArrayList<House>();
				// A parse failure is only logged, and whatever was parsed so far is still sent.
				// For example, if the third array element is not an object, the first two houses
				// are posted. A response that is not an array posts an empty list.
				try {
					JSONArray array = new JSONArray(response);
					for (int i = 0; i < array.length(); i++) {
						temp.add(new House(array.getJSONObject(i)));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Message message = handler.obtainMessage();
				message.what = MessageCode.TYPE_FIRST;
				message.obj = temp;
				handler.sendMessage(message);
			}
		});
	}
}

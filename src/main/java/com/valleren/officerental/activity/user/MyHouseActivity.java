/*
 * Shows the current user's own houses in a swipe list. Tapping the front of a row opens its
 * detail, and tapping the revealed back deletes the house. The network callbacks only post codes
 * to the handler, and handleMessage updates the list and shows the toasts. The position field
 * links the two steps of a delete: the tapped row index is stored before the request and read when
 * the success code arrives.
 */
package com.valleren.officerental.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;
import com.fortysevendeg.swipelistview.SwipeListView;
import com.valleren.officerental.R;
import com.valleren.officerental.activity.house.DetailActivity;
import com.valleren.officerental.adapter.HouseAdapter;
import com.valleren.officerental.base.BaseActivity;
import com.valleren.officerental.config.KeyCode;
import com.valleren.officerental.config.MessageCode;
import com.valleren.officerental.model.House;
import com.valleren.officerental.net.RequestListener;
import com.valleren.officerental.net.TixaException;
import com.valleren.officerental.util.DeviceUtil;
import com.valleren.officerental.util.T;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyHouseActivity extends BaseActivity {
	private SwipeListView listview;
	private HouseAdapter adapter;
	private List<House> data;
	private int position;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_myhouse;
	}

	@Override
	protected void initPageView() {
		listview = (SwipeListView) findViewById(R.id.listview);
	}

	@Override
	protected void initPageViewListener() {
		listview.setSwipeListViewListener(new BaseSwipeListViewListener() {
			@Override
			public void onClickFrontView(int pos) {
				// A position of -1 skips the detail screen, but open rows are still closed.
				if (pos != -1) {
					House house = (House) adapter.getItem(pos);
					if (house != null)
						beginActivity(context,
								new Intent().putExtra(KeyCode.HOUSE, house),
								DetailActivity.class);
				}
				listview.closeOpenedItems();
			}

			@Override
			public void onClickBackView(int pos) {
				if (pos != -1) {
					position = pos;
					// The adapter's item id for the row is narrowed to int and sent as the house
					// id.
					delHouse((int)adapter.getItemId(pos));
				}
			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		data = new ArrayList<House>();
		adapter = new HouseAdapter(data, context);
		listview.setAdapter(adapter);
		// The left offset is the screen width minus dip2px of 100. On a 1080-pixel screen where
		// dip2px returns 300, the offset is 780.
		listview.setOffsetLeft(DeviceUtil.getDisplayMetrics(this).widthPixels
				- DeviceUtil.dip2px(context, 100));
		getMyHouse();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MessageCode.DATA_SUCCESS:
			List<House> temp = (List<House>) msg.obj;
			// A null or empty result keeps the current rows and only shows the my_house_none
			// toast.
			if (temp != null && temp.size() > 0) {
				data.clear();
				data.addAll(temp);
				adapter.setData(data);
				adapter.notifyDataSetChanged();
			} else {
				T.shortT(context, R.string.my_house_none);
			}
			break;

		// 1003 is posted by onError in both requests.
		case 1003:
			T.shortT(context, R.string.no_network);
			break;

		// 1007 comes from a delete whose result is 0. It removes the row saved in position and
		// closes the swiped row.
		case 1007:
			data.remove(position);
			adapter.setData(data);
			adapter.notifyDataSetChanged();
			listview.closeOpenedItems();
			T.shortT(context, R.string.del_house_ok);
			break;
		case 1008:
			T.shortT(context, R.string.del_house_err);
			break;
		}
		// Every code, whether handled here or not, is still passed on to the base class.
		return super.handleMessage(msg);
	}

	/**
	 * 
	 * 功能描述 : 拉取我的房源接口
	 * 参数 : 
	 * 返回值 : void
	 */
	private void getMyHouse() {
		api.getMyHouse(application.getCurrentUser().getId(), new RequestListener() {
			@Override
			public void onError(TixaException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(1003);
			}

			@Override
			public void onComplete(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					// A missing "list" key or any parse error is only logged and no message is
					// posted, so the screen keeps its previous rows and shows no toast.
					JSONArray jsonArray = jsonObject.getJSONArray("list");
					List<House> temp = new ArrayList<House>();
					for (int i = 0; i < jsonArray.length(); i++) {
						temp.add(new House(jsonArray.getJSONObject(i)));
					}
					Message message = handler.obtainMessage();
					message.what = MessageCode.DATA_SUCCESS;
					message.obj = temp;
					handler.sendMessage(message);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 
	 * 功能描述 : 删除房源接口
	 * 参数 : 
	 * 返回值 : void
	 */
	private void delHouse(int id) {
		api.delHouse(id, new RequestListener() {
			@Override
			public void onError(TixaException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(1003);
			}

			@Override
			public void onComplete(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					int result = jsonObject.getInt("result");
					// Result 0 posts 1007. Any other result, or a reply without an integer result
					// field, posts 1008.
					handler.sendEmptyMessage(result == 0 ? 1007
							: 1008);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1008);
				}
			}
		});
	}
}

/*
 * Lists messages and opens a tapped one in DescriptionActivity. The refresh listener and the
 * request share the num counter: onStart resets it to zero and fetches, and each pull raises it by
 * one and fetches again. Each response is parsed into Msg objects and posted to the base list
 * handler.
 */
package com.valleren.officerental.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.valleren.officerental.R;
import com.valleren.officerental.adapter.MessageAdapter;
import com.valleren.officerental.base.BaseListActivity;
import com.valleren.officerental.config.KeyCode;
import com.valleren.officerental.config.MessageCode;
import com.valleren.officerental.model.Msg;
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

public class MessageActivity extends BaseListActivity<Msg> {
	private String topTitle;
	private TopBar topBar;
	/**
	 * This counter is read when a response arrives, not when the request is sent, so the message
	 * type depends on its value at that moment.
	 */
	private int num;

	@Override
	protected void reloadData() {
		getMessage();
	}

	@Override
	protected long getId(Msg item) {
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
				// The position is shifted down by one, so list position 1 opens the first message.
				Msg msg = (Msg) adapter.getItem(position - 1);
				if (msg != null)
					beginActivity(context, new Intent().putExtra(KeyCode.MESSAGE, msg),
							DescriptionActivity.class);
			}
		});

		listView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// After two pulls num is 2. That value is passed to api.getMessage and makes the
				// reply a TYPE_REFRESH message.
				num = num + 1;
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

		data = new ArrayList<Msg>();
		adapter = new MessageAdapter(data, context);
		super.process(savedInstanceState);
	}

	@Override
	protected void onStart() {
		// This runs on every start, so returning from the detail screen sets num back to 0 and
		// reloads the list from scratch.
		rowNum = Integer.MAX_VALUE;
		num = 0;
		getMessage();
		super.onStart();
	}

	/**
	 * 
	 * 功能描述 : 拉取消息接口
	 * 返回值 : void
	 */
	private void getMessage() {
		loadView.loading();
		api.getMessage(num, new RequestListener() {
			@Override
			public void onError(TixaException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(MessageCode.NETWORK_ERROR);
			}

			@Override
			public void onComplete(String response) {
				List<Msg> temp = new ArrayList<Msg>();
				try {
					// If parsing fails partway, the partial list is still posted, and a response
					// that is not an array yields an empty list.
					JSONArray array = new JSONArray(response);
					for (int i = 0; i < array.length(); i++) {
						temp.add(new Msg(array.getJSONObject(i)));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Message message = handler.obtainMessage();
				// The fetch with num 0 replaces the rows; a pull puts its rows on top.
				message.what = num == 0 ? MessageCode.TYPE_FIRST : MessageCode.TYPE_REFRESH;
				message.obj = temp;
				handler.sendMessage(message);
			}
		});
	}
}

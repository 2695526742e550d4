/*
 * Paged list screen built on the activity base. Subclasses set listView, loadView, adapter and
 * data in initPageView and fetch pages with getLastID as the cursor. Each result comes back as a
 * Message whose what is TYPE_FIRST, TYPE_REFRESH or TYPE_MORE and whose obj is an ArrayList of E.
 * handleMessage routes it to replace, prepend to or extend data. Pull-to-load-more stays on only
 * while pages come back full (rowNum items). Network errors show a retry view when the list is
 * empty and a short notice otherwise.
 */
package com.valleren.officerental.base;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;

import com.valleren.officerental.R;
import com.valleren.officerental.config.MessageCode;
import com.valleren.officerental.util.T;
import com.valleren.officerental.widget.LoadView;
import com.valleren.officerental.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListActivity<E> extends BaseActivity {

	protected BaseAdapter adapter;
	protected XListView listView;
	protected LoadView loadView;
	protected List<E> data;
	/**
	 * Page size: a result with at least this many items means more may exist.
	 */
	protected int rowNum = 20;

	@Override
	protected void process(Bundle savedInstanceState) {
		// listView and adapter must already be set by initPageView; load-more stays off until a
		// full first page arrives.
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The loading overlay is closed first so that the branches below can show their own state.
		loadView.close();
		switch (msg.what) {
			/** 刷新 */
			case MessageCode.TYPE_REFRESH: {
				refresh(msg);
			}break;
			/** 首次加载数据 */
			case MessageCode.TYPE_FIRST: {
				first(msg);
			}break;
			/** 加载更多 */
			case MessageCode.TYPE_MORE: {
				loadMore(msg);
			}break;
			/** 网络错误 */
			case MessageCode.NETWORK_ERROR: {
				networkError(msg);
			}break;
			default :break;
		}
		// Returns true for every code, so Handler's own handleMessage never runs.
		return true;
	}
	
	protected void first(Message msg){
		listView.stopRefresh();
		listView.setRefreshTime();
		// obj must be an ArrayList of E or null; any other type throws ClassCastException here.
		ArrayList<E> result = (ArrayList<E>) msg.obj;
		if(result != null && result.size() > 0){
			data.clear();
			data.addAll(result);
			adapter.notifyDataSetChanged();
			listView.setRefreshTime();
			// With rowNum 20, a first page of 20 items turns load-more on and a page of 7 turns it
			// off.
			if(result.size() >= rowNum){
				listView.setPullLoadEnable(true);
			}else{
				listView.setPullLoadEnable(false);
			}
		}else {
			// An empty result leaves data as it was and shows the empty state.
			loadView.noData();
		}
	}
	
	protected void refresh(Message msg){
		listView.stopRefresh();
		listView.setRefreshTime();
		ArrayList<E> result = (ArrayList<E>) msg.obj;
		if(result != null && result.size() > 0){
			// Newer items go to the front. The check uses the total size, so data of 15 plus 5 new
			// reaches 20 and enables load-more; this path never turns it off.
			data.addAll(0, result);
			adapter.notifyDataSetChanged();
			if(data.size() >= rowNum){
				listView.setPullLoadEnable(true);
			}
		}
	}
	
	protected void loadMore(Message msg){
		listView.stopLoadMore();
		ArrayList<E> result = (ArrayList<E>) msg.obj;
		if (result != null && result.size() > 0) {
			data.addAll(result);
			adapter.notifyDataSetChanged();
			// A short page marks the end: 12 items against rowNum 20 turns load-more off, and so
			// does an empty result.
			if(result.size() < rowNum){
				listView.setPullLoadEnable(false);
			}
		} else {
			listView.setPullLoadEnable(false);
		}
	}

	protected void networkError(Message msg){
		listView.stopRefresh();
		listView.stopLoadMore();
		// msg.what is NETWORK_ERROR when this is reached through handleMessage, so only the
		// empty-data checks decide which state shows.
		if(msg.what == MessageCode.TYPE_FIRST || data == null || data.size() == 0){
			loadView.noNetWork(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The retry click shows the loading state and asks the subclass to fetch
					// again.
					loadView.loading();
					reloadData();
				}
			});
		}else{
			T.shortT(context, R.string.no_network);
		}
	}
	
	protected abstract void reloadData();
	
    /**
     * @param what 方向: -1 刷新取首条ID, 0 首次加载取0, 1 加载更多取末条ID
     * @return 对应的ID
     */
    protected long getLastID(int what){
    	long lastID = 0l;
    	long headerID = 0l;
    	long footerID = 0l;
    	// Ids are read only when data has items, so with an empty list every direction gives 0.
    	if(data != null && data.size() > 0){
    		headerID = getId(data.get(0));
    		footerID = getId(data.get(data.size()-1));
    	}
    	// With data ids running from 50 at the head to 31 at the tail, refresh gives 50, more
    	// gives 31, first gives 0, and an unknown code gives 0.
    	switch (what) {
		case MessageCode.TYPE_REFRESH:
			lastID = headerID;
			break;
		case MessageCode.TYPE_FIRST:
			lastID = 0;
			break;
		case MessageCode.TYPE_MORE:
			lastID = footerID;
			break;
		default:
			break;
		}
    	return lastID;
    }
    
    /**
     * Returns the id of one item, used as the paging cursor.
     */
    protected  abstract long getId(E e);
    
}

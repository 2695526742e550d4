/*
 * Fragment version of the paged list: subclasses set listView, loadView, a MyBaseAdapter of E and
 * data, and request pages with getLastID as the cursor. Results arrive on the handler with what
 * set to TYPE_FIRST, TYPE_REFRESH or TYPE_MORE and obj holding an ArrayList of E. Each branch
 * updates data, hands it to the adapter through setData, and then notifies the adapter. Load-more
 * is enabled only after full pages of rowNum items.
 */
package com.valleren.officerental.base;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.valleren.officerental.R;
import com.valleren.officerental.config.MessageCode;
import com.valleren.officerental.util.T;
import com.valleren.officerental.widget.LoadView;
import com.valleren.officerental.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment<E> extends BaseFragment {

	protected MyBaseAdapter<E> adapter;
	protected XListView listView;
	protected LoadView loadView;
	protected List<E> data;
	/**
	 * Page size: a page of at least this many items suggests that more remain.
	 */
	protected int rowNum = 20;

	@Override
	protected void process(Bundle savedInstanceState) {
		// Runs in onActivityCreated, after initPageView has set listView and adapter; load-more
		// starts off.
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Closing the overlay first lets noData or noNetWork below show their state instead.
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
				networkError();
			}break;
			default :break;
		}
		// Every code is treated as consumed, so Handler's own handleMessage never runs.
		return true;
	}

	protected void first(Message msg){
		// Also ends a pull-down refresh, which reloads the first page. A null or empty result
		// leaves data untouched and shows the empty state.
		listView.stopRefresh();
		ArrayList<E> result = (ArrayList<E>) msg.obj;
		if(result != null && result.size() > 0){
			data.clear();
			data.addAll(result);
			// The adapter is handed the list again before each notify, so it shows the current
			// data.
			adapter.setData(data);
			adapter.notifyDataSetChanged();
			listView.setRefreshTime();
			// With rowNum 20, a 20-item page enables load-more and a 9-item page disables it.
			if(result.size() >= rowNum){
				listView.setPullLoadEnable(true);
			}else{
				listView.setPullLoadEnable(false);
			}
		}else {
			loadView.noData();
		}
	}

	protected void refresh(Message msg){
		listView.stopRefresh();
		listView.setRefreshTime();
		ArrayList<E> result = (ArrayList<E>) msg.obj;
		if(result != null && result.size() > 0){
			// New items are prepended. The check uses the total size, so 15 existing plus 5 new
			// makes 20 and enables load-more; this path never disables it.
			data.addAll(0, result);
			adapter.setData(data);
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
			adapter.setData(data);
			adapter.notifyDataSetChanged();
			// A page shorter than rowNum, such as 12 of 20, or an empty page ends load-more.
			if(result.size() < rowNum){
				listView.setPullLoadEnable(false);
			}
		} else {
			listView.setPullLoadEnable(false);
		}
	}

	protected void networkError(){
		listView.stopRefresh();
		listView.stopLoadMore();
		// An empty list shows the full-screen retry view; a list that already has items keeps them
		// and only shows a short notice.
		if(data == null || data.size() == 0){
			loadView.noNetWork(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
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
    	// With an empty or null list both ids stay 0, so refresh and more then also give 0.
    	if(data != null && data.size() > 0){
    		headerID = getId(data.get(0));
    		footerID = getId(data.get(data.size()-1));
    	}
    	// For ids running from 50 at the head to 31 at the tail, refresh gives 50, more gives 31,
    	// and first or any other code gives 0.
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

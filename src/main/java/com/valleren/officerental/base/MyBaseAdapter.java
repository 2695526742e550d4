package com.valleren.officerental.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 列表 Adapter 基类, 子类只写 getView
 */
public abstract class MyBaseAdapter<E> extends BaseAdapter {

	protected List<E> data;
	protected Context context;
	protected LayoutInflater mInflater;
	protected ImageLoader mImageLoader;

	public MyBaseAdapter(List<E> data, Context context) {
		this.data = data;
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.mImageLoader = ImageLoader.getInstance();
	}

	public void setData(List<E> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}

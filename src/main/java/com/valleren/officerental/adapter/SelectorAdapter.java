package com.valleren.officerental.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valleren.officerental.R;
import com.valleren.officerental.model.City;
import com.valleren.officerental.widget.TabBar;

import java.util.List;

/**
 * 首页筛选面板: 区域页列出 City, 其他页列出文字
 */
public class SelectorAdapter extends BaseAdapter {

	private Context context;
	private int type;
	private List<City> citys;
	private String[] types;

	public SelectorAdapter(Context context) {
		this.context = context;
	}

	public void setCitys(List<City> citys) {
		this.citys = citys;
	}

	public void setTypes(String[] types) {
		this.types = types;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public int getCount() {
		if (type == TabBar.TAB_AREA) {
			return citys == null ? 0 : citys.size();
		}
		return types == null ? 0 : types.length;
	}

	@Override
	public Object getItem(int position) {
		return type == TabBar.TAB_AREA ? citys.get(position) : types[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.listitem_selector, parent, false);
		}
		Object item = getItem(position);
		((TextView) view.findViewById(R.id.tv_item_selector)).setText(
				item instanceof City ? ((City) item).getName() : (String) item);
		return view;
	}
}

package com.valleren.officerental.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valleren.officerental.R;
import com.valleren.officerental.base.MyBaseAdapter;
import com.valleren.officerental.model.City;

import java.util.List;

public class CityAdapter extends MyBaseAdapter<City> {

	public CityAdapter(List<City> data, Context context) {
		super(data, context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = mInflater.inflate(R.layout.listitem_city, parent, false);
		}
		((TextView) view.findViewById(R.id.tv_item_city)).setText(data.get(position).getName());
		return view;
	}
}

package com.valleren.officerental.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valleren.officerental.R;
import com.valleren.officerental.base.MyBaseAdapter;
import com.valleren.officerental.model.Msg;

import java.util.List;

public class MessageAdapter extends MyBaseAdapter<Msg> {

	public MessageAdapter(List<Msg> data, Context context) {
		super(data, context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = mInflater.inflate(R.layout.listitem_message, parent, false);
		}
		Msg msg = data.get(position);
		((TextView) view.findViewById(R.id.tv_item_title)).setText(msg.getTitle());
		((TextView) view.findViewById(R.id.tv_item_time)).setText(msg.getPushTime());
		((TextView) view.findViewById(R.id.tv_item_content)).setText(msg.getContent());
		return view;
	}
}

package com.valleren.officerental.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valleren.officerental.R;

/**
 * 底部弹出的单选列表, 点一项回调它的位置并关闭
 */
public class LXBottomDialog extends Dialog {

	public interface onPositionClickListener {
		void onClick(int position);
	}

	public LXBottomDialog(Context context, String[] items, final onPositionClickListener listener) {
		super(context, R.style.transparentFrameWindowStyle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(context, R.layout.public_bottom_dialog, null);
		setContentView(view);
		ListView list = (ListView) view.findViewById(R.id.list_funitem);
		list.setAdapter(new ArrayAdapter<String>(context, R.layout.public_listitem_bottom_dialog, items));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				listener.onClick(position);
				dismiss();
			}
		});
		view.findViewById(R.id.btn_cansel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setCanceledOnTouchOutside(true);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}

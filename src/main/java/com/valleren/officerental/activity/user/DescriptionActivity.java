/*
 * Shows either a pushed message or the about text, depending on which extra the intent carries. A
 * Msg under MESSAGE takes precedence and fills the title, content and push time. Otherwise a
 * non-empty ABOUT string fills only the content and hides the title, time and divider. With
 * neither extra, the layout is left as inflated.
 */
package com.valleren.officerental.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valleren.officerental.R;
import com.valleren.officerental.base.BaseActivity;
import com.valleren.officerental.config.KeyCode;
import com.valleren.officerental.model.Msg;
import com.valleren.officerental.util.StrUtil;
import com.valleren.officerental.widget.TopBar;

public class DescriptionActivity extends BaseActivity {
	private TopBar topBar;
	private TextView tvTitle, tvContent, tvTime;
	private View line;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_description;
	}

	@Override
	protected void initPageView() {
		topBar = (TopBar) findViewById(R.id.topbar);
		tvTitle = (TextView) findViewById(R.id.tv_des_title);
		tvContent = (TextView) findViewById(R.id.tv_des_content);
		tvTime = (TextView) findViewById(R.id.tv_des_time);
		line = findViewById(R.id.line);
	}

	@Override
	protected void initPageViewListener() {

	}

	@Override
	protected void process(Bundle savedInstanceState) {
		Msg msg = (Msg) getIntent().getSerializableExtra(KeyCode.MESSAGE);
		String about = getIntent().getStringExtra(KeyCode.ABOUT);
		if (msg != null)
			try {
				topBar.setTitle(getString(R.string.message_detail));
				tvTitle.setText(msg.getTitle());
				tvContent.setText(msg.getContent());
				tvTime.setText(msg.getPushTime());
			} catch (Exception e) {
				e.printStackTrace();
			}
		else if (StrUtil.isNotEmpty(about)) {
			topBar.setTitle(getString(R.string.setting_about));
			tvContent.setText(about);
			tvTitle.setVisibility(View.GONE);
			tvTime.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		}
	}
}

/*
 * Settings screen that fetches the about text, QR image path, service phone and download URL once
 * in process and keeps them in fields that the row click handlers read. Each handler opens its
 * screen, dials or browses only when its field is non-empty, and otherwise shows the
 * setting_waring toast. Taps made before the response arrives, or after a failed request,
 * therefore only warn. The cache row opens a confirm dialog that is built in process, so process
 * must have run before that row is tapped.
 */
package com.valleren.officerental.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valleren.officerental.R;
import com.valleren.officerental.activity.user.DescriptionActivity;
import com.valleren.officerental.base.BaseFragment;
import com.valleren.officerental.config.KeyCode;
import com.valleren.officerental.net.RequestListener;
import com.valleren.officerental.net.TixaException;
import com.valleren.officerental.util.StrUtil;
import com.valleren.officerental.util.T;
import com.valleren.officerental.widget.SFDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingFragment extends BaseFragment {
	private static final String TAG = "SettingFragment";
	private TextView tvAbout, tvQrcode, tvClean, tvCall, tvPoint;
	/**
	 * These stay null until getAbout succeeds. A key absent from the response leaves its field
	 * empty, and the click handlers treat that the same as null.
	 */
	private String imgPath, aboutInfo, phoneNum, webUrl;
	// 对话框
	private SFDialog dialog;

	@Override
	protected int initPageLayoutID() {
		return R.layout.fragment_setting;
	}

	@Override
	protected void initPageView(ViewGroup rootView) {
		tvAbout = (TextView) rootView.findViewById(R.id.tv_setting_about);
		tvQrcode = (TextView) rootView.findViewById(R.id.tv_setting_qrcode);
		tvClean = (TextView) rootView.findViewById(R.id.tv_setting_clean);
		tvCall = (TextView) rootView.findViewById(R.id.tv_setting_call);
		tvPoint = (TextView) rootView.findViewById(R.id.tv_setting_point);
	}

	@Override
	protected void initPageViewListener() {
		tvAbout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (StrUtil.isNotEmpty(aboutInfo))
					beginActivity(new Intent().putExtra(KeyCode.ABOUT, aboutInfo),
							DescriptionActivity.class);
				else
					T.shortT(context, R.string.setting_waring);
			}
		});
		tvQrcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (StrUtil.isNotEmpty(imgPath))
					beginActivity(new Intent().putExtra(KeyCode.QR_CODE, imgPath),
							QRCodeActivity.class);
				else
					T.shortT(context, R.string.setting_waring);
			}
		});
		tvClean.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is shown through the fragment manager under this fragment's TAG.
				dialog.show(getFragmentManager(), TAG);
			}
		});

		tvCall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (StrUtil.isNotEmpty(phoneNum)) {
					// ACTION_CALL places the call at once instead of only opening the dialer with
					// the number filled in.
					Intent intent = new Intent(Intent.ACTION_CALL, Uri
							.parse("tel:" + phoneNum));
					startActivity(intent);
				} else
					T.shortT(context, R.string.setting_waring);
			}
		});
		tvPoint.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (StrUtil.isNotEmpty(webUrl)) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					Uri content_url = Uri.parse(StrUtil.formatUrlHasHttp(webUrl, "http://"));
					intent.setData(content_url);
					startActivity(intent);
				} else
					T.shortT(context, R.string.setting_waring);
			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// Confirming clears the image caches; both buttons dismiss the dialog.
		dialog = new SFDialog(new SFDialog.SFDialogListener() {
			@Override
			public void onRightBtnClick() {
				mImageLoader.clearMemoryCache();
				mImageLoader.clearDiskCache();
				dialog.dismissAllowingStateLoss();
			}

			@Override
			public void onLeftBtnClick() {
				dialog.dismissAllowingStateLoss();
			}
		}, true);
		dialog.setContent("确认清除所有缓存！");
		getAbout();
	}

	private void getAbout() {
		// A failed request is only logged, so all four fields keep their current values. A
		// response that is not a JSON object throws in the constructor before any field is
		// assigned, which likewise leaves every field unchanged.
		api.getAbout(new RequestListener() {
			@Override
			public void onError(TixaException e) {
				e.printStackTrace();
			}

			@Override
			public void onComplete(String response) {
				try {
					JSONObject object = new JSONObject(response);
					imgPath = object.optString("qecore");
					aboutInfo = object.optString("about");
					phoneNum = object.optString("servicePhone");
					webUrl = object.optString("downloadUrl");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}

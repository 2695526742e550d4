/*
 * Shows one House that arrives as a serializable Intent extra, filling the image pager and text
 * views from it in process and offering call, SMS, collect and WeChat share actions. The click
 * handlers read data, dialog and wxApi, which are set in process, so they rely on it having run
 * before any click. A collect request posts a MessageCode to handler, and handleMessage closes the
 * loading dialog and shows the matching toast. The share dialog's two buttons both go through
 * shareToWX, differing only in the scene flag.
 */
package com.valleren.officerental.activity.house;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valleren.officerental.R;
import com.valleren.officerental.base.BaseActivity;
import com.valleren.officerental.config.KeyCode;
import com.valleren.officerental.config.MessageCode;
import com.valleren.officerental.model.House;
import com.valleren.officerental.net.RequestListener;
import com.valleren.officerental.net.TixaException;
import com.valleren.officerental.util.T;
import com.valleren.officerental.widget.ImageViewPager;
import com.valleren.officerental.widget.ShareBottomDialog;
import com.valleren.officerental.widget.TopBar;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailActivity extends BaseActivity {

	private TopBar topBar;
	private ImageViewPager imageViewPager;
	private TextView tvHouse;
	private TextView tvTime;
	private TextView tvRent;
	private TextView tvJzmj;
	private TextView tvSymj;
	private TextView tvFloor;
	private TextView tvProperty;
	private TextView tvLv;
	private TextView tvPay;
	private TextView tvType;
	private TextView tvZx;
	private TextView tvInfo;
	private TextView tvAddress;
	private TextView tvName;
	private TextView tvPhone;
	private TextView tvCall;
	private TextView tvMsg;
	private ShareBottomDialog dialog;

	private House data;
	private IWXAPI wxApi;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_detail;
	}

	@Override
	protected void initPageView() {
		topBar = (TopBar) findViewById(R.id.topbar);
		imageViewPager = (ImageViewPager) findViewById(R.id.vp_detail);
		tvHouse = (TextView) findViewById(R.id.tv_detail_house);
		tvTime = (TextView) findViewById(R.id.tv_detail_time);
		tvRent = (TextView) findViewById(R.id.tv_detail_rent);
		tvJzmj = (TextView) findViewById(R.id.tv_detail_jzmj);
		tvSymj = (TextView) findViewById(R.id.tv_detail_symj);
		tvFloor = (TextView) findViewById(R.id.tv_detail_floor);
		tvProperty = (TextView) findViewById(R.id.tv_detail_property);
		tvLv = (TextView) findViewById(R.id.tv_detail_lv);
		tvPay = (TextView) findViewById(R.id.tv_detail_pay);
		tvType = (TextView) findViewById(R.id.tv_detail_type);
		tvZx = (TextView) findViewById(R.id.tv_detail_zx);
		tvInfo = (TextView) findViewById(R.id.tv_detail_info);
		tvAddress = (TextView) findViewById(R.id.tv_detail_address);
		tvName = (TextView) findViewById(R.id.tv_detail_name);
		tvPhone = (TextView) findViewById(R.id.tv_detail_phone);
		tvCall = (TextView) findViewById(R.id.tv_detail_call);
		tvMsg = (TextView) findViewById(R.id.tv_detail_msg);
	}

	@Override
	protected void initPageViewListener() {
		// The two right buttons map to collect and share, the left one closes the page.
		topBar.setListener(new TopBar.OnTopbarClickListener() {

			@Override
			public void onRightClick2(View v) {
				addCollection();
			}

			@Override
			public void onRightClick(View v) {
				dialog.show();
			}

			@Override
			public void onLeftClick(View v) {
				finish();
			}
		});

		tvCall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_CALL places the call directly instead of opening the dialer, which on
				// Android needs the CALL_PHONE permission.
				Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + data.getPhone()));
				startActivity(phoneIntent);
			}
		});

		tvMsg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The smsto URI opens a messaging app with the house contact's number already
				// filled in.
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + data.getPhone()));
				startActivity(intent);
			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		data = (House) getIntent().getSerializableExtra(KeyCode.HOUSE);

		// The same AppID string resource both creates the API object and registers it before any
		// share request is sent.
		wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.AppID));
		wxApi.registerApp(getString(R.string.AppID));

		dialog = new ShareBottomDialog(context);
		dialog.setPositionClickListener(new ShareBottomDialog.onPositionClickListener() {

			@Override
			public void onShareWXQ() {
				// shareToWX(false) selects the chat scene and shareToWX(true) the timeline scene.
				shareToWX(false);
			}

			@Override
			public void onShareWX() {
				shareToWX(true);
			}
		});

		// A failure in any setText below stops the remaining fields from being filled, since they
		// share this one try block.
		try {
			imageViewPager.setImages(data.getImagePath());
			tvHouse.setText(data.getFloorName());
			tvTime.setText(data.getHouseTime());
			// Price, areas and floor are shown as raw numbers with a fixed unit suffix appended.
			tvRent.setText(data.getPrice() + "元/平米/月");
			tvJzmj.setText(data.getBuildArea() + "m");
			tvSymj.setText(data.getUseArea() + "m");
			tvFloor.setText(data.getFloor() + "层");
			tvProperty.setText(data.getWuyePrice() + "元/平米/月");

			// These four values are used as array indexes, so each must lie in its CommitActivity
			// array; otherwise the catch below is reached. zxType is stored as ZX position less one.
			tvLv.setText(CommitActivity.LV[data.getGrade()]);
			tvPay.setText(CommitActivity.PAY[data.getPayType()]);
			tvType.setText(CommitActivity.TYPE[data.getHouseType()]);
			tvZx.setText(CommitActivity.ZX[data.getZxType() + 1]);
			tvInfo.setText(data.getFloorDetail());
			tvAddress.setText(data.getFloorAddress());
			tvName.setText(data.getLinkMan());
			tvPhone.setText(data.getPhone());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Every message closes the loading dialog, including codes with no toast below, before the
		// base class handles it.
		dismissLoadingDialog();
		switch (msg.what) {
		case MessageCode.Collect.SUCCESS:
			T.shortT(context, R.string.collection_success);
			break;
		case MessageCode.Collect.FAIL:
			T.shortT(context, R.string.collection_fail);
			break;
		case MessageCode.NETWORK_ERROR:
			T.shortT(context, R.string.no_network);
			break;
		}

		return super.handleMessage(msg);
	}

	/**
	 * The type flag picks the WeChat scene: true sends to the timeline, false to a chat session.
	 */
	private void shareToWX(boolean type) {
		if (!wxApi.isWXAppInstalled()) {
			T.shortT(context, "请安装微信客户端");
		} else {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = "http://www.baidu.com";
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = data.getFloorName();
			msg.description = data.getFloorDetail();

			// A thumbnail is attached only when the first image path exists and is non-empty;
			// otherwise the message goes out with title and description only.
			if (data.getImagePath().size() > 0 && !data.getImagePath().get(0).isEmpty()) {
				// The image is loaded synchronously, scaled to 150x150, and both bitmaps are
				// recycled: the original here, the thumbnail inside bmpToByteArray.
				Bitmap bmp = mImageLoader.loadImageSync(data.getImagePath().get(0));
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
				bmp.recycle();
				msg.thumbData = bmpToByteArray(thumbBmp, true);
			}

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds gives each request a distinct transaction string.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			req.scene = type ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

			wxApi.sendReq(req);
		}
	}

	private void addCollection() {
		// The loading dialog opened here is closed in handleMessage for whichever message the
		// reply produces.
		showLoadingDialog(R.string.dialog_submit);
		api.addColection(application.getCurrentUser().getId(), data.getId(), new RequestListener() {

			@Override
			public void onError(TixaException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(MessageCode.NETWORK_ERROR);
			}

			@Override
			public void onComplete(String response) {
				try {
					JSONObject object = new JSONObject(response);
					// A result of 0 counts as success; any other value, or a missing or unparsable
					// result, is reported as a failed collect.
					handler.sendEmptyMessage(object.getInt("result") == 0 ? MessageCode.Collect.SUCCESS : MessageCode.Collect.FAIL);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(MessageCode.Collect.FAIL);
				}
			}
		});
	}

	/**
	 * Encodes the bitmap as PNG into memory and returns the bytes; with needRecycle true the
	 * bitmap is recycled right after compressing, so the caller must not use it afterwards.
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp,
			final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			// Closing a ByteArrayOutputStream has no effect on the bytes already copied out by
			// toByteArray.
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}

/*
 * Shows the image at the URL passed in the QR_CODE extra, sized as a square that fits the screen
 * width and centered in its parent.
 */
package com.valleren.officerental.activity.setting;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valleren.officerental.R;
import com.valleren.officerental.base.BaseActivity;
import com.valleren.officerental.config.KeyCode;
import com.valleren.officerental.util.StrUtil;

public class QRCodeActivity extends BaseActivity {
	private ImageView imageView;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_qrcode;
	}

	@Override
	protected void initPageView() {
		imageView = (ImageView) findViewById(R.id.iv_qrcode);
	}

	@Override
	protected void initPageViewListener() {

	}

	@Override
	protected void process(Bundle savedInstanceState) {
		String url = getIntent().getStringExtra(KeyCode.QR_CODE);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		// The side of the square is the screen width minus 100 pixels, so a 1080-pixel-wide
		// display gives a 980 by 980 image.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width - 100, width - 100);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		imageView.setLayoutParams(params);
		// The URL goes through StrUtil.formatUrlHasHttp before the shared image loader fetches it
		// into the view.
		mImageLoader.displayImage(StrUtil.formatUrlHasHttp(url), imageView);
	}

}

/*
 * Shows a swipeable row of images loaded from URLs, with a row of dots marking the current page.
 * Callers pass images either as one comma-separated string or as a list. Both paths fill imgs,
 * then rebuild the dots, then install a fresh adapter, in that order. The adapter reads imgs for
 * its page count and URLs. The page-change listener keeps exactly one dot selected for the page in
 * view, and while a page is dragged the parent views are asked not to take over the touch stream.
 */
package com.valleren.officerental.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.L;
import com.valleren.officerental.R;
import com.valleren.officerental.util.PixelUtil;
import com.valleren.officerental.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageViewPager extends RelativeLayout implements View.OnClickListener {
	private static final String TAG = "ImageViewPager";

	private String images;
	private Context mContext;
	private ViewPager viewPager;
	private ViewGroup indicators;
	private ImageLoader mImageLoader;

	public ImageViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		mImageLoader = ImageLoader.getInstance();
		LayoutInflater.from(context).inflate(R.layout.image_view_pager, this);
		viewPager = (ViewPager) findViewById(R.id.pager);
		indicators = (ViewGroup) findViewById(R.id.indicators);

	}

	/**
	 * Page URLs shared by the dot row and the adapter; replaced as a whole on every setImages
	 * call.
	 */
	private List<String> imgs;

	public void setImages(String images) {
		this.images = images;
		imgs = new ArrayList<String>();
		// Empty pieces are skipped, so "a.jpg,,b.jpg" gives two pages; each kept piece goes
		// through StrUtil.formatUrlHasHttp before it is stored.
		String[] img = images.split(",");
		if(img == null || img.length <= 0){
			return;
		}
		for (int i = 0; i < img.length; i++) {
			if(TextUtils.isEmpty(img[i])){
				continue;
			}
			imgs.add(StrUtil.formatUrlHasHttp(img[i]));
		}
		initIndicator();
		initViewPager();

	}
	public void setImages(List<String> imagePath) {
		// The list is kept as given, not copied, so from then on the adapter reads the caller's
		// list.
		this.imgs = imagePath;
		initIndicator();
		initViewPager();
	}

	/**
	 * The old dots are removed first, so each setImages gets one dot per page. With zero or one
	 * image the row is hidden but its dots are still created.
	 */
	private void initIndicator() {
		indicators.removeAllViews();
		if (imgs.size() <= 1) {
			indicators.setVisibility(View.GONE);
		} else {
			indicators.setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < imgs.size(); i++) {
			ImageView indicator = new ImageView(mContext);
			indicator.setImageResource(R.drawable.indicator_selector);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(PixelUtil.dp2px(mContext, 16),
					PixelUtil.dp2px(mContext, 16));
			indicator.setLayoutParams(params);
			indicator.setPadding(PixelUtil.dp2px(mContext, 4), 0, PixelUtil.dp2px(mContext, 4), 0);

			indicators.addView(indicator);
			if (i == 0) {
				indicator.setSelected(true);
			}
		}
	}

	/**
	 * Selects the dot whose index equals position and clears every other one, so swiping from page
	 * 0 to page 2 leaves only the third dot selected.
	 */
	private void selectIndicator(int position) {
		for (int i = 0; i < indicators.getChildCount(); i++) {
			boolean selected = (i == position);
			indicators.getChildAt(i).setSelected(selected);
		}
	}

	private void initViewPager() {
		viewPager.setAdapter(new MyPagerAdapter());
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				selectIndicator(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// 拖动过程中禁止父控件拦截触摸事件
				L.d(TAG, "onPageScrollStateChanged " + state);
				if (state == ViewPager.SCROLL_STATE_DRAGGING) {
					viewPager.requestDisallowInterceptTouchEvent(true);
				} else {
					// Any state other than dragging, such as idle or settling, hands touch
					// interception back to the parents.
					viewPager.requestDisallowInterceptTouchEvent(false);
				}

			}
		});

	}

	class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imgs.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page is keyed by its own view, the one returned by instantiateItem.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(mContext);
			// Each page gets a new ImageView whose picture is loaded by the shared ImageLoader;
			// the position tag and the click listener route taps to this view's onClick.
			mImageLoader.displayImage(imgs.get(position), imageView);
			imageView.setTag(position);
			imageView.setOnClickListener(ImageViewPager.this);
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	@Override
	public void onClick(View v) {

	}
}

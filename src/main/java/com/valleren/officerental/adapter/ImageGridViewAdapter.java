/*
 * Shows media items as square thumbnails one third of the screen wide and lets the user toggle
 * their selection up to a limit. selectNum is the shared count of selected items: clicks change
 * it, setSelectNum sets it from outside, and each click compares it with maxLimiteNum. A click
 * flips the model's status, updates the count, reports to CheckBoxTextViewListener and redraws.
 * With isShowNumber on, selected cells show the model's position plus one instead of a check mark.
 * Video mode skips thumbnail loading. The context must be an Activity.
 */
package com.valleren.officerental.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.valleren.officerental.R;
import com.valleren.officerental.config.MediaChooserConstants;
import com.valleren.officerental.config.MediaModel;
import com.valleren.officerental.util.DeviceUtil;

import java.io.File;
import java.util.List;

@SuppressLint("NewApi")
public class ImageGridViewAdapter extends ArrayAdapter<MediaModel> {
	private Context mContext;
	private LayoutInflater viewInflater;
	private List<MediaModel> mGalleryModelList;
	/**
	 * Compared with maxLimiteNum on each click rather than recounting status flags, so callers
	 * with preselected models must set it through setSelectNum.
	 */
	private int selectNum = 0;
	private int maxLimiteNum = MediaChooserConstants.MAX_MEDIA_LIMIT;
	/**
	 * When true, selected cells hide the check and show the model's position + 1.
	 */
	private boolean isShowNumber = false;
	/**
	 * When true, getView loads no thumbnail and only sets up the selection controls.
	 */
	private boolean mIsFromVideo = false;
	/**
	 * Screen width in pixels, read once in the constructor. Each cell is a third of it.
	 */
	private int mWidth;

	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public int getMaxLimiteNum() {
		return maxLimiteNum;
	}

	public void setMaxLimiteNum(int maxLimiteNum) {
		// Zero or negative values are ignored and the previous limit is kept.
		if (maxLimiteNum > 0) {
			this.maxLimiteNum = maxLimiteNum;
		}
	}

	public List<MediaModel> getmGalleryModelList() {
		return mGalleryModelList;
	}

	/**
	 * getCount, getItem and getView read this field, so the new list is used on the next redraw.
	 */
	public void setmGalleryModelList(List<MediaModel> mGalleryModelList) {
		this.mGalleryModelList = mGalleryModelList;
	}

	public ImageGridViewAdapter(Context context, int textViewResourceId, List<MediaModel> categories, boolean isFromVideo) {
		super(context, textViewResourceId, categories);
		this.mGalleryModelList = categories;
		mContext = context;

		mIsFromVideo = isFromVideo;

		// Casts the context to Activity, so any other context throws ClassCastException.
		Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
		mWidth = display.getWidth();

		viewInflater = LayoutInflater.from(context);

		// Every state uses the loading drawable. RGB_565 uses 2 bytes per pixel against 4 for
		// ARGB_8888, and images fade in over 400 ms.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.jar_share_loading).showImageForEmptyUri(R.drawable.jar_share_loading).showImageOnFail(R.drawable.jar_share_loading).cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).resetViewBeforeLoading(false).displayer(new FadeInBitmapDisplayer(400, true, false, false)).bitmapConfig(Bitmap.Config.RGB_565).build();

	}

	@Override
	public int getCount() {
		// Overridden so the count comes from mGalleryModelList, not ArrayAdapter's own storage.
		return this.mGalleryModelList.size();
	}

	@Override
	public MediaModel getItem(int position) {
		return mGalleryModelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the id.
		return position;
	}

	class ViewHolder {
		ImageView imageView;
		CheckedTextView checkBoxTextView;
		TextView numberView;
		View checkBoxParent;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = viewInflater.inflate(R.layout.jar_media_chooser_view_grid_item, parent, false);
			holder = new ViewHolder();
			holder.checkBoxTextView = (CheckedTextView) convertView.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageViewFromMediaChooserGridItemRowView);
			holder.numberView = (TextView) convertView.findViewById(R.id.numberViewFromMediaChooserGridItemRowView);
			holder.checkBoxParent = convertView.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView_parent);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();

		// For example, a width of 1080 px gives 360 by 360 px cells.
		params.width = mWidth / 3;
		params.height = mWidth / 3;
		holder.imageView.setLayoutParams(params);

		if (mIsFromVideo == false) {

			String imgPath = "";
			if (mGalleryModelList.get(position).url.startsWith("file://")) {
				imgPath = mGalleryModelList.get(position).url;
			} else {
				imgPath = "file://" + mGalleryModelList.get(position).url;
			}

			int jarDP = DeviceUtil.dip2px(mContext, 80f);

			ImageViewAware imageViewAware = new ImageViewAware(holder.imageView) {
				// 按 80dp 见方解码缩略图
				@Override
				public int getWidth() {
					return jarDP;
				}

				@Override
				public int getHeight() {
					return jarDP;
				}
			};

			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext).threadPriority(4).defaultDisplayImageOptions(options).threadPoolSize(3).discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.FIFO).build();
			ImageLoader.getInstance().init(config);
			imageLoader = ImageLoader.getInstance();
			imageLoader.displayImage(imgPath, imageViewAware, options);
		}

		// Hidden on every bind because rows are recycled. It is shown again below only for a
		// selected item in numbering mode.
		holder.numberView.setVisibility(View.GONE);

		// With a limit of one, the checkbox is hidden and no click listener is attached.
		if (maxLimiteNum == 1) {
			holder.checkBoxTextView.setVisibility(View.GONE);
		} else {
			if (isShowNumber) {
				// Restores the alpha that a recycled row may have set to zero.
				holder.checkBoxTextView.setAlpha(1.0f);
			}
			if (mGalleryModelList.get(position).status && isShowNumber) {
				holder.checkBoxTextView.setAlpha(0.0f);
				holder.numberView.setVisibility(View.VISIBLE);
				holder.numberView.setText((mGalleryModelList.get(position).position + 1) + "");
			}

			holder.checkBoxTextView.setChecked(mGalleryModelList.get(position).status);
			holder.checkBoxParent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(android.view.View v) {
					if (mGalleryModelList.get(position).status == false) {
						// Only selecting is checked. When the count already equals the limit, for
						// example 9 of 9, the click is reported as full and nothing changes. A
						// file that fails the size check is reported as too large.
						if (maxLimiteNum == selectNum) {
							itemListener.onItemNumFull();
							return;
						} else if (MediaChooserConstants.ChekcMediaFileSize(new File(mGalleryModelList.get(position).url), false) != 0) {
							itemListener.onItemSizeTooLong();
							return;
						}
					}
					if (mGalleryModelList.get(position).status == false) {
						selectNum++;
					} else {
						selectNum--;
					}
					// The count is updated before the flip, and the listener gets the new status
					// and URL, then the new count.
					mGalleryModelList.get(position).status = !mGalleryModelList.get(position).status;
					if (itemListener != null) {
						itemListener.onItemClick(mGalleryModelList.get(position).status, mGalleryModelList.get(position).url);
						itemListener.onItemNum(selectNum);
					}
					// Redraws so check marks and order numbers refresh on every cell.
					ImageGridViewAdapter.this.notifyDataSetChanged();
				}
			});
		}

		return convertView;
	}

	private CheckBoxTextViewListener itemListener;

	public void setCheckBoxTextViewListener(CheckBoxTextViewListener itemListener) {
		this.itemListener = itemListener;
	}

	public interface CheckBoxTextViewListener {
		public void onItemClick(boolean check, String url);

		public void onItemSizeTooLong();

		public void onItemNumFull();

		public void onItemNum(int num);
	}

	/**
	 * Sets the count the limit check uses, without touching any model's status.
	 */
	public void setSelectNum(int num) {
		selectNum = num;
	}

	/**
	 * Read in getView, so it affects only cells drawn afterwards.
	 */
	public void setShowNumber(boolean isShow) {
		this.isShowNumber = isShow;
	}
}

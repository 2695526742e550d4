/*
 * Shows a grid of the device's images from the media store, newest first, and lets the user pick
 * up to a limit taken from the launching intent. The chosen file paths and an original-image flag
 * are returned as the activity result. onCreate reads the limit and starting count, queries the
 * images, and hands the cursor to setAdapter. setAdapter builds a model for each existing file,
 * marks the paths the caller preselected, and wires the adapter and grid click handlers. Selection
 * state lives in mSelectedItems, mSelectedNum and each model's status and position flags, which
 * every handler must keep in step.
 */
package com.valleren.officerental.activity.house;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valleren.officerental.R;
import com.valleren.officerental.adapter.ImageGridViewAdapter;
import com.valleren.officerental.config.MediaChooserConstants;
import com.valleren.officerental.config.MediaModel;
import com.valleren.officerental.widget.TopBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public class ImageHomeActivity extends Activity {

	/**
	 * Toast text shown when the adapter reports through onItemNumFull.
	 */
	public static final String MAX_SELECT_COUNT_TOAST = "选择数量已达上限";
	private Button btnPreview;
	private Button btnOk;
	private TopBar mTopBar;
	private GridView mImageGridView;
	private ImageGridViewAdapter mImageAdapter;
	private ArrayList<MediaModel> mGalleryModelList;
	/**
	 * Ordered paths of chosen images; onOk puts this same list into the result, so insertion order
	 * is the order returned. onCreate replaces this initial list before any use.
	 */
	private ArrayList<String> mSelectedItems = new ArrayList<String>();// 选择的最终数据

	
	private Context mContext;
	/**
	 * Nothing shown here sets this false; while true and not single-select, tapping a cell
	 * previews instead of toggling, and the bottom bar is shown.
	 */
	public boolean isCanPreview = true;// 是否能预览

	private boolean mShowOriginal; // 是否显示查看原图
	private boolean isSelectedOriginal;// 是否选择了原图
	/**
	 * Read only by isSingleSelect; when true, a limit of 1 still behaves as multi-select.
	 */
	private boolean isForcedPreview = false;// 是否强制预览
	private RelativeLayout imBottombar;

	/**
	 * Request code that onActivityResult checks before reading the preview screen's reply.
	 */
	public static final int IM_SEE_IMAGE_REQUEST = 111;

	public boolean isImSelect = false;
	/**
	 * Starts from the "selectNum" extra, not from the size of mSelectedItems; only
	 * onActivityResult resets it to the list size.
	 */
	private int mSelectedNum = 0;// 选中的数量
	private boolean isUseNumber = false; // 是否显示数字
	private int maxLimiteNum = 0;// 选择上限

	public interface OnImageSelectedListener {
		public void onImageSelected(int selectedCounts);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.jar_media_chooser_view_grid);

		this.mContext = this;

		initTopbar();

		// Falls back to 8 when the caller passes no "MaxNum" extra.
		maxLimiteNum = getIntent().getIntExtra("MaxNum", 8);// 上限

		mSelectedNum = getIntent().getIntExtra("selectNum", 0);

		// Must be a fresh list before initPhoneImages, because setAdapter appends the caller's
		// preselected paths to it.
		mSelectedItems = new ArrayList<String>();
		initPhoneImages();

		// Label uses the count from the intent, e.g. selectNum 3 shows "已选择(3)".
		setBtnPreviewText(mSelectedNum);

		setBottomBarVisiable();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 是否唯一选择
	 */
	private boolean isSingleSelect() {
		// For example, MaxNum 1 with no forced preview gives true, so grid taps select directly
		// and the first pick finishes the activity.
		return !isForcedPreview && maxLimiteNum == 1;
	}

	private void initTopbar() {
		mImageGridView = (GridView) this.findViewById(R.id.gridViewFromMediaChooser);
		mTopBar = (TopBar) this.findViewById(R.id.topbar);
		mTopBar.setTitle("图片");
		mTopBar.setRightText("完成");
		mTopBar.setListener(new TopBar.OnTopbarClickListener() {
			@Override
			public void onRightClick2(View view) {

			}

			@Override
			public void onRightClick(View view) {
				onOk();
			}

			@Override
			public void onLeftClick(View view) {
				// Clears the selection and finishes without setResult, so the caller receives the
				// default canceled result.
				mSelectedItems.clear();
				finish();
			}
		});

		imBottombar = (RelativeLayout) findViewById(R.id.im_bottom_bar);
		// Setting a listener makes the bar clickable, so taps on it are consumed by the bar
		// itself.
		imBottombar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

			}
		});

		btnPreview = (Button) findViewById(R.id.im_see_image);
		btnPreview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				previewSelectImage(0);
			}
		});

		btnOk = (Button) findViewById(R.id.im_image_ok);
		// Confirming therefore goes through the top bar's right text, which also calls onOk.
		btnOk.setVisibility(View.GONE);
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onOk();
			}
		});
	}

	private void setBottomBarVisiable() {
		if (imBottombar != null) {
			// Hidden in single-select because a pick finishes immediately, and hidden when preview
			// is disabled.
			if (isSingleSelect() || !isCanPreview) {
				imBottombar.setVisibility(View.GONE);
			} else {
				imBottombar.setVisibility(View.VISIBLE);
			}
		}
	}

	private void onOk() {
		// With an empty selection the activity stays open with a toast, so a result is set only
		// when at least one path is chosen.
		if (getSelectedImageList() != null && getSelectedImageList().size() > 0) {
			Intent data = new Intent();
			data.putStringArrayListExtra("list", getSelectedImageList());
			// Only onActivityResult sets this flag, so it stays false unless the preview screen
			// returned it.
			data.putExtra("isSelectedOriginal", isSelectedOriginal);
			setResult(RESULT_OK, data);
			finish();
		} else {
			Toast.makeText(mContext, "请选择图片", Toast.LENGTH_SHORT).show();
		}
	}

	private void setBtnPreviewText(int count) {
		// Both buttons are looked up together in initTopbar, which onCreate runs before the first
		// call here.
		if (btnOk != null) {
			// For example, 0 gives "已选择" and 2 gives "已选择(2)".
			String text = count == 0 ? "已选择" : "已选择(" + count + ")";
			btnPreview.setText(text);
		}
	}

	/*
	 * 按相册名查询图片
	 */
	private void initPhoneImages(String bucketName) {
		// Same as the no-argument query, but limited to one album by display name, bound through
		// the ? placeholder.
		try {

			final String selections = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";

			final String[] columns = { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };

			Cursor imagecursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
					selections, new String[] { bucketName }, MediaStore.Images.Media.DATE_TAKEN + " DESC");

			// Any exception, including a null cursor reaching setAdapter, is printed and leaves
			// the grid without an adapter.
			setAdapter(imagecursor);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 照片
	 */
	private void initPhoneImages() {
		try {
			// Only the DATA column is read later, in setAdapter.
			final String[] columns = { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID,
					MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
			// Sorting by DATE_TAKEN descending puts the newest photo at grid index 0.
			Cursor imagecursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
					null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

			setAdapter(imagecursor);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 设置选择好的数据的状态
	private void dealSortSelectedItem() {
		// Recomputes status and position for every model from mSelectedItems, where position is
		// the index in that list. For example, selections [b, a] give b position 0 and a position
		// 1, and unmatched models reset to false and 0.
		for (int i = 0; i < mGalleryModelList.size(); i++) {
			MediaModel oldMode = mGalleryModelList.get(i);
			boolean isHave = false;
			for (int j = 0; j < mSelectedItems.size(); j++) {
				String selectedItem = mSelectedItems.get(j);
				if (oldMode.url.equals(selectedItem)) {
					oldMode.status = true;
					oldMode.position = j;
					isHave = true;
					break;
				}
			}

			if (!isHave) {
				oldMode.status = false;
				oldMode.position = 0;
			}
		}
	}

	private void setAdapter(Cursor imagecursor) {
		int image_column_index;
		mGalleryModelList = new ArrayList<MediaModel>();

		// Rows whose path has no file on disk, or whose File check throws, are skipped, so the
		// grid lists only files that exist.
		for (int i = 0; i < imagecursor.getCount(); i++) {
			imagecursor.moveToPosition(i);
			image_column_index = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
			final String fileName = imagecursor.getString(image_column_index);
			try {
				File fi = new File(fileName);
				if (!fi.exists()) {
					continue;
				}
			} catch (Exception e) {
				continue;
			}
			MediaModel galleryModel = new MediaModel(fileName, false);
			mGalleryModelList.add(galleryModel);
		}
		imagecursor.close();

		// Runs after the list is built and before the adapter is created, so preselected images
		// show as checked on the first draw.
		dealSelectedListOuter();

		mImageAdapter = new ImageGridViewAdapter(mContext, 0, mGalleryModelList, false);
		// The adapter gets the count and limit, and reports back through onItemNum and
		// onItemNumFull.
		mImageAdapter.setSelectNum(mSelectedNum);
		mImageAdapter.setMaxLimiteNum(maxLimiteNum);
		mImageAdapter.setShowNumber(isUseNumber);
		mImageAdapter.setCheckBoxTextViewListener(new ImageGridViewAdapter.CheckBoxTextViewListener() {

			@Override
			public void onItemClick(boolean isAdd, String imageUri) {
				// An add appends the path and a removal drops its first equal entry; the count
				// never goes below 0, and positions are then recomputed.
				if (mSelectedItems != null) {
					if (isAdd) {
						mSelectedItems.add(imageUri);
						mSelectedNum++;
						setBtnPreviewText(mSelectedNum);
					} else {
						if (!isAdd) {
							mSelectedItems.remove(imageUri);
							mSelectedNum--;
							if (mSelectedNum < 0) {
								mSelectedNum = 0;
							}
							setBtnPreviewText(mSelectedNum);
						}
					}

					dealSortSelectedItem();
				}
			}

			@Override
			public void onItemNumFull() {
				Toast.makeText(mContext, MAX_SELECT_COUNT_TOAST, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onItemSizeTooLong() {
				Toast.makeText(mContext, "文件大小超过  " + MediaChooserConstants.SELECTED_IMAGE_SIZE_IN_MB + " MB", Toast.LENGTH_SHORT)
						.show();
			}

			@Override
			public void onItemNum(int number) {
				// The adapter can overwrite the count directly; mSelectedItems is left unchanged.
				mSelectedNum = number;
			}
		});

		mImageGridView.setAdapter(mImageAdapter);
		mImageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
				ImageGridViewAdapter adapter = (ImageGridViewAdapter) parent.getAdapter();
				MediaModel galleryModel = adapter.getItem(position);
				// With preview enabled in multi-select, a tap previews from that cell; otherwise
				// it toggles selection.
				if (isCanPreview && !isSingleSelect()) {
					previewAllImage(position);
				} else {
					if (!galleryModel.status) {
						// A nonzero return counts as too large; the size and limit checks run only
						// when selecting, never when deselecting.
						long length = MediaChooserConstants.ChekcMediaFileSize(new File(galleryModel.url), false);
						if (length != 0) {
							Toast.makeText(mContext, "文件大小超过  " + MediaChooserConstants.SELECTED_IMAGE_SIZE_IN_MB + " MB",
									Toast.LENGTH_SHORT).show();
							return;
						} else {
							// For example, with limit 8 and count 8, a ninth pick is refused.
							if (maxLimiteNum == mSelectedNum) {
								Toast.makeText(mContext, "总共最多选" + maxLimiteNum + "张照片", Toast.LENGTH_SHORT).show();
								return;
							}
						}
					}
					galleryModel.status = !galleryModel.status;
					adapter.notifyDataSetChanged();
					if (galleryModel.status) {
						mSelectedItems.add(galleryModel.url);
						mSelectedNum++;
					} else {
						mSelectedItems.remove(galleryModel.url.trim());
						mSelectedNum--;
					}

					adapter.setSelectNum(mSelectedNum);

					// In single-select the first pick ends the activity through onOk.
					if (isSingleSelect()) {
						onOk();
					}
				}

			}
		});
	}

	// 处理来自外部的选择好的数据
	private void dealSelectedListOuter() {
		// Paths the caller already chose, read from "selected_list_outer".
		ArrayList<String> selectedListFromOuter_old = getIntent().getStringArrayListExtra("selected_list_outer");
		ArrayList<String> selectedListFromOuter = new ArrayList<String>();
		if (selectedListFromOuter_old != null && !selectedListFromOuter_old.isEmpty()) {
			selectedListFromOuter.addAll(selectedListFromOuter_old);// 这里拷贝一份，
			// 否则客户端传递进来的数据将被删成空的。
			int selectedSize = selectedListFromOuter.size();
			int selectedIndex = 0;
			// Walks the gallery's order, so mSelectedItems and positions follow newest-first
			// order, not the caller's; e.g. caller [older, newer] becomes [newer, older]. Each
			// match is removed from the copy, so one caller path marks at most one model.
			for (int i = 0; i < mGalleryModelList.size(); i++) {
				MediaModel oldMode = mGalleryModelList.get(i);
				for (int j = 0; j < selectedListFromOuter.size(); j++) {
					String selectedItem = selectedListFromOuter.get(j);
					if (oldMode.url.equals(selectedItem)) {
						oldMode.status = true;
						mSelectedItems.add(selectedItem);
						oldMode.position = selectedIndex++;
						selectedSize--;
						selectedListFromOuter.remove(j);
						break;
					}
				}

				// selectedSize counts caller paths not yet matched, so the scan stops once all are
				// found.
				if (selectedSize <= 0) {
					break;
				}
			}
		}
	}

	// 预览全部图片
	private void previewAllImage(int select) {
		// Copies every path in grid order; select is the tapped index.
		String[] images = new String[mGalleryModelList.size()];
		for (int i = 0; i < mGalleryModelList.size(); i++) {
			images[i] = mGalleryModelList.get(i).url;
		}
		seeImage(mContext, select, images);
	}

	// 预览选中的图片，没有选中时预览全部
	private void previewSelectImage(int select) {
		// Falls back to every image, starting at index 0, when nothing is selected.
		if (getSelectedImageList() != null && getSelectedImageList().size() > 0) {
			String[] images = new String[getSelectedImageList().size()];
			for (int i = 0; i < getSelectedImageList().size(); i++) {
				images[i] = getSelectedImageList().get(i);
			}
			seeImage(mContext, select, images);
		} else {
			previewAllImage(0);
		}
	}

	private void seeImage(Context context, int select, String[] images) {
		if (images != null && images.length > 0 && (select < 0 || select >= images.length)) {
		}
	}

	/**
	 * Returns the live field, so changes by callers alter this activity's selection.
	 */
	public ArrayList<String> getSelectedImageList() {
		return mSelectedItems;
	}

	/**
	 * 添加一个列表项
	 */
	public void addItem(String imagePath) {
		// Inserts at the top to match newest-first order, and changes no selection state;
		// setAdapter must have run first.
		MediaModel galleryModel = new MediaModel(imagePath, false);
		mGalleryModelList.add(0, galleryModel);
		mImageAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Evaluated for every result and request code, so a null data resets the flag to false.
		isSelectedOriginal = data != null && data.getBooleanExtra("isSelectedOriginal", false);

		if (requestCode == IM_SEE_IMAGE_REQUEST && resultCode == RESULT_OK && data != null) {
			@SuppressWarnings("unchecked")
			ArrayList<String> temp = (ArrayList<String>) data.getSerializableExtra("selected_data");
			// A positive "send_image" finishes at once with the returned selection through onOk.
			boolean isSend = data.getIntExtra("send_image", 0) > 0;

			if (mSelectedItems != null) {
				mSelectedItems.clear();
				mSelectedItems.addAll(temp);
				dealSortSelectedItem();
			}

			if (!isSend) {
				// Marks models whose path is in the returned set, skipping empty strings, then
				// resets the count to the list size and pushes both to the adapter.
				HashSet<String> hashSet = new HashSet<String>();
				for (String string : mSelectedItems) {
					if (!TextUtils.isEmpty(string)) {
						hashSet.add(string);
					}
				}
				for (int i = 0; i < mGalleryModelList.size(); i++) {
					if (hashSet.contains(mGalleryModelList.get(i).url)) {
						mGalleryModelList.get(i).status = true;
					} else {
						mGalleryModelList.get(i).status = false;
					}
				}
				mSelectedNum = mSelectedItems.size();
				setBtnPreviewText(mSelectedItems.size());
				if (mImageAdapter != null) {
					mImageAdapter.setmGalleryModelList(mGalleryModelList);
					mImageAdapter.setSelectNum(mSelectedNum);
					mImageAdapter.notifyDataSetChanged();
				}
			} else {
				onOk();
			}
		}
	}

}

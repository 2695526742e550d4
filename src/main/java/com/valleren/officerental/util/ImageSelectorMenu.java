/*
 * Shows a menu dialog offering camera, album or cancel, and drives an ImageSelectorUtils through
 * capture or pick, then crop, then hands the cropped file's path and name to a listener. The host
 * Activity or Fragment must forward its onActivityResult calls here: a picked or photographed
 * image triggers a crop request, and the crop result triggers the listener. setCropSize and
 * setOnImageSelectedListener should be called before show, so the crop intent and the final
 * callback have their values.
 */
package com.valleren.officerental.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.nostra13.universalimageloader.utils.L;
import com.valleren.officerental.R;
import com.valleren.officerental.config.RequestCode;
import com.valleren.officerental.widget.MenuDialog;

public class ImageSelectorMenu implements DialogInterface.OnDismissListener{
	
	private static final String TAG = "ImageSelectorMenu";

	private Context mContext;
	
	private ImageSelectorUtils mUtils;
	
	private MenuDialog mDialog;
	
	private View mRootView;
	
	private Button cameraButton;
	
	private Button albumButton;
	
	private Button  cancelButton;
	
	private OnImageSelectedListener mListener;
	
	public ImageSelectorMenu(Activity context) {
		this(context, null);
	}
	
	/**
	 * With a Fragment, the utility starts activities from that Fragment, so results arrive in the
	 * Fragment's onActivityResult rather than the Activity's. initPageView must run before
	 * initPageViewListener, because the listeners are attached to buttons assigned there.
	 */
	public ImageSelectorMenu(Activity context, Fragment targetFragment) {
		mContext = context;
		if(targetFragment != null) {
			mUtils = new ImageSelectorUtils(context, targetFragment);
		} else {
			mUtils = new ImageSelectorUtils(context);
		}
		initPageView();
		initPageViewListener();
	}
	
	private void initPageView() {
		mRootView = LayoutInflater.from(mContext).inflate(R.layout.image_selector_menu_layout, null);
		cameraButton = (Button) mRootView.findViewById(R.id.camera_button);
		albumButton = (Button) mRootView.findViewById(R.id.album_button);
		cancelButton = (Button) mRootView.findViewById(R.id.cancel_button);
		
		
		mDialog = new MenuDialog(mContext, mRootView, this);
	}
	
	private void initPageViewListener() {
		cameraButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Launches the camera, then closes the menu; the captured image comes back later
				// through onActivityResult.
				mUtils.startActionCamera();
				dismiss();
			}
		});
		
		albumButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mUtils.startImagePick();
				dismiss();
			}
		});
		
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	public void show() {
		if(mDialog != null) {
			mDialog.show();
		}
	}
	
	public void dismiss() {
		if(mDialog != null) {
			mDialog.dismiss();
		}
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		
	}
	
	/**
	 * The same pair sets both the crop aspect ratio and the output pixel size, so 300 by 200 gives
	 * a 300:200 ratio and a 300x200 image.
	 */
	public void setCropSize(int w, int h) {
		mUtils.setZoom(w, h);
		mUtils.setCrop(w, h);
	}
	
	/**
	 * Returns true when requestCode is one of the GETIMAGE request codes used by
	 * ImageSelectorUtils, even if nothing was started. Cancelled results are never handled.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		L.i(TAG, "onActivityResult, requestCode="+requestCode);
		boolean isHandler = false;
		if(resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case RequestCode.GETIMAGE_BYSDCARD: // 选图
				isHandler = true;
				// The picked image's Uri is sent to crop; with no data the result still counts as
				// handled but nothing is cropped.
				if (data != null && data.getData() != null) {
					Uri uri = data.getData();
					mUtils.startActionCrop(uri);
				}
				break;
			case RequestCode.GETIMAGE_BYCAMERA: // 拍照
				isHandler = true;
				// The camera result is read from the file Uri chosen before launch; it is null
				// when storage was not mounted.
				if(mUtils.getOrigUri() != null) {
					mUtils.startActionCrop(mUtils.getOrigUri());
				}
				break;
			case RequestCode.GETIMAGE_BYCROP: // 裁减
				isHandler = true;
				// Path and name are those set by the last getUploadTempFile call, that is, where
				// the crop was told to write.
				mListener.OnImageSelected(mUtils.getProtraitPath(), mUtils.getFileName());
				break;
			default:
				break;
			}
		}
		return isHandler;
	}
	
	public void setOnImageSelectedListener(OnImageSelectedListener listener) {
		mListener = listener;
	}
	
	public interface OnImageSelectedListener {
		public void OnImageSelected(String path, String name);
	}
}

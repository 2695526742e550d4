/*
 * Builds intents for camera capture, image picking and the system crop activity, and records where
 * each output image goes. The temp-file helpers make a timestamped file name under
 * Constants.IMG_DIR and store its path, name and Uri in fields, which ImageSelectorMenu reads when
 * the results come back. Each intent starts from the target Fragment if one was given, else from
 * the Activity, using the request codes the menu switches on. The state belongs to the instance
 * and is overwritten by each new capture or crop.
 */
package com.valleren.officerental.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.valleren.officerental.config.Constants;
import com.valleren.officerental.config.RequestCode;

import java.io.File;
import java.text.SimpleDateFormat;

public class ImageSelectorUtils  {

	private static final String FILE_SAVEPATH = Constants.IMG_DIR;

	private String protraitPath;

	private File protraitFile;

	private String fileName;

	/**
	 * Crop output size in pixels, 200x200 unless setCrop changes it.
	 */
	private int CROPWIDTH = 200;

	private int CROPHEIGHT = 200;

	/**
	 * Crop aspect ratio, 1:1 unless setZoom changes it.
	 */
	private int zoomX = 1;

	private int zoomY = 1;

	private Activity context;

	/**
	 * Set only by getCameraTempFile; the menu uses it as the crop input after a capture.
	 */
	private Uri origUri;

	private Uri cropUri;

	private Fragment targetFragment;

	public ImageSelectorUtils(Activity context) {
		this.context = context;
	}
	
	public ImageSelectorUtils(Activity context, Fragment target) {
		this.context = context;
		this.targetFragment = target;
	}

	public Uri getOrigUri() {
		return origUri;
	}

	public String getProtraitPath() {
		return protraitPath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public void setCrop(int x, int y) {
		this.CROPHEIGHT = y;
		this.CROPWIDTH = x;
	}

	public void setZoom(int x, int y) {
		this.zoomX = x;
		this.zoomY = y;
	}

	/********************************************
	 * For 拍照Start.
	 ********************************************/
	public void startActionCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// If storage is not mounted, getCameraTempFile shows a toast and returns null, and the
		// intent is still started with that output.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraTempFile());
		intent.putExtra("return-data", true);
		if(targetFragment != null) {
			targetFragment.startActivityForResult(intent, RequestCode.GETIMAGE_BYCAMERA);
		} else {
			context.startActivityForResult(intent, RequestCode.GETIMAGE_BYCAMERA);
		}
	}

	private Uri getCameraTempFile() {
		Uri cropUri = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// 存放路径
			File savedir = new File(FILE_SAVEPATH);
			if (!savedir.exists()) {
				savedir.mkdirs();
			}
		} else {
			T.shortT(context, "无法保存上传的头像，请检查SD卡是否挂载");
			return null;
		}

		// 原图
		SimpleDateFormat social = new SimpleDateFormat("yyyyMMddHHmmss");
		String time = social.format(new java.util.Date());
		String thePath = "app_enter" + "_" + time + ".jpg";
		// FILE_SAVEPATH is joined without a separator, so it must end with one.
		protraitPath = FILE_SAVEPATH + thePath;
		fileName = thePath;
		protraitFile = new File(protraitPath);
		cropUri = Uri.fromFile(protraitFile);
		this.cropUri = cropUri;
		// The captured file is both the output here and the later crop input, which origUri hands
		// to the menu.
		this.origUri = this.cropUri;
		return cropUri;
	}

	/********************************************
	 * For 拍照End.
	 ********************************************/

	/********************************************
	 * For 选图Start.
	 ********************************************/
	public void startImagePick() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		if(targetFragment != null) { 
			targetFragment.startActivityForResult(Intent.createChooser(intent, "选择图片"), RequestCode.GETIMAGE_BYSDCARD);
		} else {
			context.startActivityForResult(Intent.createChooser(intent, "选择图片"), RequestCode.GETIMAGE_BYSDCARD);
		}
	}

	/********************************************
	 * For 选图End.
	 ********************************************/

	/********************************************
	 * For 图片裁减Start.
	 ********************************************/
	/**
	 * 执行裁减动作
	 * 
	 * @param data 待裁减图片的Uri
	 */
	public void startActionCrop(Uri data) {
		// Uses the system crop action: aspectX/Y fix the ratio, outputX/Y the pixel size, and
		// scaleUpIfNeeded lets small sources be enlarged.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(data, "image/*");
		// The crop writes to a new timestamped file; the source image is left as it was.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, getUploadTempFile(data));
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", zoomX);
		intent.putExtra("aspectY", zoomY);
		intent.putExtra("outputX", CROPWIDTH);
		intent.putExtra("outputY", CROPHEIGHT);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		if(targetFragment != null) {
			targetFragment.startActivityForResult(intent, RequestCode.GETIMAGE_BYCROP);
		} else {
			context.startActivityForResult(intent, RequestCode.GETIMAGE_BYCROP);
		}
	}

	private Uri getUploadTempFile(Uri uri) {
		Uri cropUri = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// 存放路径
			File savedir = new File(FILE_SAVEPATH);
			if (!savedir.exists()) {
				savedir.mkdirs();
			}
		} else {
			T.shortT(context, "无法保存上传的头像，请检查SD卡是否挂载");
			return null;
		}
		SimpleDateFormat social = new SimpleDateFormat("yyyyMMddHHmmss");
		String time = social.format(new java.util.Date());

		// Resolves the source Uri to a file path only to keep its extension, first as a
		// non-standard Uri, then through a media lookup.
		String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);

		// 如果是标准Uri
		if (StrUtil.isEmpty(thePath)) {
			thePath = ImageUtils.getAbsoluteImagePath(context, uri);
		}
		String ext = FileUtil.getSuffix(thePath);
		// Falls back to .jpg when no suffix can be found, for example when neither lookup gave a
		// path.
		if (StrUtil.isEmpty(ext))
			ext = ".jpg";
		// Only the extension of the source survives; the name is rebuilt from the timestamp.
		thePath = "app_enter" + "_" + time + ext;
		protraitPath = FILE_SAVEPATH + thePath;
		fileName = thePath;
		protraitFile = new File(protraitPath);
		cropUri = Uri.fromFile(protraitFile);
		this.cropUri = cropUri;
		// origUri is not updated here, so it still points at the last camera file.
		return cropUri;
	}

}

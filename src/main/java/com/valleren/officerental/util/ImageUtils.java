package com.valleren.officerental.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

public class ImageUtils {

	public static Bitmap getBitmapByPath(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * file:// 形式的 Uri 直接给出路径, 其他返回 null
	 */
	public static String getAbsolutePathFromNoStandardUri(Uri uri) {
		return "file".equals(uri.getScheme()) ? uri.getPath() : null;
	}

	/**
	 * 从媒体库查出 content:// Uri 对应的文件路径, 查不到返回 null
	 */
	public static String getAbsoluteImagePath(Context context, Uri uri) {
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}

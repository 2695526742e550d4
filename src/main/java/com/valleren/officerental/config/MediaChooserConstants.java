package com.valleren.officerental.config;

import java.io.File;

public class MediaChooserConstants {
	public static final int MAX_MEDIA_LIMIT = 8;
	public static final int SELECTED_IMAGE_SIZE_IN_MB = 5;
	public static final int SELECTED_VIDEO_SIZE_IN_MB = 20;

	/**
	 * 文件大小在限制内返回 0, 超过时返回文件的字节数
	 */
	public static long ChekcMediaFileSize(File file, boolean isVideo) {
		long limit = (isVideo ? SELECTED_VIDEO_SIZE_IN_MB : SELECTED_IMAGE_SIZE_IN_MB) * 1024L * 1024L;
		long length = file.length();
		return length > limit ? length : 0;
	}
}

package com.valleren.officerental.config;

import android.os.Environment;

import com.valleren.officerental.OfficeRentalApplication;
import com.valleren.officerental.R;

/**
 * Paths are built once, when the class is first loaded, so the application instance must already
 * exist by then; each directory path ends with a slash.
 */
public class Constants {

	public static final boolean INTRANET_MODE = false;

	/**
	 * the project catagory directory in the sdcard
	 */
	public static final String EXTERNAL_DIR = Environment
			.getExternalStorageDirectory()
			+ "/"
			+ OfficeRentalApplication.getInstance().getResources()
					.getString(R.string.project_name) + "/";
	/**
	 * the temp files generate catagory directory in the project directory of
	 * sdcard
	 */
	public static final String CACHE_DIR = EXTERNAL_DIR + "cache/";
	/**
	 * the images directory in the sdcard
	 */
	public static final String IMG_DIR = EXTERNAL_DIR + "images/";
	public static final String LOGS_DIR = EXTERNAL_DIR + "logs/";
	public static final boolean PERSISTERROR = false;
	public static final String LOGS_FILE_NAME = "log.txt";
}

/*
 * Integer request codes for release, list filters and sort, image capture by camera, crop or
 * sdcard, and register, forget and change flows; all twelve values differ, so any of them may
 * share one switch.
 */
package com.valleren.officerental.config;

public class RequestCode {
	public static final int RELEASE = 1000;
	public static final int LIST_FILTER_ZONE = 1001;
	public static final int LIST_FILTER_CATEGORY = 1002;
	public static final int LIST_FILTER_SALARY = 1003;
	public static final int LIST_SORT = 1004;
	public static final int LIST_EDUCATION = 1005;
	public static final int GETIMAGE_BYCAMERA = 2001;
	public static final int GETIMAGE_BYCROP = 2002;
	public static final int GETIMAGE_BYSDCARD = 2000;

	public static final int REGISTER = 4592;
	public static final int FORGET = 4532;
	public static final int CHANGE = 3452;

}

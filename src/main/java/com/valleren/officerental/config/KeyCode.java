/*
 * Names the string keys used for location, user, house, message, area, about, city and qr code
 * values; all thirteen values differ, so no two entries can collide under one key.
 */
package com.valleren.officerental.config;

public class KeyCode {
	public static final String LOCATION = "location";

	public static final String USER_ID = "userid";
	public static final String USER_NAME = "username";
	public static final String USER_PWD = "password";
	public static final String USER_NICK = "nick";

	public static final String HOUSE = "house";
	public static final String MESSAGE = "message";
	public static final String AREA_NAME = "area_name";
	public static final String AREA_ID = "area_id";

	public static final String AREA_SELECTOR = "area_selector";

	public static final String ABOUT = "about";
	/**
	 * city name; qr code
	 */
	public static final String CITY_NAME = "city_name";
	public static final String QR_CODE = "qr_code";

}

/*
 * Defines string action names, each prefixed com.valleren.action., for position, location,
 * notification cancel, login, logout, register, alarm and message change or hide events; code
 * comparing against these values matches only the exact string, so changing one here breaks any
 * place still using the old text.
 */
package com.valleren.officerental.config;

public class IntentConstants {

	public final static String POSITION_SUCCESS_ACTION = "com.valleren.action.positionSuccessAction";

	public final static String LOCATION_SUCCESS_ACTION = "com.valleren.action.locationSuccessAction";
	public final static String MESSAGE_NOTI_CANCEL = "com.valleren.action.noticancelAction";

	public final static String MY_LOGIN_SUCCESS_ACTION = "com.valleren.action.loginSuccessAction";
	public final static String MY_LOGOUT_SUCCESS_ACTION = "com.valleren.action.logOutSuccessAction";
	public final static String MY_REGISTER_SUCCESS_ACTION = "com.valleren.action.registerSuccessAction";

	public final static String ACTION_ALARM = "com.valleren.action.alarm";
	public final static String CHANGE_MESSAGE = "com.valleren.action.changeMessageAction";
	public final static String HIDE_MESSAGE = "com.valleren.action.hideMessageAction";

}

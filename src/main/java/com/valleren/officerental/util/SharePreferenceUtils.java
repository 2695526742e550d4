package com.valleren.officerental.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的本地配置; put 同步写入, apply 异步写入
 */
public class SharePreferenceUtils {

	private static final String NAME = "officerental";

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static void put(Context context, String key, String value) {
		sp(context).edit().putString(key, value).commit();
	}

	public static void apply(Context context, String key, String value) {
		sp(context).edit().putString(key, value).apply();
	}

	public static void apply(Context context, String key, boolean value) {
		sp(context).edit().putBoolean(key, value).apply();
	}

	public static String get(Context context, String key) {
		return sp(context).getString(key, "");
	}
}

package com.valleren.officerental.util;

import android.content.Context;

public class PixelUtil {

	public static int dp2px(Context context, float dp) {
		return DeviceUtil.dip2px(context, dp);
	}
}

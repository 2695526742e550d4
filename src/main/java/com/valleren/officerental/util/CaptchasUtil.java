/*
 * Produces four-digit numeric verification codes from a SecureRandom.
 */
package com.valleren.officerental.util;

import java.security.SecureRandom;
import java.util.Random;

/**
 * 产生验证码的工具类
 *
 */
public class CaptchasUtil {

	private static final int MIN = 1000;

	private static final int MAX = 9999;

	private static final String TAG = "CaptchasUtil";

	public static int getCaptchas(){
		Random random = new SecureRandom();
		int max = MAX - MIN;
		// nextInt(8999) yields 0 to 8998, so codes run from 1000 to 9998.
		int result = random.nextInt(max) + MIN;
		return result;
	}
}

package com.valleren.officerental.util;

import com.valleren.officerental.api.InterfaceURL;

import java.util.regex.Pattern;

public class StrUtil {

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * 11 位大陆手机号: 1 开头, 第二位 3-9
	 */
	public static boolean isMoblie(String phone) {
		return phone != null && MOBILE.matcher(phone).matches();
	}

	/**
	 * 服务器的应答应是 JSON; 其他内容 (如出错页面) 算作 http 异常
	 */
	public static boolean isHttpException(String resp) {
		if (isEmpty(resp)) {
			return true;
		}
		char c = resp.trim().charAt(0);
		return c != '{' && c != '[';
	}

	/**
	 * 服务器返回的相对路径前加上图片服务器地址; 空串和完整地址原样返回
	 */
	public static String formatUrlHasHttp(String url) {
		if (isEmpty(url) || url.contains("://")) {
			return isEmpty(url) ? "" : url;
		}
		return InterfaceURL.IMGIP + (url.startsWith("/") ? url.substring(1) : url);
	}

	/**
	 * 没有 http 开头时加上 prefix
	 */
	public static String formatUrlHasHttp(String url, String prefix) {
		if (url.startsWith("http://") || url.startsWith("https://")) {
			return url;
		}
		return prefix + url;
	}
}

package com.valleren.officerental.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Utility {

	/**
	 * 把参数编码成 key1=value1&amp;key2=value2 (UTF-8), 值为 null 时作空串
	 */
	public static String encodeUrl(TixaParameters params) {
		if (params == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < params.size(); i++) {
			if (i > 0) {
				sb.append('&');
			}
			String value = params.getValue(i) == null ? "" : params.getValue(i);
			try {
				sb.append(URLEncoder.encode(params.getKey(i), "UTF-8")).append('=')
						.append(URLEncoder.encode(value, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
		return sb.toString();
	}
}

package com.valleren.officerental.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 发送 HTTP 请求并以给定字符集读取应答
 */
public class HttpManager {

	private static final int TIMEOUT = 15000;

	public static String openUrl(String url, String method, TixaParameters params, String charset)
			throws TixaException {
		String query = Utility.encodeUrl(params);
		boolean post = "POST".equals(method);
		HttpURLConnection conn = null;
		try {
			String target = post || query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
			conn = (HttpURLConnection) new URL(target).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod(method);
			if (post) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
				OutputStream out = conn.getOutputStream();
				out.write(query.getBytes(charset));
				out.close();
			}
			return readResponse(conn, charset);
		} catch (IOException e) {
			throw new TixaException(e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 读取应答正文; 状态码不是 2xx 时抛出带状态码的异常
	 */
	public static String readResponse(HttpURLConnection conn, String charset) throws IOException, TixaException {
		int code = conn.getResponseCode();
		if (code < 200 || code >= 300) {
			throw new TixaException("http status " + code, code);
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) != -1) {
			buffer.write(b, 0, n);
		}
		in.close();
		return buffer.toString(charset);
	}
}

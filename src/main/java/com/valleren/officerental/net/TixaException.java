package com.valleren.officerental.net;

/**
 * 网络请求的异常, 带有 HTTP 状态码 (未知时为 -1)
 */
public class TixaException extends Exception {

	private static final long serialVersionUID = 1L;

	private int statusCode = -1;

	public TixaException(String message) {
		super(message);
	}

	public TixaException(String message, int statusCode) {
		super(message);
		this.statusCode = statusCode;
	}

	public TixaException(Throwable cause) {
		super(cause.getMessage(), cause);
	}

	public int getStatusCode() {
		return statusCode;
	}
}

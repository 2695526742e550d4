/*
 * Callback pair through which a server request reports its result or failure.
 */
package com.valleren.officerental.net;

/**
 * 请求服务器的回调接口
 *
 */
public interface RequestListener {
	void onComplete(String response);

	void onError(TixaException e);

}

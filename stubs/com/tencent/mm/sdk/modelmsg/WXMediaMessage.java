/*
 * Stand-in for the old WeChat SDK's WXMediaMessage (com.tencent.mm.sdk), which no registry serves:
 * the title, description, thumbnail and media object of a shared message.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

	public interface IMediaObject {
	}

	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}

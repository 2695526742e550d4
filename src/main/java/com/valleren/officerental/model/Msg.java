package com.valleren.officerental.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 推送消息; Serializable, 以便放进 intent
 */
public class Msg implements Serializable {
	private int id;
	private String title;
	private String content;
	private String pushTime;

	public Msg(JSONObject js) {
		this.id = js.optInt("id");
		this.title = js.optString("title");
		this.content = js.optString("content");
		this.pushTime = js.optString("pushTime");
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getPushTime() {
		return pushTime;
	}
}

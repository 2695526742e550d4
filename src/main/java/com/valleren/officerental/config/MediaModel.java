package com.valleren.officerental.config;

/**
 * 相册里的一张图片: 路径, 是否选中, 选中的序号
 */
public class MediaModel {
	public String url;
	public boolean status;
	public int position;

	public MediaModel(String url, boolean status) {
		this.url = url;
		this.status = status;
	}
}

package com.valleren.officerental.net;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求参数, 保持添加的顺序
 */
public class TixaParameters {

	private List<String> keys = new ArrayList<String>();
	private List<String> values = new ArrayList<String>();

	public void add(String key, String value) {
		keys.add(key);
		values.add(value);
	}

	public void add(String key, int value) {
		add(key, String.valueOf(value));
	}

	public void add(String key, double value) {
		add(key, String.valueOf(value));
	}

	public int size() {
		return keys.size();
	}

	public String getKey(int index) {
		return keys.get(index);
	}

	public String getValue(int index) {
		return values.get(index);
	}
}

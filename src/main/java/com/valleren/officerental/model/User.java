/*
 * Holds one user account record, built empty or from a JSON object.
 */
package com.valleren.officerental.model;

import org.json.JSONObject;

public class User {
	private int id;
	private String phone;
	private String pwd;
	private String name;
	private String userrState;
	private String image;
	private String registerTime;
	/**
	 * An empty User starts with id -1, while the JSON constructor gives 0 for a missing id, so -1
	 * marks an instance not filled from JSON unless setId changes it.
	 */
	public User(){
		id=-1;
	}
	public User(JSONObject js) {
		this.id = js.optInt("id");
		// JSON keys are case-sensitive: phone is read from "Phone" and name from "nick", so a
		// lowercase "phone" key is ignored and the field stays an empty string.
		this.phone = js.optString("Phone");
		this.pwd = js.optString("pwd");
		this.name = js.optString("nick");
		this.userrState = js.optString("userrState");
		this.image = js.optString("image");
		this.registerTime = js.optString("registerTime");
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUserrState() {
		return userrState;
	}

	public void setUserrState(String userrState) {
		this.userrState = userrState;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getRegisterTime() {
		return registerTime;
	}

	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}

}

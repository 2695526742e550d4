/*
 * Holds one city record, filled either field by field through setters or from a JSON object whose
 * keys match the field names; the JSON constructor uses opt reads, so a missing key leaves 0 for
 * numbers and an empty string for text instead of throwing.
 */
package com.valleren.officerental.model;

import org.json.JSONObject;

public class City {
	private int id;
	private int youbian;
	private int secq;
	private String name;
	private String ename;
	private int up;

	/**
	 * Leaves every int at 0 and both strings null.
	 */
	public City() {
	}

	public City(JSONObject js) {
		this.id = js.optInt("id");
		this.youbian = js.optInt("youbian");
		this.secq = js.optInt("secq");
		this.name = js.optString("name");
		this.ename = js.optString("ename");
		this.up = js.optInt("up");
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getYoubian() {
		return youbian;
	}

	public void setYoubian(int youbian) {
		this.youbian = youbian;
	}

	public int getSecq() {
		return secq;
	}

	public void setSecq(int secq) {
		this.secq = secq;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEname() {
		return ename;
	}

	public void setEname(String ename) {
		this.ename = ename;
	}

	public int getUp() {
		return up;
	}

	public void setUp(int up) {
		this.up = up;
	}

}

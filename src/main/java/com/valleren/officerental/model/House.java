/*
 * Builds a serializable house listing from one JSON object and exposes each value through a getter
 * and setter. The constructor reads every scalar with opt calls, so absent keys give 0, an empty
 * string or NaN rather than an exception, then gathers image URLs from a nested array into a fresh
 * list. The JSON constructor is the only one declared.
 */
package com.valleren.officerental.model;

import com.valleren.officerental.util.StrUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serializable lets a House go into an object stream; every field is a primitive, a String or the
 * image list, so a list passed to setImagePath must itself be serializable for that to succeed.
 */
public class House implements Serializable {

	private String floorAddress;
	private String phone;
	private String floorName;
	private int youbian;
	private int zxType;
	private String userState;
	private int id;
	private double wuyePrice;
	private String floorDetail;
	private String houseTime;
	private double price;
	private String linkMan;
	private int floor;
	private double buildArea;
	private double useArea;
	private int houseType;
	private int grade;
	private int payType;
	private int user_id;
	private double longitude;
	private double latitude;

	private List<String> imagePath;

	public House(JSONObject js) {
		// optString returns an empty string, not null, for a missing key, so text getters give
		// empty strings for absent fields.
		this.floorAddress = js.optString("floorAddress");
		this.phone = js.optString("phone");
		this.floorName = js.optString("floorName");
		this.youbian = js.optInt("youbian");
		this.zxType = js.optInt("zxType");
		this.userState = js.optString("userState");
		// optInt yields 0 for a missing key, so an id of 0 cannot be told apart from an absent
		// one.
		this.id = js.optInt("id");
		// optDouble yields NaN when the key is missing or not numeric, so test with Double.isNaN
		// rather than ==; the same holds for price, buildArea, useArea, longitude and latitude.
		this.wuyePrice = js.optDouble("wuyePrice");
		this.floorDetail = js.optString("floorDetail");
		this.houseTime = js.optString("houseTime");
		this.price = js.optDouble("price");
		this.floor = js.optInt("floor");
		this.linkMan = js.optString("linkMan");
		this.buildArea = js.optDouble("buildArea");
		this.useArea = js.optDouble("useArea");
		this.houseType = js.optInt("houseType");
		this.grade = js.optInt("grade");
		this.payType = js.optInt("payType");
		this.user_id = js.optInt("user_id");
		this.longitude = js.optDouble("longitude");
		this.latitude = js.optDouble("latitude");
		// The list is created before the array is read, so right after construction getImagePath
		// returns an empty list rather than null when no images arrive.
		imagePath = new ArrayList<String>();
		JSONArray array = js.optJSONArray("imagePath");
		// a house without images has no "imagePath" array
		if (array != null) {
			// Each element is an object carrying its own imagePath key; for
			// [{"imagePath":"a.jpg"},{"imagePath":"b.jpg"}] the list gets two entries in that
			// order, each passed through StrUtil.formatUrlHasHttp.
			for (int i = 0; i < array.length(); i++) {
				JSONObject temp = array.optJSONObject(i);
				imagePath.add(StrUtil.formatUrlHasHttp(temp
						.optString("imagePath")));
			}
		}
	}

	public String getFloorAddress() {
		return floorAddress;
	}

	public void setFloorAddress(String floorAddress) {
		this.floorAddress = floorAddress;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFloorName() {
		return floorName;
	}

	public void setFloorName(String floorName) {
		this.floorName = floorName;
	}

	public int getYoubian() {
		return youbian;
	}

	public void setYoubian(int youbian) {
		this.youbian = youbian;
	}

	public int getZxType() {
		return zxType;
	}

	public void setZxType(int zxType) {
		this.zxType = zxType;
	}

	public String getUserState() {
		return userState;
	}

	public void setUserState(String userState) {
		this.userState = userState;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public double getWuyePrice() {
		return wuyePrice;
	}

	public void setWuyePrice(double wuyePrice) {
		this.wuyePrice = wuyePrice;
	}

	public String getFloorDetail() {
		return floorDetail;
	}

	public void setFloorDetail(String floorDetail) {
		this.floorDetail = floorDetail;
	}

	public String getHouseTime() {
		return houseTime;
	}

	public void setHouseTime(String houseTime) {
		this.houseTime = houseTime;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getFloor() {
		return floor;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public double getBuildArea() {
		return buildArea;
	}

	public void setBuildArea(double buildArea) {
		this.buildArea = buildArea;
	}

	public double getUseArea() {
		return useArea;
	}

	public void setUseArea(double useArea) {
		this.useArea = useArea;
	}

	public int getHouseType() {
		return houseType;
	}

	public void setHouseType(int houseType) {
		this.houseType = houseType;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller show up in this House.
	 */
	public List<String> getImagePath() {
		return imagePath;
	}

	/**
	 * Stores the given reference as is; later changes to that list are seen here.
	 */
	public void setImagePath(List<String> imagePath) {
		this.imagePath = imagePath;
	}
}

/*
 * Holds the absolute endpoint addresses used by HttpApi, each built by appending a path to one
 * base; MY_HOUSE and HOUSE resolve to the same address.
 */
package com.valleren.officerental.api;

/** 这是接口链接信息类 */
public class InterfaceURL {

	// 系统属性 officerental.server 可指向别的服务器 (如本机的 http://127.0.0.1:8080/)
	public static final String WEBDOMAIN = System.getProperty("officerental.server", "http://app.officerental.example/");
	/**
	 * IMGIP reads the same property and default as WEBDOMAIN, so both get the same base. Every
	 * value here is computed once when the class loads, so the property has to be set before first
	 * use. The base also needs a trailing slash, because paths are appended with no separator: a
	 * base ending in :8080 would give :8080api/checkUser.
	 */
	public static final String IMGIP = System.getProperty("officerental.server", "http://app.officerental.example/");
	
	// 用户登录
	public static final String LOGIN = WEBDOMAIN + "api/checkUser";
	// 用户注册
	public static final String REGISTER = WEBDOMAIN + "api/regUser";
	// 更改密码
	public static final String CHANGE = WEBDOMAIN + "api/updatePwd";
	// 忘记密码
	public static final String FORGET = WEBDOMAIN + "api/findPwd";
	// 发送验证码
	public static final String MSG_CHECK = WEBDOMAIN + "api/msgCode";
	// 更新头像
	public static final String UPLOAD_PHOTO = WEBDOMAIN + "api/uploadIcon";
	// 获取未读消息
	public static final String MESSAGE = WEBDOMAIN + "api/getPushMsg";
	// 获取收藏列表
	public static final String COLLECTION = WEBDOMAIN + "api/getCollection";
	// 添加/取消 收藏
	public static final String ADD_COLLECTION = WEBDOMAIN + "api/addCollection";
	// 获取列表
	public static final String HOUSE = WEBDOMAIN + "api/houseList";
	//热点地图
	public static final String HOUSE_MAP = WEBDOMAIN + "api/getHouseByAround";
	//发布出租
	public static final String ADD_HOUSE = WEBDOMAIN + "api/addHouse";
	// 我的出租
	public static final String MY_HOUSE = WEBDOMAIN + "api/houseList";
	//删除出租记录
	public static final String DEL_HOUSE = WEBDOMAIN + "api/deleteHouseByID";
	//获取城市列表
	public static final String CITY = WEBDOMAIN + "city/getCity";
	//获取二级城市
	public static final String CITY_SECOND = WEBDOMAIN + "city/getAreaByCity";
	//关于我们
	public static final String ABOUT = WEBDOMAIN + "api/getAbout";
}

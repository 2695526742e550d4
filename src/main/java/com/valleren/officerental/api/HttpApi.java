/*
 * Wraps each server endpoint as a method that packs its arguments into TixaParameters and hands
 * them to doGet, doPost, requestUpload or requestUploads. Each of these runs the call on a new
 * Thread and reports through the RequestListener, so onComplete and onError fire on that
 * background thread, not the caller's, and UI code has to switch threads itself. Plain requests go
 * through HttpManager.openUrl with UTF-8. Uploads put their form fields into the URL query string
 * and send file bytes through FileUtil. One shared instance comes from getInstance.
 */
package com.valleren.officerental.api;

import android.util.Log;

import com.valleren.officerental.net.HttpManager;
import com.valleren.officerental.net.RequestListener;
import com.valleren.officerental.net.TixaException;
import com.valleren.officerental.net.TixaParameters;
import com.valleren.officerental.net.Utility;
import com.valleren.officerental.util.FileUtil;
import com.valleren.officerental.util.StrUtil;

import java.util.List;

/**
 * 这个类负责和底层通信,获取数据.
 */
public class HttpApi {
	public static final String HTTPMETHOD_POST = "POST";
	public static final String HTTPMETHOD_GET = "GET";

	/**
	 * volatile makes a fully constructed instance visible to other threads in the double-checked
	 * getInstance.
	 */
	private volatile static HttpApi instance = null;

	private HttpApi() {
	}

	/**
	 * 返回HttpApi的单例
	 */
	public static HttpApi getInstance() {
		// The unsynchronized check skips locking once the instance exists; the second check inside
		// the lock stops two threads that both saw null from each creating an instance.
		if (null == instance) {
			synchronized (HttpApi.class) {
				if (null == instance) {
					instance = new HttpApi();
				}
			}
		}
		return instance;
	}

	/**
	 * 登录接口
	 * 
	 * @param phone
	 * @param pwd
	 * @param listener
	 */
	public void userLogin(String phone, String pwd, RequestListener listener){
		TixaParameters params = new TixaParameters();
		// Sent as form parameters of a POST to LOGIN; the result arrives asynchronously in
		// listener.
		params.add("phone", phone);
		params.add("pwd", pwd);
		doPost(InterfaceURL.LOGIN, params, listener);
	}

	/**
	 * 用户注册
	 * 
	 * @param phone
	 * @param userName
	 * @param pwd
	 * @param listener
	 */
	public void userRegister(String phone, String userName, String pwd, RequestListener listener) {
		TixaParameters params = new TixaParameters();
		params.add("phone", phone);
		params.add("userName", userName);
		params.add("pwd", pwd);
		doPost(InterfaceURL.REGISTER, params, listener);
	}

	
	/**
	 * 
	 * 用户修改密码
	 * 
	 * @param userId
	 * @param oldPwd
	 * @param newPwd
	 * @param listener
	 */
	public void changePwd(int userId, String oldPwd, String newPwd, RequestListener listener) {
		TixaParameters params = new TixaParameters();
		// The user id goes under the key id, not userID as in the other calls.
		params.add("id", userId);
		params.add("oldPwd", oldPwd);
		params.add("newPwd", newPwd);
		doPost(InterfaceURL.CHANGE, params, listener);
	}
	
	
	/**
	 * 
	 * 用户找回密码
	 * 
	 * @param phone
	 * @param pwd
	 * @param listener
	 */
	public void findPwd(String phone,String pwd, RequestListener listener) {
		TixaParameters params = new TixaParameters();
		params.add("phone", phone);
		params.add("pwd", pwd);
		doPost(InterfaceURL.FORGET, params, listener);
	}
	
	
	/**
	 * 获取短信验证码
	 * 
	 * @param content
	 * @param phone
	 * @param listener
	 */
	public void getMsgCode(int content, String phone, RequestListener listener) {
		TixaParameters params = new TixaParameters();
		// Sent as GET query parameters, unlike the other account calls, which use POST.
		params.add("content", content);
		params.add("phone", phone);
		doGet(InterfaceURL.MSG_CHECK, params, listener);
	}
	
	
	
	/**
	 * 用户上传头像
	 * 
	 * @param userID
	 *            	用户普通id(不是头像id)
	 * @param fileName
	 *            	上传文件字段名
	 * @param filePath
	 *            	文件路径
	 * @param listener
	 */
	public void uploadPhoto(int userID, String fileName, String filePath, RequestListener listener) {
		TixaParameters params = new TixaParameters();
		params.add("userID", userID);
		// userID is URL-encoded into the query string, in the form the upload javadoc shows:
		// userID 7 gives UPLOAD_PHOTO?userID=7.
		String url = InterfaceURL.UPLOAD_PHOTO + "?" + Utility.encodeUrl(params);
		Log.d("http", "url=" + url);
		// Goes through the four-argument requestUpload, which sends no form fields besides the
		// query string.
		requestUpload(url, fileName, filePath, listener);
	}
	
	

	/**
	 * 获取未读消息
	 * 
	 * @param num
	 * @param listener
	 */
	public void getMessage(int num, RequestListener listener) {
		TixaParameters params = new TixaParameters();
		params.add("num", num);
		doGet(InterfaceURL.MESSAGE, params, listener);
	}

	
	
	/**
	 * 获取用户的收藏列表
	 * 
	 * @param userID
	 * @param listener
	 */
	public void getColection(int userID,RequestListener listener){
		TixaParameters params = new TixaParameters();
		params.add("userID", userID);
		doGet(InterfaceURL.COLLECTION, params, listener);
	}
	
	
	/**
	 * 添加/取消 收藏信息
	 * 
	 * @param userID
	 * @param houseID
	 * @param listener
	 */
	public void addColection(int userID,int houseID,RequestListener listener){
		TixaParameters params = new TixaParameters();
		params.add("userID", userID);
		params.add("houseID", houseID);
		doGet(InterfaceURL.ADD_COLLECTION, params, listener);
	}
	
	
	
	/**
	 * 
	 * 获取出租列表
	 */
	public void getHouseList(int pageNum,int pageSize,int cityYoubian,int areaYoubian,int price,int buildArea,String floorName,int zxType,RequestListener listener) {
		TixaParameters params = new TixaParameters();
		// Page number and page size travel under the keys pn and ps; every filter is sent as
		// given.
		params.add("pn",pageNum);
		params.add("ps",pageSize);
		params.add("cityYoubian",cityYoubian);
		params.add("areaYoubian",areaYoubian);
		params.add("price",price);
		params.add("buildArea",buildArea);
		params.add("floorName",floorName);
		params.add("zxType",zxType);
		doGet(InterfaceURL.HOUSE, params, listener);
	}
	
	
	
	/**
	 * 
	 * 获取地图的数据
	 */
	public void getHouseMap(double lat,double lon,int radius,RequestListener listener) {
		TixaParameters params = new TixaParameters();
		params.add("lat",lat);
		params.add("lon",lon);
		// radius is sent under the key raidus.
		params.add("raidus",radius);
		doGet(InterfaceURL.HOUSE_MAP, params, listener);
	}
	
	
	
	
	/**
	 * 
	 * 发布出租信息
	 */
	public void addHouse(int userID,String floorName,String price,String buildArea,String useArea,String wuyePrice,
			int youbian,int houseType,int zxType,int grade,int payType,String floorAddress,String floorDetail,String floor,
			List<String> filePath,RequestListener listener) {
		TixaParameters params = new TixaParameters();
		params.add("userID", userID);
		params.add("floorName", floorName);
		params.add("price", price);
		params.add("buildArea", buildArea);
		params.add("useArea", useArea);
		params.add("wuyePrice", wuyePrice);
		params.add("youbian", youbian);
		params.add("houseType", houseType);
		params.add("zxType", zxType);
		params.add("grade", grade);
		params.add("payType",payType);
		params.add("floorAddress",floorAddress);
		params.add("floorDetail",floorDetail);
		params.add("floor", floor);
		// All text fields ride in the query string, since the request body carries the image
		// files.
		String url = InterfaceURL.ADD_HOUSE + "?" + Utility.encodeUrl(params);
		Log.d("http", "url=" + url);
		
		// The whole list becomes one array and goes out in a single uploadMultiFile call, so three
		// paths make a 3-element array and one upload, not three.
		String[] paths = filePath.toArray(new String[filePath.size()]);//分一次性上传图片
		requestUploads(url,paths,listener);
	}


	/**
	 * 
	 * 获取我的出租信息
	 */
	public void getMyHouse(int userID,RequestListener listener) {
		TixaParameters params = new TixaParameters();
		params.add("userID", userID);
		// Targets MY_HOUSE, which holds the same address as HOUSE; only the userID parameter sets
		// this request apart.
		doGet(InterfaceURL.MY_HOUSE, params, listener);
	}
	
	
	/**
	 * 
	 * 删除出租信息
	 */
	public void delHouse(int houseID,RequestListener listener) {
		TixaParameters params = new TixaParameters();
		params.add("houseID", houseID);
		doGet(InterfaceURL.DEL_HOUSE, params, listener);
	}
	
	
	
	/**
	 * 获取城市列表
	 * @param listener
	 */
	public void getCity(RequestListener listener){
		TixaParameters params = new TixaParameters();
		// No parameters, but an empty TixaParameters object is still passed to the transport.
		doGet(InterfaceURL.CITY, params, listener);
	}
	
	
	/**
	 * 获取二级城市
	 * 
	 * @param cityID
	 * @param listener
	 */
	public void getArea(int cityID,RequestListener listener){
		TixaParameters params = new TixaParameters();
		params.add("youbian", cityID);
		doGet(InterfaceURL.CITY_SECOND, params, listener);
	}
	
	
	/**
	 * 获取关于我们信息
	 * @param listener
	 */
	public void getAbout(RequestListener listener){
		TixaParameters params = new TixaParameters();
		doGet(InterfaceURL.ABOUT, params, listener);
	}
	


	/**
	 * Adds number, direct and lastID to the caller's params object itself, so reusing that object
	 * for another request carries these keys along.
	 */
	protected void doGetForList(String url, TixaParameters params, int count,
			int direction, int lastId, RequestListener listener) {
		params.add("number", count);
		params.add("direct", direction);
		params.add("lastID", lastId);
		doGet(url, params, listener);
	}

	protected void doPostForList(String url, TixaParameters params, int count,
			int direction, int lastId, RequestListener listener) {
		params.add("number", count);
		params.add("direct", direction);
		params.add("lastID", lastId);
		doPost(url, params, listener);
	}

	/**
	 * Both plain transports fix the charset to UTF-8 and differ only in the HTTP method string.
	 */
	protected void doPost(String url, TixaParameters params,
			RequestListener listener) {
		requestServer(url, params, HTTPMETHOD_POST, "UTF-8", listener);
	}

	protected void doGet(String url, TixaParameters params,
			RequestListener listener) {
		requestServer(url, params, HTTPMETHOD_GET, "UTF-8", listener);
	}

	private void requestServer(final String url,
			final TixaParameters params, final String httpMethod,final String code,
			final RequestListener listener) {
		// Starts a new unpooled Thread per request, with no limit on how many run at once.
		new Thread() {
			public void run() {
				try {
					String resp = HttpManager.openUrl(url, httpMethod, params,code);
					Log.d("http", "resp=" + resp.trim());

					// A response that StrUtil.isHttpException flags becomes onError with a fresh
					// TixaException, so listeners see one error path for both thrown and returned
					// failures.
					if (StrUtil.isHttpException(resp)) {
						listener.onError(new TixaException("http exception"));
					} else {
							listener.onComplete(resp);
					}
				} catch (TixaException e) {
					listener.onError(e);
				}
			}
		}.start();
	}

	/**
	 * 上传文件
	 * 
	 * @param url
	 *            url=url?key1=value2&amp;key2=value2
	 * 
	 * @param params
	 *            表单字段
	 * @param fileName
	 *            上传文件字段名
	 * @param filePath
	 *            需要上传的文件路径
	 */
	protected void requestUpload(final String url,
			final TixaParameters params, final String fileName,
			final String filePath, final RequestListener listener) {
		new Thread() {
			public void run() {
				try {
					// The whole file is read into memory before sending, so its size is bounded by
					// the available heap.
					byte[] uploadContent = FileUtil.readFile(filePath);
					// The form fields in params travel in the same upload as the file bytes.
					String resp = FileUtil.uploadFile(url, params,fileName, uploadContent);
					Log.d("http", "resp=" + resp.trim());
					listener.onComplete(resp);
				} catch (TixaException e) {
					listener.onError(e);
				}
			}
		}.start();
	}
	
	
	/**
	 * 上传文件
	 * 
	 * @param url url=url?key1=value2&amp;key2=value2
	 * 
	 * @param fileName
	 *            上传文件字段名
	 * @param filePath
	 *            需要上传的文件路径
	 */
	protected void requestUpload(final String url, final String fileName,
			final String filePath, final RequestListener listener) {
		new Thread() {
			public void run() {
				try {
					byte[] uploadContent = FileUtil.readFile(filePath);
					// Same as the overload above, but with no form fields.
					String resp = FileUtil.uploadFile(url, fileName, uploadContent);
					Log.d("http", "resp=" + resp.trim());
					listener.onComplete(resp);
				} catch (TixaException e) {
					listener.onError(e);
				}
			}
		}.start();
	}
	
	
	
	/**
	 * 上传多个文件
	 * 
	 * @param url url=url?key1=value2&amp;key2=value2
	 * 
	 * @param filePathArray
	 *            需要上传的文件路径
	 */
	protected void requestUploads(final String url,
			final String[] filePathArray,final RequestListener listener) {
		new Thread() {
			public void run() {
				try {
					// FileUtil.uploadMultiFile reads and sends the files; this method only moves
					// the call off the caller's thread.
					String resp = FileUtil.uploadMultiFile(url,filePathArray);
					Log.d("http", "resp=" + resp.trim());
					listener.onComplete(resp);
				} catch (TixaException e) {
					listener.onError(e);
				}
			}
		}.start();
	}
	
	
	

}

/*
 * Gathers user, app and navigation values through setters that have no matching getters. Its only
 * output is toString, which builds a JSON object string from all the fields and logs it before
 * returning it.
 */
package com.ct.client.kefu.activity;

import com.ct.client.common.Logger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class KefuRequestParams implements Serializable{
	private String skipCode;
	private String perParameter;
	private String thirdParameter;
	private String appVersionCode;
	private String appChannel;
	private String mobile;
	private String appId;
	private String objId;
	private String webContent;
	private String transferCode;
	private String userName;
	private String loginType;
	private String userLevel;
	private String userProvince;
	private String userCity;
	/**
	 * isLogin is a primitive, so it defaults to 0 and is written to the JSON even when never set.
	 */
	private int isLogin;
	private String userType;
	private String webHeadName;
	
	public void setUserCity(String userCity) {
		this.userCity = userCity;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public void setObjId(String objId) {
		this.objId = objId;
	}
	public void setWebContent(String webContent) {
		this.webContent = webContent;
	}
	public void setTransferCode(String transferCode) {
		this.transferCode = transferCode;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}
	public void setUserLevel(String userLevel) {
		this.userLevel = userLevel;
	}
	public void setUserProvince(String userProvince) {
		this.userProvince = userProvince;
	}
	public void setUserType(String userType) {
		this.userType = userType;
	}
	public void setAppVersionCode(String appVersionCode) {
		this.appVersionCode = appVersionCode;
	}
	public void setAppChannel(String appChannel) {
		this.appChannel = appChannel;
	}
	
	public void setSkipCode(String skipCode) {
		this.skipCode = skipCode;
	}
	
	public void setPerParameter(String perParameter) {
		this.perParameter  = perParameter;
	}
	public void setThirdParameter(String thirdParameter) {
		this.thirdParameter = thirdParameter;
	}
	
	public void setIsLogin(int isLogin) {
		this.isLogin = isLogin;
	}
	
	public void setWebHeadName(String webHeadName) {
		this.webHeadName = webHeadName;
	}

	@Override
	public String toString() {
		JSONObject json = new JSONObject();
		
		// On Android, JSONObject.put with a null value removes the key. String fields that were
		// never set are therefore left out of the output rather than written as null.
		try {
			// The keys are fixed literals with their own spelling, such as Moblie and Webcontent,
			// and are not taken from the field names. Renaming a key changes the output.
			json.put("Moblie", mobile);
			json.put("AppID", appId);
			json.put("ObjID", objId);
			json.put("Webcontent", webContent);
			json.put("TransferCode", transferCode);
			json.put("UserName", userName);
			json.put("LoginType", loginType);
			json.put("UserLevel", userLevel);
			json.put("UserProvince", userProvince);
			json.put("UserCity", userCity);
			json.put("IsLogin", isLogin);
			json.put("UserType", userType);
			json.put("AppVersionCode", appVersionCode);
			json.put("AppChannel", appChannel);
			json.put("SkipCode", skipCode);
			json.put("PerParameter", perParameter);
			json.put("ThirdParameter", thirdParameter);
			json.put("WebHeadName", webHeadName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		String jsonStr = json.toString();
		// Every call logs the whole JSON at info level, including the mobile and user name values.
		Logger.info("json", jsonStr);
		
		return jsonStr;
	}
}

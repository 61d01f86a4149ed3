/*
 * Builds the plugin parameter set, first from the logged-in user's state and then from a push
 * payload. The constructor copies profile, login and app fields from MyApplication.commManager,
 * turning blanks into empty strings. parseParameters then overlays the payload's fields and
 * derives the JumpMode from its NeedLogin and NeedRndCode flags. The inherited toString turns the
 * result into the JSON string that is passed on.
 */
package com.ct.client.kefu.activity;

import android.content.Context;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.AppInfo2;
import com.ct.client.common.util.StringUtils;
import com.ct.client.kefu.KefuServiceManager;

import org.json.JSONException;
import org.json.JSONObject;

public class KefuJumpParameters extends KefuParameters{
	
	/**
	 * DIRECT needs neither flag, LOGIN needs only NeedLogin set to 1, and LOGINANDRNDCODE needs
	 * both flags set to 1.
	 */
	public static enum JumpMode{DIRECT, LOGIN, LOGINANDRNDCODE};
	private String classId;// 子类ID
	private JumpMode jumpMode;

	/**
	 * 初始化用户信息
	 * @param yyt_Context
	 */
	public KefuJumpParameters(Context yyt_Context) {
		classId = "";
		jumpMode = JumpMode.DIRECT;
		setMobile(emptyIfNull(MyApplication.commManager.phoneNumber));
		setUserName(emptyIfNull(MyApplication.commManager.custName));
		setLoginType(KefuServiceManager.mapLoginType(MyApplication.commManager.loginType));
		
		setUserProvince(emptyIfNull(MyApplication.commManager.provinceName));
		setUserCity(emptyIfNull(MyApplication.commManager.cityName));
		// 是否登录
		if (MyApplication.commManager.isLogin()) setIsLogin(1); else setIsLogin(0);
		setUserType(emptyIfNull(MyApplication.commManager.userType));
		setAppVersionCode(emptyIfNull(AppInfo2.getVersionName(yyt_Context)));
		setAppChannel(emptyIfNull(AppInfo2.getChannel(yyt_Context)));
		setUserIconPath(emptyIfNull(MyApplication.commManager.portraitUri));
		
		// A level strictly between 9 and 18 is sent as stars with an empty level, and any other
		// level as a level with empty stars. For example, "12" gives stars "12", while "5" or "18"
		// gives a level. The string must parse as an integer, otherwise Integer.valueOf throws out
		// of the constructor.
		if (!StringUtils.isEmpty(MyApplication.commManager.userLevel)) {
			if (Integer.valueOf(MyApplication.commManager.userLevel) > 9 && Integer.valueOf(MyApplication.commManager.userLevel)<18){
				setUserLevel(emptyIfNull(""));
				setUserStars(emptyIfNull(MyApplication.commManager.userLevel));
			} else {
				setUserLevel(emptyIfNull(MyApplication.commManager.userLevel));
				setUserStars(emptyIfNull(""));
			}
		} else {
			setUserLevel(emptyIfNull(""));
			setUserStars(emptyIfNull(""));
		}
	}
	
	public boolean parseParameters(String param, boolean noDialog) {
		if (param == null || "".equals(param)) {
			return false;
		}
		try {
			JSONObject json;
			json = new JSONObject(param);
			classId = emptyIfNull(getJsonString(json, "ClassId"));
			
			setAppId(emptyIfNull(getJsonString(json, "AppID")));
			setObjId(emptyIfNull(getJsonString(json, "ObjID")));
			setWebContent(emptyIfNull(getJsonString(json, "Webcontent")));
			setTransferCode(emptyIfNull(getJsonString(json, "TransferCode")));
			setPerParameter(emptyIfNull(getJsonString(json, "PerParameter")));
			setThirdParameter(emptyIfNull(getJsonString(json, "ThirdParameter")));
			setWebHeadName(emptyIfNull(getJsonString(json, "WebHeadName")));
			setAppClassName(emptyIfNull(getJsonString(json, "appClassName")));
			setManId(emptyIfNull(getJsonString(json, "ManId")));
			
			if (noDialog) setSkipCode("2");
			else setSkipCode("1");
			
			// getInt throws JSONException on a missing NeedLogin or NeedRndCode key, so the method
			// then returns false even though the string fields above were already set. A NeedLogin
			// other than 1 combined with a NeedRndCode of 1 matches no branch and leaves jumpMode
			// as it was.
			if (json.getInt("NeedLogin") == 1 && json.getInt("NeedRndCode") == 1) {
				jumpMode = JumpMode.LOGINANDRNDCODE;
			} else if (json.getInt("NeedLogin") == 1 && json.getInt("NeedRndCode") != 1) {
				jumpMode = JumpMode.LOGIN;
			} else if (json.getInt("NeedLogin") != 1
					&& json.getInt("NeedRndCode") != 1) {
				jumpMode = JumpMode.DIRECT;
			}
			return true;
		} catch (JSONException e) {
			Logger.error("KefuJumpParameters 数据解析异常~");
			e.printStackTrace();
			return false;
		}
	}
	
	private String emptyIfNull(String value) {
		if (StringUtils.isEmpty(value))
			return "";
		return value;
	}
	
	/**
	 * A missing key yields an empty string, and read errors are logged and swallowed, so callers
	 * never get null from here.
	 */
	private String getJsonString(JSONObject json, String key) {
		String result = "";
		try {
			if (json.has(key))
				result = json.getString(key);
		} catch (Exception e) {
			Logger.error("JPush跳转 获取Json字段数据解析异常~");
			e.printStackTrace();
		}
		return result;
	}
	
	public String getClassId() {
		return classId;
	}

	public JumpMode getJumpMode() {
		return jumpMode;
	}

}

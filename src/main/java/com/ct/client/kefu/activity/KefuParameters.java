/*
 * Holds the user and page fields handed to a plugin page and serializes them to a flat JSON
 * object. Callers fill it through the setters, as MainActivity and KefuJumpParameters do, and pass
 * toString's result as the page's parameter string.
 */
package com.ct.client.kefu.activity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.ct.client.common.Logger;

/**
 * There are setters only and no getters, so the fields leave the object solely through toString's
 * JSON.
 */
public class KefuParameters implements Serializable {
	
	
	private String mobile; // 手机号码
	private String appId; // 应用ID
	private String objId; // 任务单号
	private String webContent; // 历史页面访问内容
	private String transferCode; // 渠道编码
	private String userName; // 用户姓名
	private String loginType; // 登录类型
	private String userLevel; // 用户星级
	private String userProvince; // 用户省份
	private String userCity; // 用户城市
	/**
	 * Kept as an int, so it is written as a JSON number, while every other field is written as a
	 * string.
	 */
	private int isLogin; // 是否登录
	private String userType; // 用户类型
	private String appVersionCode; // 应用版本
	private String appChannel; // 应用渠道
	private String userIconPath;// 用户ICON
	private String skipCode; // 调用代码
	private String perParameter; // 预留参数
	private String thirdParameter; // 预留参数
	private String webHeadName; // 预留参数
	private String appClassName; // 预留参数
	private String manId; // 预留参数
    private String userStars;// 用户等级

	public void setUserIconPath(String userIconPath) {
		this.userIconPath = userIconPath;
	}

	public void setUserCity(String userCity) {
		this.userCity = userCity;
	}

	public void setMobile(String pMobile) {
		mobile = pMobile;
	}

	public void setAppId(String pAppId) {
		appId = pAppId;
	}

	public void setObjId(String pObjId) {
		objId = pObjId;
	}

	public void setWebContent(String pWebContent) {
		webContent = pWebContent;
	}

	public void setTransferCode(String pTransferCode) {
		transferCode = pTransferCode;
	}

	public void setUserName(String pUserName) {
		userName = pUserName;
	}

	public void setLoginType(String pLoginType) {
		loginType = pLoginType;
	}

	public void setUserLevel(String pUserLevel) {
		userLevel = pUserLevel;
	}

	public void setUserProvince(String pUserProvince) {
		userProvince = pUserProvince;
	}

	public void setUserType(String pUserType) {
		userType = pUserType;
	}

	public void setAppVersionCode(String pAppVersionCode) {
		appVersionCode = pAppVersionCode;
	}

	public void setAppChannel(String pAppChannel) {
		appChannel = pAppChannel;
	}

	public void setSkipCode(String pSkipCode) {
		skipCode = pSkipCode;
	}

	public void setPerParameter(String pPerParameter) {
		perParameter = pPerParameter;
	}

	public void setThirdParameter(String pThirdParameter) {
		thirdParameter = pThirdParameter;
	}

	public void setIsLogin(int pIsLogin) {
		isLogin = pIsLogin;
	}

	public void setWebHeadName(String pWebHeadName) {
		webHeadName = pWebHeadName;
	}

	public void setAppClassName(String pAppClassName) {
		appClassName = pAppClassName;
	}

	public void setManId(String manId) {
		this.manId = manId;
	}

    public void setUserStars(String userStars) {
        this.userStars = userStars;
    }

    /**
     * Keys are written exactly as spelled here, including "Moblie" and the lower-case
     * "appClassName", so renaming one changes the JSON the plugin page is given. A field that was
     * never set is null, and org.json's put with a null value removes the key, so unset fields are
     * absent from the output rather than written as null. Each call also hands the full JSON to
     * Logger.info.
     */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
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
            json.put("UserIconPath", userIconPath);
            json.put("appClassName", appClassName);
            json.put("ManId", manId);
            json.put("UserStars", userStars);
        } catch (JSONException e) {
            // On a JSONException, the keys put so far are still returned.
            e.printStackTrace();
        }
        String result = json.toString();

        Logger.info("json", result);
        return result;
    }
}

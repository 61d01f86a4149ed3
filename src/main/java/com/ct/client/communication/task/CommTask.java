/*
 * Resolves the current user's id for the task classes through one static method with static error
 * fields. When not logged in it returns null with code "9999999". A cached id is returned
 * directly; otherwise the id is looked up by the stored phone number and cached. After a null
 * return, callers read mErrDesp and mErrCode.
 */
package com.ct.client.communication.task;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.CustIdInfoRequest;
import com.ct.client.communication.response.CustIdInfoResponse;

/**
 * 通讯任务中的一些类公共函数
 * 
 *
 */
public class CommTask {

    /**
     * These fields are shared by all callers and are not cleared when a lookup succeeds, so they
     * can still hold an earlier call's error.
     */
    public static String mErrDesp ; //公共任务错误描述
    public static String mErrCode;  //公共任务错误代码
        
    public static String getUserId() {
        String userId = null;
        if (!MyApplication.commManager.isLoggedIn()) {
            mErrCode = "9999999";
            mErrDesp = "用户尚未登录";
        } else if (MyApplication.commManager.hasUserId()) {
            userId = MyApplication.commManager.userId;
        } else {
            // A successful lookup is stored in MyApplication.commManager.userId as well as returned.
            CustIdInfoRequest req = new CustIdInfoRequest();
            req.setAccount(MyApplication.commManager.phoneNumber);
            req.setAccountType(CardAndRegionConfig.AccountCode.ELEC_MOBILE_ACCOUNT);
            req.setShopId("20002");
            CustIdInfoResponse resp = req.getResponse();
            // On a failed lookup, userId stays null and the server's code and description are
            // stored for the caller.
            if (!resp.isSuccess()) {
                mErrCode = resp.getResultCode();
                mErrDesp = resp.getResultDesc();
            } else {
                userId = resp.userId;
                MyApplication.commManager.userId = resp.userId;
            }
        }
        return userId;

    }

}

/*
 * Resolves account ids for a logged-in session. Each getter returns the id already held in
 * MyApplication.commManager when present. Otherwise it sends one request keyed by the session
 * phone number, stores the returned id in commManager and returns it. On failure it returns null
 * and records the cause in the static errorCode and errorDesc fields.
 */
package com.ct.client.communication.task;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.CustIdInfoRequest;
import com.ct.client.communication.request.IgUserInfoRequest;
import com.ct.client.communication.response.CustIdInfoResponse;
import com.ct.client.communication.response.IgUserInfoResponse;
import com.ct.client.communication.CardAndRegionConfig.AccountCode;

public class UserIdProvider {
    /**
     * Shared by both getters and not cleared on success, so they hold the most recent failure,
     * whether from the login check or a server reply.
     */
    public static String errorCode;
    public static String errorDesc;

    /**
     * 生成用户账号id (此函数可能会执行网络命令，不能在主线程中运行)
     */
    public static String getUserId() {
        // Checked first so no request is sent without a session; the fixed code and message are
        // recorded in place of a server result.
        if (!MyApplication.commManager.isLoggedIn()) {
            errorCode = "9999999";
            errorDesc = "用户尚未登录";
            return null;
        }

        String userId = null;
        if (MyApplication.commManager.hasUserId()) {
            userId = MyApplication.commManager.userId;
        } else {
            CustIdInfoRequest request = new CustIdInfoRequest();
            request.setAccount(MyApplication.commManager.phoneNumber);
            request.setAccountType(AccountCode.ELEC_MOBILE_ACCOUNT);
            request.setShopId("20002");
            CustIdInfoResponse response = request.getResponse();
            // On failure userId stays null and nothing is stored, so the next call sends the
            // lookup again.
            if (!response.isSuccess()) {
                errorCode = response.getResultCode();
                errorDesc = response.getResultDesc();
            } else {
                // Stored in commManager so later calls can take the cached branch instead of
                // repeating this request.
                MyApplication.commManager.userId = response.userId;
                userId = response.userId;
            }
        }

        return userId;
    }

    /**
     * 积分账号id (此函数可能会执行网络命令，不能在主线程中运行)
     */
    public static String getPointsUserId() {

        if (!MyApplication.commManager.isLoggedIn()) {
            errorCode = "9999999";
            errorDesc = "用户尚未登录";
            return null;
        }

        String userId = null;
        // 积分用户id
        if (MyApplication.commManager.hasPointsUserId()) {
            userId = MyApplication.commManager.pointsUserId;
        } else {
            // Same flow as getUserId, using an IgUserInfoRequest and caching the result in
            // pointsUserId.
            IgUserInfoRequest request = new IgUserInfoRequest();
            request.setDeviceNo(MyApplication.commManager.phoneNumber);
            request.setDeviceType("7");
            request.setProvinceId("35");

            IgUserInfoResponse response = request.getResponse();
            if (!response.isSuccess()) {
                errorCode = response.getResultCode();
                errorDesc = response.getResultDesc();
            } else {
                MyApplication.commManager.pointsUserId = response.pointsUserId;
                userId = response.pointsUserId;
            }
        }
        return userId;
    }
}

/*
 * Resolves the points user id for the logged-in user. It uses a copy cached in the shared comm
 * manager when there is one; otherwise it requests the id from the service and caches it. On
 * failure it returns null and leaves the reason in the static errorCode and errorDesc fields.
 */
package com.ct.client.communication.task;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.IgUserInfoRequest;
import com.ct.client.communication.response.IgUserInfoResponse;

public class PointsUserInfo {
    /**
     * Static and never cleared on success, so these fields are meaningful only right after a call
     * that returned null.
     */
    public static String errorCode;
    public static String errorDesc;

    public static String getPointsUserId() {
        String userId = null;
        // When nobody is logged in, a fixed error code and a not-logged-in message are set, and
        // null is returned without any request.
        if (!MyApplication.commManager.isLoggedIn()) {
            errorCode = "9999999";
            errorDesc = "用户尚未登录";
        }else if (MyApplication.commManager.hasPointsUserId()) { // 如果有，直接返回内存中缓存的数据
            userId = MyApplication.commManager.pointsUserId;
        } else {  // 请求服务获取
            IgUserInfoRequest request = new IgUserInfoRequest();
            request.setDeviceNo(MyApplication.commManager.phoneNumber);
            request.setDeviceType("7");
            request.setProvinceId("35");
            IgUserInfoResponse response = request.getResponse();
            if (!response.isSuccess()) {
                errorCode = response.getResultCode();
                errorDesc = response.getResultDesc();
            }else {
                // Caching the id here means later calls take the in-memory branch without making a
                // request.
                MyApplication.commManager.pointsUserId = response.pointsUserId;
                userId = response.pointsUserId;
            }
        }
        return userId;
    }
}

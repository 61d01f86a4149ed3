/*
 * Queries the user's points balance, caches it in commManager.integral and signals the app to
 * refresh the figure. executeRequest resolves custId when logged in, sends the points query and
 * keeps its result description in errorMessage. On success, onRequestDone broadcasts
 * ACTION_UPDATE_POINT and passes the response. On failure it logs and passes errorMessage.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.IgInfoRequest;
import com.ct.client.communication.response.IgInfoResponse;

/**
 * 获取用户积分信息
 * 
 */
public class PointsInfoTask extends BaseTask {
    private IgInfoResponse infoResponse;

    private String custId;
    private String deviceType = "7";
    private String provinceId = "35";
    private String queryType = "0";
    private String errorMessage;

    public PointsInfoTask(Context ctx) {
        super(ctx);
    }

    @Override
    protected Boolean executeRequest(String... args) {
        // 如果要发送会话刷新请求，则返回custId即代表刷新成功，否则失败
        if (MyApplication.commManager.isLoggedIn()) {
            // A null id stops the task before the query, and UserIdProvider.errorDesc becomes the
            // failure message.
            custId = UserIdProvider.getPointsUserId();
            if (custId == null) {
                errorMessage = UserIdProvider.errorDesc;
                return false;
            }
        }
        IgInfoRequest req1 = new IgInfoRequest();
        req1.setDeviceNo(MyApplication.commManager.phoneNumber);
        req1.setDeviceType(deviceType);
        req1.setProvinceId(provinceId);
        req1.setCustId(custId);
        req1.setQueryType(queryType);
        infoResponse = req1.getResponse();
        // Recorded before the success check, so a failed query reports the server's reason.
        errorMessage = infoResponse.getResultDesc();
        if (!infoResponse.isSuccess()) { // 查询积分失败
            return false;
        } else { // 查询积分成功
            try {
                // The cache is written only on success, so a failed query leaves the previous
                // integral in place.
                MyApplication.commManager.integral = infoResponse
                        .integral;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return infoResponse.isSuccess();
        }
    }

    @Override
    protected void onRequestDone(Boolean result) {
        super.onRequestDone(result);
        if (result) {
            // 同时刷新界面的积分值
            Intent intent = new Intent();
            intent.setAction("ACTION_UPDATE_POINT");
            // Only success sends this broadcast, and it goes out before the listener is called.
            context.sendBroadcast(intent);
            if (resultListener != null) {
                resultListener.onSuccess(infoResponse);
            }
        } else {
            Logger.e("数据查询异常~");
            if (resultListener != null) {
                // Failure passes the message string, while success passes the response object.
                resultListener.onFailure(errorMessage);
            }
        }
    }

}

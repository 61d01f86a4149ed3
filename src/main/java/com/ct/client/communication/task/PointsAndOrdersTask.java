/*
 * Loads the user's points balance and the first page of their orders in one task, collecting both
 * responses in a ResponseInfo. The order list is requested only after the points query succeeds,
 * and that success also updates commManager.integral. On success, onRequestDone broadcasts
 * ACTION_UPDATE_POINT and then passes the ResponseInfo to resultListener. On failure it logs and
 * passes the same holder.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.IgInfoRequest;
import com.ct.client.communication.request.IgOrderListRequest;
import com.ct.client.communication.response.IgInfoResponse;
import com.ct.client.communication.response.IgOrderListResponse;
import com.ct.client.communication.response.model.ResponseInfo;

/**
 * 获取积分和订单列表
 * 
 */
public class PointsAndOrdersTask extends BaseTask {
    private ResponseInfo responseInfo;
    private IgInfoResponse infoResponse;

    private IgOrderListResponse orderListResponse;

    private String custId;
    private String deviceType = "7";
    private String provinceId = "35";
    private String queryType = "0";

    /**
     * Paging and filters are fixed: page "1", status "1" and dataType "0". orderId stays null, so
     * no order filter is sent.
     */
    private String pageIndex = "1";
    private String orderId = null;
    private String status = "1";
    private String dataType = "0";

    public PointsAndOrdersTask(Context ctx) {
        super(ctx);
    }

    @Override
    protected Boolean executeRequest(String... args) {
        // 如果要发送会话刷新请求，则返回custId即代表刷新成功，否则失败
        if (MyApplication.commManager.isLoggedIn()) {
            custId = UserIdProvider.getPointsUserId();
            if (custId == null) {
                // Returning here happens before responseInfo is created for this run, so onFailure
                // receives the holder from any earlier run, or null.
                return false;
            }
        }
        // A fresh holder for each run keeps responses from an earlier run out of this one.
        responseInfo = new ResponseInfo();
        IgInfoRequest req1 = new IgInfoRequest();
        req1.setDeviceNo(MyApplication.commManager.phoneNumber);
        req1.setDeviceType(deviceType);
        req1.setProvinceId(provinceId);
        req1.setCustId(custId);
        req1.setQueryType(queryType);
        infoResponse = req1.getResponse();
        if (!infoResponse.isSuccess()) { // 查询积分失败
            // A failed points query returns before either response is attached, so the failure
            // listener gets an empty holder.
            return false;
        } else { // 查询积分成功
            try {
                MyApplication.commManager.integral = infoResponse
                        .integral;
            } catch (Exception e) {
                e.printStackTrace();
            }

            IgOrderListRequest req = new IgOrderListRequest();
            req.setPageIndex(pageIndex);
            // Asks for five orders per page, starting from page "1".
            req.setPageSize(String.valueOf(5));
            req.setDeviceNo(MyApplication.commManager.phoneNumber);
            req.setDeviceType(deviceType);
            req.setProvinceId(provinceId);
            req.setCustId(custId);
            // orderId is sent only when set; in this class it always stays null.
            if (orderId != null) {
                req.setOrderId(orderId);
            }
            req.setStatus(status);
            req.setDataType(dataType);
            orderListResponse = req.getResponse();
            // Both responses are attached before the check, so a failed order list still reaches
            // the listener together with the points.
            responseInfo.igInfoResponse = infoResponse;
            responseInfo.igOrderListResponse = orderListResponse;
            // infoResponse.isSuccess() is already true on this branch, so the outcome rests on the
            // order list alone.
            if (infoResponse.isSuccess() && orderListResponse.isSuccess()) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    protected void onRequestDone(Boolean result) {
        super.onRequestDone(result);
        if (result) {
            // 同时刷新界面的积分值
            Intent intent = new Intent();
            intent.setAction("ACTION_UPDATE_POINT");
            // The broadcast is sent only on success, and before resultListener is told.
            context.sendBroadcast(intent);
            if (resultListener != null) {
                resultListener.onSuccess(responseInfo);
            }
        } else {
            Logger.e("数据查询异常~");
            if (resultListener != null) {
                resultListener.onFailure(responseInfo);
            }
        }
    }

}

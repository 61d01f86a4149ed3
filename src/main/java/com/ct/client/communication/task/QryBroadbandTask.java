/*
 * Queries one page of broadband info filtered by area id and company name. Page index and size are
 * sent as strings and default to page 1 of 50. On failure an error is logged and the callback
 * receives only the result description; success delivers the full response.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.Logger;
import com.ct.client.communication.request.QryBroadbandInfoRequest;
import com.ct.client.communication.response.QryBroadbandInfoResponse;

/**
 * @描述：宽带信息查询
 */
public class QryBroadbandTask extends BaseRequestTask {

    // 参数
    private String areaId = "";
    private String comName = "";
    private String pageIndex = "1";
    private String pageSize = "50";

    // 响应
    private QryBroadbandInfoResponse response;
    private String resultDesc;

    public QryBroadbandTask(Context context) {
        super(context);
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    /**
     * Turns an item offset into a 1-based page: offset 49 with size "50" gives 49/50+1 = 1, and
     * offset 50 gives 2. If pageSize cannot be parsed or is "0", the exception is caught and
     * printed, and pageIndex is left unchanged. Set the size before calling this.
     */
    public void setPageIndexByOffset(int offset) {
        try {
            this.pageIndex = (offset / Integer.valueOf(pageSize).intValue()) + 1 + "";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    protected Boolean fetch(String... params) {
        QryBroadbandInfoRequest request = new QryBroadbandInfoRequest();
        request.setAreaId(areaId);
        request.setComName(comName);
        request.setPageIndex(pageIndex);
        request.setPageSize(pageSize);

        response = request.getResponse();
        resultDesc = response.getResultDesc();
        if (response.isSuccess() == false) return false;
        return response.isSuccess();
    }

    @Override
    protected void onTaskFinished(Boolean isOk) {
        super.onTaskFinished(isOk);
        if (isOk) {
            if (callback != null) callback.onSuccess(response);
        } else {
            Logger.error("\u6570\u636e\u67e5\u8be2\u5f02\u5e38~");
            if (callback != null) callback.onFailure(resultDesc);
        }
    }
}

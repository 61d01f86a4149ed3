/*
 * Queries one page of award records for a phone number and shop. Page index and size are kept as
 * strings and go straight into the request; paging defaults to page 1 of 50. On failure an error
 * is logged and only the result description string reaches the callback; success passes the whole
 * response.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.Logger;
import com.ct.client.communication.request.QryAwardsRequest;
import com.ct.client.communication.response.QryAwardsResponse;

/**
 * @描述：有奖励的号码查询
 */
public class QryAwardsTask extends BaseRequestTask {

    // 参数
    private String phoneNbr = "";       // 手机号码
    private String shopId = "";         // 门店ID
    private String pageIndex = "1";     // 页面索引
    private String pageSize = "50";  // 页面大小

    // 响应
    private QryAwardsResponse response;
    private String resultDesc;

    public QryAwardsTask(Context context) {
        super(context);
    }

    /**
     * 手机号码
     */
    public void setPhoneNbr(String phoneNbr) {
        this.phoneNbr = phoneNbr;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * Offset 100 with page size "50" gives 100/50+1 = 3, stored as "3". A page size that is not a
     * number, or "0", throws inside the try: the exception is printed and pageIndex keeps its old
     * value. Call setPageSize first, because a later size change does not recompute the index.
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
        QryAwardsRequest request = new QryAwardsRequest();
        request.setPhoneNbr(phoneNbr);
        request.setShopId(shopId);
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

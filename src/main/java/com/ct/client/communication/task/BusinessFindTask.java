/*
 * Fetches one page of business items for the current phone number, then marks the items that
 * number already holds as bought. fetch sends the page query first and returns false at once if it
 * fails. Otherwise it sends a product info query and, when that succeeds, sets isBuy on each item
 * whose product code equals a returned product id. Call setPageSize before setOffset, because
 * setOffset divides by it. onTaskFinished passes the stored page response to the callback as
 * success or failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.QryBusinessFindRequest;
import com.ct.client.communication.request.QryProductInfoRequest;
import com.ct.client.communication.response.QryBusinessFindResponse;
import com.ct.client.communication.response.QryProductInfoResponse;
import com.ct.client.communication.response.model.QryBusinessFindItem;
import com.ct.client.communication.response.model.ResultInfo;

/**
 * @描述：服开通务查询
 */
public class BusinessFindTask extends BaseRequestTask {


    // 响应
    private QryBusinessFindResponse businessFindResponse;
    private QryProductInfoResponse productInfoResponse;

    private int pageIndex;
    private int pageSize;

    public BusinessFindTask(Context context) {
        super(context);
    }

    @Override
    protected Boolean fetch(String... params) {
        // 1
        QryBusinessFindRequest request = new QryBusinessFindRequest();
        request.setPhoneNumber(MyApplication.commManager.phoneNumber);
        request.setShopId("20002");
        // Index and size go out as strings; if setOffset is never called, pageIndex stays 0.
        request.setIndex(pageIndex + "");
        request.setPageSize(pageSize + "");

        businessFindResponse = request.getResponse();

        // A failed page query returns here, so the product query is skipped, and onTaskFinished
        // still gets the failed page response.
        if (!businessFindResponse.isSuccess()) {
            return false;
        }

        // 2
        QryProductInfoRequest qryRequest = new QryProductInfoRequest();
        qryRequest.setPhoneNbr(MyApplication.commManager.phoneNumber);
        productInfoResponse = qryRequest.getResponse();

        // 3
        if (productInfoResponse.isSuccess() && businessFindResponse != null && productInfoResponse != null) {
            // 比较item数据
            for (QryBusinessFindItem findItem : businessFindResponse.items) {
                for (ResultInfo info : productInfoResponse.getResultInfoList()) {
                    // Every item is compared with every product, so an item that matches several
                    // products is simply marked again.
                    if (findItem.getProdCode().equals(info.vProductId))
                        findItem.setIsBuy(true);
                }
            }
        }

        return businessFindResponse.isSuccess();
    }

    @Override
    protected void onTaskFinished(Boolean isOk) {
        super.onTaskFinished(isOk);
        if (callback != null) {
            if (isOk) {
                callback.onSuccess(businessFindResponse);
            } else {
                callback.onFailure(businessFindResponse);
            }
        }
    }

    public void setOffset(int offset) {
        // Integer division turns an offset into a 1-based page: offset 25 with page size 10 gives
        // 25/10+1 = 3. pageSize must already be set and non-zero, or this throws
        // ArithmeticException.
        pageIndex = offset / pageSize + 1;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}

/*
 * Loads the full details of one sales product whose id is fixed at construction; executeRequest
 * sends the id and stores the response, and onRequestDone forwards it to the listener, or null
 * when the request failed.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.QrySalesProductCompleteInfoRequest;
import com.ct.client.communication.response.QrySalesProductCompleteInfoResponse;

/**
 * 查询套餐详情
 * 
 */
public class QuerySalesProductCompleteInfoTask extends BaseTask {

    private QrySalesProductCompleteInfoResponse response;
    private String productId;

    public QuerySalesProductCompleteInfoTask(Context context, String productId) {
        super(context);
        this.productId = productId;
    }

    @Override
    protected Boolean executeRequest(String... params) {
        QrySalesProductCompleteInfoRequest request = new QrySalesProductCompleteInfoRequest();
        // The product id goes into the request's generic id field.
        request.setId(productId);

        response = request.getResponse();

        return response.isSuccess();
    }

    @Override
    protected void onRequestDone(Boolean result) {
        super.onRequestDone(result);

        if (resultListener != null) {
            if (result) {
                resultListener.onSuccess(response);
            } else {
                // No error detail is passed on failure, so listeners must not rely on the
                // argument.
                resultListener.onFailure(null);
            }
        }
    }

}

/*
 * Fetches one product's details by commodityId and reports the response to the inherited callback.
 * No phone number or user id is sent. Set commodityId before the task runs. onTaskFinished decides
 * from the stored response itself rather than from the boolean it is given.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.IgProdDetailtRequest;
import com.ct.client.communication.response.IgProdDetailResponse;

public class ProdDetailTask extends BaseRequestTask {
    
    private IgProdDetailResponse response;

    /**
     * Defaults to empty and is sent unchanged if setCommodityId is never called.
     */
    private String commodityId = "";

    @Override
    protected Boolean doInBackground(String... params) {
        return fetch(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onTaskFinished(result);
    }

    public ProdDetailTask(Context context) {
        super(context);
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    @Override
    protected Boolean fetch(String... param) {
        IgProdDetailtRequest request = new IgProdDetailtRequest();
        request.setCommodityID(commodityId);
        response = request.getResponse();

        return response.isSuccess();
    }

    @Override
    protected void onTaskFinished(Boolean success) {
        super.onTaskFinished(success);
        if (callback != null) {
            // Checks the response directly instead of the success argument. A null response
            // therefore reaches onFailure as null rather than onSuccess.
            if (response != null && response.isSuccess()) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(response);
            }
        }
    }
}

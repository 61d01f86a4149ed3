/*
 * Fetches the gifts for a sales product set through setSalesProdId. On success the callback gets
 * the response; on failure it gets only the server's result description string.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.GetGiftsRequest;
import com.ct.client.communication.response.GetGiftsResponse;

public class GetGiftsTask extends BaseRequestTask {

    public GetGiftsTask(Context context){
        super(context);
    }

    private String salesProdId;
    private GetGiftsResponse response;
    private String resultDesc;
    private String resultCode;

    @Override
    protected Boolean fetch(String... params) {
        GetGiftsRequest request = new GetGiftsRequest();
        request.setSalesProdId(salesProdId);
        response = request.getResponse();
        // The description and code are copied out in fetch so onTaskFinished can report the
        // description without reading the response again.
        resultDesc = response.getResultDesc();
        resultCode = response.getResultCode();
        return response.isSuccess();
    }

    @Override
    protected void onTaskFinished(Boolean isSuccess) {
        super.onTaskFinished(isSuccess);
        if (callback != null) {
            if (isSuccess) {
                callback.onSuccess(response);
            } else {
                // Failure listeners receive a String here, not a response object.
                callback.onFailure(resultDesc);
            }
        }
    }

    /**
     * 设置产品ID
     * */
    public void setSalesProdId(String salesProdId){
       this.salesProdId=salesProdId;
    }
}

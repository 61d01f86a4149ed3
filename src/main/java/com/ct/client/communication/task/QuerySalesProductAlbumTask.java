/*
 * Loads the picture album of one sales product given at construction: executeRequest sends its id
 * and keeps the response, and onRequestDone gives that response to the listener on success or null
 * on failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.QrySalesProductAlbumRequest;
import com.ct.client.communication.response.QrySalesProductAlbumResponse;

/**
 * 查询销售品图集
 * 
 */
public class QuerySalesProductAlbumTask extends BaseTask {

    private String salesProductId;
    private QrySalesProductAlbumResponse response;

    public QuerySalesProductAlbumTask(Context context, String salesProductId) {
        super(context);
        this.salesProductId = salesProductId;
    }

    @Override
    protected Boolean executeRequest(String... params) {

        QrySalesProductAlbumRequest request = new QrySalesProductAlbumRequest();
        request.setSalesProductId(salesProductId);

        response = request.getResponse();

        // onRequestDone reads the saved response, so it depends on executeRequest having run
        // first.
        return response.isSuccess();
    }

    @Override
    protected void onRequestDone(Boolean result) {
        super.onRequestDone(result);

        if (resultListener != null) {
            if (result) {
                resultListener.onSuccess(response);
            } else {
                resultListener.onFailure(null);
            }
        }
    }

}

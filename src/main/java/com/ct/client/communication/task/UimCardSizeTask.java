/*
 * Looks up card size data for one sales product id, set beforehand, and passes the response to the
 * callback with the success flag.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.UimCardSizeRequest;
import com.ct.client.communication.response.UimCardSizeResponse;

public class UimCardSizeTask extends BaseRequestTask {
    private UimCardSizeResponse response;
    /**
     * An empty string is sent if setSalesproductId is not called before the task runs.
     */
    private String salesproductId = "";

    @Override
    protected Boolean doInBackground(String... params) {
        return fetch(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onTaskFinished(result);
    }

    /**
     * 构造函数
     * 
     * @param context
     */
    public UimCardSizeTask(Context context) {
        super(context);
    }

    public void setSalesproductId(String salesproductId) {
        this.salesproductId = salesproductId;
    }

    @Override
    protected Boolean fetch(String... params) {
        UimCardSizeRequest request = new UimCardSizeRequest();
        request.setSalesproductId(salesproductId);
        response = request.getResponse();
        // This flag becomes the result that onTaskFinished receives.
        return response.isSuccess();
    }

    @Override
    protected void onTaskFinished(Boolean result) {
        super.onTaskFinished(result);
        // Without a callback nothing is reported.
        if (null != callback) {
            if (result) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(response);
            }
        }
    }
}

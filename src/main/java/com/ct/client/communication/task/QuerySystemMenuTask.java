/*
 * Requests the system menu for the current number and phone type from commManager, with shop code
 * "20002" and type "0" fixed. The response is forwarded to the callback on both success and
 * failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.QuerySystemMenuRequest;
import com.ct.client.communication.response.QuerySystemMenuResponse;

/**
 * 查询系统菜单功能
 */
public class QuerySystemMenuTask extends BaseRequestTask {
    private QuerySystemMenuResponse response;

    public QuerySystemMenuTask(Context context) {
        super(context);
    }

    @Override
    protected Boolean doInBackground(String... objects) {
        return this.fetch(objects);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        this.onTaskFinished(result);
    }

    /**
     * The returned flag is exactly response.isSuccess(), and onTaskFinished branches on that flag
     * rather than re-reading the response. Any other return value here would send a successful
     * response to onFailure or the reverse.
     */
    @Override
    protected Boolean fetch(String... params) {
        QuerySystemMenuRequest request = new QuerySystemMenuRequest();
        request.setPhoneNum(MyApplication.commManager.phoneNumber);
        request.setShopId("20002");
        request.setPhoneType(MyApplication.commManager.phoneType);
        request.setType("0");
        response = request.getResponse();
        return response.isSuccess();
    }

    @Override
    protected void onTaskFinished(Boolean success) {
        super.onTaskFinished(success);

        if (callback != null) {
            if (success) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(response);
            }
        }
    }


}

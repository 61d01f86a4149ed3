/*
 * Sends a set of marks to delete, given as a DelMarkItems through setItems, and passes the
 * response to the callback on success or failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.DelMarkRequest;
import com.ct.client.communication.request.model.DelMarkItems;
import com.ct.client.communication.response.DelMarkResponse;

/**
 * 类描述：删除标签<br>
 */
public class DelMarkTask extends BaseRequestTask {

    public DelMarkTask(Context context){
        super(context);
    }

    /**
     * Null unless setItems is called; fetch passes it to the request unchanged.
     */
    private DelMarkItems items = null;

    private DelMarkResponse response;

    public void setItems(DelMarkItems items){
        this.items = items;
    }

    @Override
    protected Boolean fetch(String... params) {
        DelMarkRequest request =
                new DelMarkRequest();
        request.setItems(items);
        // The response is stored so onTaskFinished can forward it; fetch returns only the success
        // flag.
        response = request.getResponse();
        return response.isSuccess();
    }

    @Override
    protected void onTaskFinished(Boolean isSuccess) {
        super.onTaskFinished(isSuccess);
        if (callback != null) {
            if (isSuccess) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(response);
            }
        }
    }
}

/*
 * Deletes one shopping-cart entry by id. The caller sets the id, doInBackground sends a
 * DelShoppingCartRequest and keeps the response, and onPostExecute reports the result to the
 * listener.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.DelShoppingCartRequest;
import com.ct.client.communication.response.DelShoppingCartResponse;

public class DelShoppingCartTask extends BaseTask {
    
	private String id;
    private DelShoppingCartResponse response;

    public DelShoppingCartTask(Context context) {
        super(context);
    }

    /**
     * Set this before the task runs, because doInBackground reads the id only once.
     */
    public void setId(String id) {
        this.id = id;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        DelShoppingCartRequest request = new DelShoppingCartRequest();
        request.setId(id);
        response = request.getResponse();
        return response.isSuccess();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        if (null != this.mOnTaskFinished) {
            if (result) {
                mOnTaskFinished.onSucc(response);
            } else {
                // On failure the listener gets null rather than the response, so it cannot read
                // any server error details.
                mOnTaskFinished.onFail(null);
            }
        }
    }
}

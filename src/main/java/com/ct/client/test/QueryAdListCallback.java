/*
 * Callback for an ad-list request that shows the QueryAdListResponse's result description as a
 * short CustomToast on the TestInterface's context, for both success and failure.
 */
package com.ct.client.test;

import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.widget.CustomToast;

class QueryAdListCallback implements ResultCallback
{
    final TestInterface testInterface;

    QueryAdListCallback(TestInterface testInterface)
    {
        this.testInterface = testInterface;
    }

    @Override
    public void onSuccess(Object result)
    {
        QueryAdListResponse response = (QueryAdListResponse) result;
        // makeToast only builds the toast; the chained show() call is what displays it.
        CustomToast.makeToast(testInterface.context, response.getResultDesc(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Object result)
    {
        // A null failure result has no description to read, so the network_no_connect string
        // resource is shown instead and the cast below is skipped; a non-null result must be a
        // QueryAdListResponse.
        if(result == null){
            CustomToast.makeToast(testInterface.context, testInterface.context.getResources().getString(R.string.network_no_connect), Toast.LENGTH_SHORT).show();
            return;
        }
        QueryAdListResponse response = (QueryAdListResponse)result;
        CustomToast.makeToast(testInterface.context, response.getResultDesc(), Toast.LENGTH_SHORT).show();
    }
}

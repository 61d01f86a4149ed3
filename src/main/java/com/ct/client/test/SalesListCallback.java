/*
 * Callback for a sales-list request that toasts the Ll4gllbSalesListResponse's result description
 * on the TestInterface's context, for both success and failure.
 */
package com.ct.client.test;

import com.zentarel.client.R;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.Ll4gllbSalesListResponse;

class SalesListCallback implements ResultCallback
{
    final TestInterface testInterface;

    SalesListCallback(TestInterface testInterface)
    {
        this.testInterface = testInterface;
    }

    @Override
    public void onSuccess(Object result)
    {
        // The cast assumes the caller delivers an Ll4gllbSalesListResponse; any other type throws
        // ClassCastException here.
        Ll4gllbSalesListResponse response = (Ll4gllbSalesListResponse) result;
        ToastUtil.showToast(testInterface.context, response.getResultDesc());
    }

    @Override
    public void onFailure(Object result)
    {
        // A null failure result has no description to read, so the network_no_connect string
        // resource is shown instead and the cast below is skipped.
        if(result == null){
            ToastUtil.showToast(testInterface.context, testInterface.context.getResources().getString(R.string.network_no_connect));
            return;
        }
        Ll4gllbSalesListResponse response = (Ll4gllbSalesListResponse)result;
        ToastUtil.showToast(testInterface.context, response.getResultDesc());
    }
}

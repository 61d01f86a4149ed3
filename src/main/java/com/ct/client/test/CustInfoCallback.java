/*
 * Callback for a customer-info request that toasts the CustInfoResponse's result description on
 * the TestInterface's context, for both success and failure.
 */
package com.ct.client.test;

import com.zentarel.client.R;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.CustInfoResponse;

class CustInfoCallback implements ResultCallback
{
    final TestInterface testInterface;

    CustInfoCallback(TestInterface testInterface)
    {
        this.testInterface = testInterface;
    }

    @Override
    public void onSuccess(Object result)
    {
        // The cast assumes the caller delivers a CustInfoResponse; any other type throws
        // ClassCastException here.
        CustInfoResponse response = (CustInfoResponse) result;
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
        CustInfoResponse response = (CustInfoResponse)result;
        ToastUtil.showToast(testInterface.context, response.getResultDesc());
    }
}

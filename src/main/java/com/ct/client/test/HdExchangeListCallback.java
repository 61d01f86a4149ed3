/*
 * Callback for an exchange-list request: on success it casts the result to HdExchangeListResponse
 * and toasts its result description on the TestInterface's context.
 */
package com.ct.client.test;

import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.HdExchangeListResponse;

class HdExchangeListCallback implements ResultCallback
{
    final TestInterface testInterface;

    HdExchangeListCallback(TestInterface testInterface)
    {
        this.testInterface = testInterface;
    }

    @Override
    public void onSuccess(Object result)
    {
        HdExchangeListResponse response = (HdExchangeListResponse) result;
        ToastUtil.showToast(testInterface.context, response.getResultDesc());
    }

    @Override
    public void onFailure(Object result)
    {
        // Failure results are handed uncast to ToastUtil.showFailure, unlike success results,
        // which must be HdExchangeListResponse.
        ToastUtil.showFailure(testInterface.context, result);
    }
}

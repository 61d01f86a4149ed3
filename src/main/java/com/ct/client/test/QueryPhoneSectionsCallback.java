/*
 * Callback for a phone-sections query: on success it casts the result to
 * QueryPhoneSectionsResponse and toasts its result description on the TestInterface's context.
 */
package com.ct.client.test;

import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.QueryPhoneSectionsResponse;

class QueryPhoneSectionsCallback implements ResultCallback
{
    final TestInterface testInterface;

    QueryPhoneSectionsCallback(TestInterface testInterface)
    {
        this.testInterface = testInterface;
    }

    @Override
    public void onSuccess(Object result)
    {
        QueryPhoneSectionsResponse response = (QueryPhoneSectionsResponse) result;
        ToastUtil.showToast(testInterface.context, response.getResultDesc());
    }

    @Override
    public void onFailure(Object result)
    {
        // Failure results are handed uncast to ToastUtil.showFailure, unlike success results,
        // which must be QueryPhoneSectionsResponse.
        ToastUtil.showFailure(testInterface.context, result);
    }
}

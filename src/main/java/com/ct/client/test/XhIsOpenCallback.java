/*
 * Callback for an Xh is-open query: on success it casts the result to XhIsOpenResponse and toasts
 * its result description on the TestInterface's context.
 */
package com.ct.client.test;

import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.XhIsOpenResponse;

class XhIsOpenCallback implements ResultCallback {
    final TestInterface testInterface;

    XhIsOpenCallback(TestInterface testInterface) {
        this.testInterface = testInterface;
    }

    @Override
    public void onSuccess(Object result) {
        XhIsOpenResponse response = (XhIsOpenResponse) result;
        ToastUtil.showToast(testInterface.context, response.getResultDesc());
    }

    @Override
    public void onFailure(Object result) {
        // Failure results are handed uncast to ToastUtil.showFailure, unlike success results,
        // which must be XhIsOpenResponse.
        ToastUtil.showFailure(testInterface.context, result);
    }
}

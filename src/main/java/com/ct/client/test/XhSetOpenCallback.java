/*
 * Callback for an Xh set-open request: on success it casts the result to XhSetOpenResponse and
 * toasts its result description on the TestInterface's context.
 */
package com.ct.client.test;

import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.XhSetOpenResponse;

class XhSetOpenCallback implements ResultCallback {
    final TestInterface testInterface;

    XhSetOpenCallback(TestInterface testInterface) {
        this.testInterface = testInterface;
    }

    @Override
    public void onSuccess(Object result) {
        XhSetOpenResponse response = (XhSetOpenResponse) result;
        ToastUtil.showToast(testInterface.context, response.getResultDesc());
    }

    @Override
    public void onFailure(Object result) {
        // Failure results are handed uncast to ToastUtil.showFailure, unlike success results,
        // which must be XhSetOpenResponse.
        ToastUtil.showFailure(testInterface.context, result);
    }
}

/*
 * Callback for an Xh selection-list request: on success it casts the result to
 * XhSelectionListResponse and toasts its result description on the TestInterface's context.
 */
package com.ct.client.test;

import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.XhSelectionListResponse;

class XhSelectionListCallback implements ResultCallback {
    final TestInterface testInterface;

    XhSelectionListCallback(TestInterface testInterface) {
        this.testInterface = testInterface;
    }

    @Override
    public void onSuccess(Object result) {
        XhSelectionListResponse response = (XhSelectionListResponse) result;
        ToastUtil.showToast(testInterface.context, response.getResultDesc());
    }

    @Override
    public void onFailure(Object result) {
        // Failure results are handed uncast to ToastUtil.showFailure, unlike success results,
        // which must be XhSelectionListResponse.
        ToastUtil.showFailure(testInterface.context, result);
    }
}

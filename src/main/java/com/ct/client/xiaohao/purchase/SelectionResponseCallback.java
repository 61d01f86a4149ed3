/*
 * Handles the result of the number-selection request for SelectNumberFragment. onSuccess hides the
 * keyboard for every response, then hands the selection list to the host only when the response is
 * an XhSelectionListResponse whose isSuccess is true; other successes change nothing. onFailure
 * shows the response object in a toast.
 */
package com.ct.client.xiaohao.purchase;

import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.XhSelectionListResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.xiaohao.contact2.ContactUtils;

// 处理服务器返回的信息
class SelectionResponseCallback implements ResultCallback {
    final SelectNumberFragment host;

    SelectionResponseCallback(SelectNumberFragment host) {
        super();
        this.host = host;
    }

    @Override
    public void onSuccess(Object response) {
        ContactUtils.hideKeyboard(host.getActivity(), host.searchEditText);
        if (response instanceof XhSelectionListResponse) {
            XhSelectionListResponse xhSelectionListResponse = (XhSelectionListResponse) response;
            if (xhSelectionListResponse.isSuccess()) {
                host.setNumberList(xhSelectionListResponse.selectionList);
            }
        }
    }

    @Override
    public void onFailure(Object response) {
        ToastUtil.show(host.getActivity(), response);
    }
}

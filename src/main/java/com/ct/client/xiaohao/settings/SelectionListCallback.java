/*
 * Shows the first suggested number and its province and city in RenewNumFragment's labels, or
 * clears them with a notice when the list is empty. It only sets text, so selectedNumber stays
 * unset and submitOrder still asks for a pick. Failures are ignored.
 */
package com.ct.client.xiaohao.settings;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.XhSelectionListResponse;
import com.ct.client.communication.task.ResultCallback;

class SelectionListCallback implements ResultCallback {
    final RenewNumFragment owner;

    SelectionListCallback(RenewNumFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof XhSelectionListResponse) {
            XhSelectionListResponse response = (XhSelectionListResponse) result;
            if (response.isSuccess()) {
                if (response.selectionList.size() > 0) {
                    // The number goes through the model's formatNumber, as elsewhere on the
                    // screen.
                    this.owner.virtualPnoText.setText(MyApplication.xiaohaoModel.formatNumber(response.selectionList.get(0).phoneNumber));
                    this.owner.areaCodeText.setText(response.selectionList.get(0).provinceName + " " + response.selectionList.get(0).cityName);
                    return;
                }
                this.owner.virtualPnoText.setText("");
                this.owner.areaCodeText.setText("");
                ToastUtil.showToast(this.owner.getActivity(), "没有可选的小号！");
            }
        }
    }

    @Override
    public void onFailure(Object result) {
    }
}

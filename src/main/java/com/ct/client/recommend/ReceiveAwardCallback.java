/*
 * Handles the server's reply to a claim request. On success it closes the dialog, marks the
 * claimed row as received and shows a toast. On failure it shows the server's result description
 * in the dialog's tip line and leaves the dialog open for another try.
 */
package com.ct.client.recommend;

import android.view.View;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.RecGetAwardResponse;
import com.ct.client.common.util.ToastUtil;

/**
 * @ClassName: ReceiveAwardCallback
 * @Description: 领取奖品回调
 * 
 */
class ReceiveAwardCallback implements ResultCallback {
	final AwardsListAdapter adapter;
	final int position;

	ReceiveAwardCallback(AwardsListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

    @Override
    public void onSuccess(Object response) {
        adapter.awardDialog.dismiss();
        // With "2", getView renders the row in its received branch, with a grey, disabled button.
        adapter.awards.get(position).AwardQua = "2";
        adapter.notifyDataSetChanged();
        ToastUtil.makeToast(adapter.context, "领取成功，请稍候查收短信~",
                0).show();
    }

    @Override
    public void onFailure(Object response) {
        // The failure object is cast to RecGetAwardResponse; any other type throws
        // ClassCastException.
        RecGetAwardResponse rResponse = (RecGetAwardResponse) response;
        adapter.awardDialog.getRandomCodeTipView().setVisibility(View.VISIBLE);
        adapter.awardDialog.getRandomCodeTipView().setText(rResponse.getResultDesc());
    }
}

/*
 * Handles the award-claim result for one list row. Success closes the dialog, marks the row
 * claimed and refreshes the list. Failure keeps the dialog open so the user can retry.
 */
package com.ct.client.recommend;

import android.view.View;
import android.widget.Toast;

import com.ct.client.communication.response.RecGetAwardResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

class SubmitAwardCallback implements ResultCallback{
	final RecommendAwardsAdapter owner;
	final int position;
	SubmitAwardCallback(RecommendAwardsAdapter owner,final int position){
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onSuccess(Object response) {
		owner.verifyDialog.dismiss();
		// "2" falls into getView's claimed branch, which greys out and disables the button.
		owner.awards.get(position).AwardQua = "2";
		owner.notifyDataSetChanged();
		CustomToast.createToast(owner.context, "领取成功，请稍候查收短信~", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(Object response) {
		// The failure response is cast to RecGetAwardResponse, and its result description is shown
		// in the dialog's tip view.
		RecGetAwardResponse res=(RecGetAwardResponse)response;
		owner.verifyDialog.getRandCodeTipView().setVisibility(View.VISIBLE);
		owner.verifyDialog.getRandCodeTipView().setText(res.getResultDesc());
	}

}

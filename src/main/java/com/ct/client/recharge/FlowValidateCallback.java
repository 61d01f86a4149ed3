/*
 * Checks a flow-validation reply: code "0" goes straight on to submit the card order with the
 * activity's product code and amount, and any other code shows the unsupported-flow dialog.
 */
package com.ct.client.recharge;

import com.ct.client.communication.response.FlowValidateResponse;
import com.ct.client.communication.task.ResultCallback;

class FlowValidateCallback implements ResultCallback {
	final BuyPrepaidCardActivity activity;
	
	FlowValidateCallback(BuyPrepaidCardActivity act) {
		activity = act;
	}
	
	@Override
	public void onSuccess(Object succ) {
		FlowValidateResponse response = (FlowValidateResponse)succ;
		if (response.code.equals("0")) {
			activity.submitCardOrder(activity.productCode,
					String.valueOf(activity.amount));
		} else {
			activity.showFlowUnsupportedDialog();
		}
	}
	
	/**
	 * A failed request does nothing: no order is placed and no dialog appears.
	 */
	@Override
	public void onFailure(Object fail) {
	}
}

/*
 * Receives the account bill query. If the amount owed parses to a positive number, it rounds it up
 * to whole units and makes it the fragment's fee, fills the amount field in bank mode, and clears
 * the preset highlight.
 */
package com.ct.client.recharge;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.QueryAcctBillInfoResponse;
import com.ct.client.communication.task.ResultCallback;

class BillQueryCallback implements ResultCallback {
	final PhoneRechargeFragment owner;

	BillQueryCallback(PhoneRechargeFragment phoneRechargeFragment) {
		owner = phoneRechargeFragment;
	}

	@Override
	public void onSuccess(Object result) {
		String fee = ((QueryAcctBillInfoResponse) result).getShouldCharge();
		Logger.info("欠费信息=" + fee);
		try {
			// Example: "12.30" becomes 13. Zero or negative amounts change nothing, and parse
			// errors, including a null value, are caught and leave the fee as it was.
			Double money = Math.ceil(Double.valueOf(fee));
			if (money > 0d) {
				owner.fee = money.intValue();
				owner.setFeeText(owner.chargeType, owner.fee);
				owner.resetDiscountButtons();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Object result) {
		Logger.info("欠费总额查询失败");
	}

}

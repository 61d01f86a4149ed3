/*
 * Handles the prepaid-card recharge response. formatFee converts the voucher value and the
 * resulting balance from hundredths to two-decimal strings. Both go to ReChargeSuccessActivity
 * together with the serial and phone number, and a failure shows its message as a long toast.
 */
package com.ct.client.recharge;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ct.client.communication.response.FCInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

class CardRechargeCallback implements ResultCallback {
	final PhoneRechargeFragment owner;
	final Activity activity;
	final String phoneNumber;

	CardRechargeCallback(PhoneRechargeFragment phoneRechargeFragment,
			Activity activity, String phoneNumber) {
		owner = phoneRechargeFragment;
		this.activity = activity;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void onSuccess(Object result) {
		FCInfoResponse response = (FCInfoResponse) result;
		// Example: a voucherValue of "5000" becomes "50.00", while an unparsable value becomes the
		// fallback "0元", which carries its unit.
		String calls = PhoneRechargeFragment.formatFee(response
				.voucherValue);
		String feeLeft = PhoneRechargeFragment.formatFee(response
				.destinationBalance);
		Intent intent = new Intent(activity, ReChargeSuccessActivity.class);
		intent.putExtra("VCResSerial", response.fCResSerial);
		intent.putExtra("calls", calls);
		intent.putExtra("feeLeft", feeLeft);
		intent.putExtra("phoneNumber", phoneNumber);
		intent.putExtra("chargeType", "1");
		owner.startActivity(intent);
	}

	@Override
	public void onFailure(Object result) {
		CustomToast.createToast(activity, (String) result,
				Toast.LENGTH_LONG).show();
	}

}

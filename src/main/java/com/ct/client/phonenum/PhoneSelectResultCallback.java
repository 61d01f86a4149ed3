/*
 * Returns PhoneNumActivity's static selection to the calling screen with RESULT_OK and closes the
 * activity. The extras are PHONE_NUM from the activation time, PHONE_PREPAYMENT from the recharge,
 * and PHONE_NUM_MINAMOUNT from getPhoneNumber.
 */
package com.ct.client.phonenum;

import android.app.Activity;
import android.content.Intent;

import com.ct.client.widget.callback.ActionCallback;

	class PhoneSelectResultCallback implements ActionCallback {

		final PhoneNumForBdProductActivity activity;
		
		PhoneSelectResultCallback(PhoneNumForBdProductActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onCallback() {
			// A selection must already be stored; otherwise the first getter call throws.
			Intent intent = new Intent();
			intent.putExtra("PHONE_NUM",
					PhoneNumActivity.selectedNumber.getActivationTime());
			intent.putExtra("PHONE_PREPAYMENT",
					PhoneNumActivity.selectedNumber.getRecharge());
			intent.putExtra("PHONE_NUM_MINAMOUNT",
					PhoneNumActivity.selectedNumber
							.getPhoneNumber());

			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}

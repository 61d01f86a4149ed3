/*
 * Touch listener for the amount field. Any touch clears the preset highlight, and if the field is
 * blank it zeroes the fee and refreshes the description, so no preset amount stays in effect.
 */
package com.ct.client.recharge;

import android.view.MotionEvent;
import android.view.View;

import com.ct.client.common.Logger;
import com.ct.client.common.Toolkits;

class FeeTouchListener implements View.OnTouchListener {
	final PhoneRechargeFragment owner;

	FeeTouchListener(final PhoneRechargeFragment phoneRechargeFragment) {
		owner = phoneRechargeFragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		Logger.verbose("feeEditText onTouch:" + owner.feeEdit.getText().toString());
		owner.resetDiscountButtons();
		if (Toolkits.isNullString(owner.feeEdit.getText().toString())) {
			owner.fee = 0;
			owner.feeValue = 0f;
			owner.updateChargeDescription(owner.chargeType,
					String.valueOf(owner.feeValue));
		}
		// Returning false lets the EditText handle the touch normally, so focus and the cursor
		// still work.
		return false;
	}

}

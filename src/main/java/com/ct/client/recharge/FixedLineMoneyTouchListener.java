/*
 * Handles a touch on the typed-amount field. It unchecks the current preset, turns it black, and
 * sets the owner's `money` to 0 with a refreshed summary when the field is empty. It returns false
 * so the `EditText` still handles the touch itself.
 */
package com.ct.client.recharge;

import android.view.MotionEvent;
import android.view.View;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.util.StringUtils;

class FixedLineMoneyTouchListener implements View.OnTouchListener {
	private final FixedLineChargeFragment owner;

	FixedLineMoneyTouchListener(FixedLineChargeFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Logger.info("chargeMoney onTouch:"+ owner.moneyEdit.getText().toString());
		
		owner.selectedButton.setChecked(false);
		owner.selectedButton.setTextColor(owner.getResources().getColor(R.color.black));

		// A non-empty field keeps its amount, because `MoneyTextWatcher` already set `money` from
		// that text.
		if(StringUtils.isEmpty(owner.moneyEdit.getText().toString())){
			owner.money = 0;
			owner.updateFinalText(String.valueOf(owner.money));
		}
		return false;
	}
}

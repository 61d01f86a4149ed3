/*
 * Keeps the owner's `money` in step with the typed amount and refreshes the summary after each
 * change. Empty text resets `money` to 0 only while the field is focused, so the clearing done
 * after a preset tap keeps the preset amount.
 */
package com.ct.client.recharge;

import android.text.Editable;
import android.text.TextWatcher;

import com.ct.client.common.util.StringUtils;

class MoneyTextWatcher implements TextWatcher {
	private final FixedLineChargeFragment owner;

	MoneyTextWatcher(FixedLineChargeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		try {
			String inputText = s.toString();
			if (!StringUtils.isEmpty(inputText)) {
				owner.money = Integer.valueOf(inputText);
				owner.updateFinalText(String.valueOf(owner.money));				
			} else if (owner.moneyEdit.isFocused()) {
				owner.money = 0;
				owner.updateFinalText(String.valueOf(owner.money));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}

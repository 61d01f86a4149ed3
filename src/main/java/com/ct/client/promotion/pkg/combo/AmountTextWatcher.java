/*
 * Keeps a quota in step with what the user types in its amount box. It normalises and caps the
 * text, updates the labels and the seek bar, and asks the fragment to report the combo. Each
 * setText on the watched box fires this watcher again with the new text.
 */
package com.ct.client.promotion.pkg.combo;

import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextWatcher;

import java.math.BigInteger;

import com.zentarel.client.R;
import com.ct.client.common.util.StringUtils;

class AmountTextWatcher implements TextWatcher {
	ComboSelectFragment.AmountInput holder;

	public AmountTextWatcher(ComboSelectFragment.AmountInput holder) {
		this.holder = holder;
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
			String str = s.toString();
			boolean modified = false;
			// Strips leading zeros but keeps one digit, so "007" becomes "7" and "0" stays.
			while (str.length() > 1 && str.startsWith("0")) {
				str = str.substring(1);
				modified = true;
			}
			if (StringUtils.isEmpty(str)) {
				holder.input.setText("0");
			}
			if (modified) {
				holder.input.setText(str);
			}
			// Digit-only text goes through BigInteger, so very long numbers clamp to
			// Integer.MAX_VALUE. Other text is left to Integer.valueOf.
			holder.quota.currentValue = str.matches("\\d+") ? new BigInteger(str).min(
					BigInteger.valueOf(Integer.MAX_VALUE)).intValue() : Integer.valueOf(str);
			if (holder.quota.currentValue > holder.quota.maxValue) {
				holder.quota.currentValue = holder.quota.maxValue;
				holder.input.setText("" + holder.quota.maxValue);
			}
			String fontColor =  holder.fragment.getString(R.string.golden_yellow);
			holder.amountText.setText(Html.fromHtml("消费<font color='"
					+ fontColor + "'><big><b>" + holder.quota.computeCharge()
					+ "</b></big>" + "</font>元"));
			// Inverse of the slider mapping. For example, current 500, grain 100 and max 1024 give
			// progress 48.
			holder.slider.setProgress(holder.quota.currentValue
					* holder.quota.grain / holder.quota.maxValue);
			holder.feeText.setText(holder.quota.calcFee() + "");
			// update overall amount:
			holder.fragment.notifyListener();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Puts the cursor back at the end after the text was rewritten.
		Selection.setSelection(s, s.length());
	}

}

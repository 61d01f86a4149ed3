/*
 * Keeps one quota in step with its text field. After each edit it strips leading zeros, clamps the
 * value to the quota maximum, and updates the cost text, seek bar, price label and the activity's
 * totals. It pairs with the seek bar listener, which writes in the other direction.
 */
package com.ct.client.packagebuy;

import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextWatcher;

import com.ct.client.R;

class Self4gInputWatcher
		implements
			TextWatcher {
	final PackageSelectSelf4gActivity.TextInputSync holder;

	Self4gInputWatcher(PackageSelectSelf4gActivity.TextInputSync holder) {
		this.holder = holder;
	}

	@Override
	public void afterTextChanged(Editable s) {
		try {
			String string = s.toString();
			boolean changed = false;
			// strip leading zeros
			while (string.length() > 1 && string.startsWith("0")) {
				string = string.substring(1);
				changed = true;
			}
			if (changed) {
				holder.edit.setText(string);
			}
			// Empty or non-numeric text throws here, so the catch skips every update below and the
			// quota keeps its previous value.
			holder.quota.value = Integer.valueOf(string);
			if (holder.quota.value > holder.quota.maxValue) {
				holder.quota.value = holder.quota.maxValue;
				holder.edit.setText("" + holder.quota.maxValue);
			}
			holder.amountView.setText(Html.fromHtml("消费<font color='"
					+ holder.activity.getString(R.string.golden_yellow)
					+ "'><big><b>" + holder.quota.calculateCost()
					+ "</b></big></font>" + "元"));
			// Maps the value onto a 0..grain progress with integer division; value 300, grain 100
			// and max 1000 give 30.
			holder.seekBar.setProgress(holder.quota.value
					* holder.quota.grain
					/ holder.quota.maxValue);
			holder.priceView.setText("" + holder.quota.getCurrentCost());
			holder.activity.refreshPrices();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Selection.setSelection(s, s.length());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}

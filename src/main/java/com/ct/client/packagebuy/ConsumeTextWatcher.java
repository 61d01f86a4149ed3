/*
 * Parses a quota's text field after each edit, clamps the number to the quota's maximum and pushes
 * it to the cost labels, seek bar and activity prices, then keeps the caret at the end of the
 * text.
 */
package com.ct.client.packagebuy;

import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextWatcher;

import com.zentarel.client.R;

class ConsumeTextWatcher implements TextWatcher {
	private final PackageSelectSelf4gActivity.TextInputSync panel;
	
	ConsumeTextWatcher(PackageSelectSelf4gActivity.TextInputSync panel) {
		this.panel = panel;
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
			String num = s.toString();
			boolean modified = false;
			// Strips leading zeros but keeps a lone "0": "007" becomes "7".
			while (num.length() > 1 && num.startsWith("0")) {
				num = num.substring(1);
				modified = true;
			}
			if (modified)
				panel.edit.setText(num);
			// Empty or non-numeric text throws here and skips every update below, but the caret is
			// still moved afterwards.
			panel.quota.value = Integer.valueOf(num);
			if (panel.quota.value > panel.quota.maxValue) {
				panel.quota.value = panel.quota.maxValue;
				panel.edit.setText(panel.quota.maxValue + "");
			}
			
			panel.amountView.setText(Html.fromHtml("消费<font color='"
					+ panel.activity.getString(R.string.golden_yellow)
					+ "'>" + "<big><b>" + panel.quota.calculateCost() + "</b></big>" + "</font>"
							+ "元"));
			// Inverse of the seek bar's scaling: value 25, grain 20, maxValue 100 gives progress
			// 5.
			panel.seekBar.setProgress(panel.quota.value
					* panel.quota.grain / panel.quota.maxValue);
			panel.priceView.setText(panel.quota.getCurrentCost() + "");
			panel.activity.refreshPrices();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Selection.setSelection(s, s.length());
	}
}

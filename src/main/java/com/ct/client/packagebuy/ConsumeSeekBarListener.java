/*
 * Turns a user drag on a seek bar into a quota value, then rewrites the paired text field, cost
 * labels and activity prices from it; progress changes not made by the user are ignored.
 */
package com.ct.client.packagebuy;

import android.text.Html;
import android.widget.SeekBar;

import com.zentarel.client.R;

class ConsumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	private final PackageSelectSelf4gActivity.SeekBarSync panel;
	
	ConsumeSeekBarListener(PackageSelectSelf4gActivity.SeekBarSync panel) {
		this.panel = panel;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (fromUser) {
			try {
				// Multiplies before dividing so integer division keeps precision: maxValue 100,
				// grain 20, progress 5 gives 500/20 = 25.
				panel.quota.value = (panel.quota.maxValue * progress) / panel.quota.grain;
				panel.edit.setText(panel.quota.value + "");
				panel.amountView.setText(Html.fromHtml("消费<font color='"
						+ panel.activity.getString(R.string.golden_yellow)
						+ "'>" + "<big><b>" + panel.quota.calculateCost() + "</b></big>" + "</font>"
								+ "元"));
				panel.priceView.setText(panel.quota.getCurrentCost() + "");
				panel.activity.refreshPrices();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}

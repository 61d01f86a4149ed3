/*
 * Copies user drags of a quota's seek bar into the quota value, its text field, the cost and price
 * labels and the activity's totals. Progress set from code, such as by the input watcher, fails
 * the fromUser check and is ignored.
 */
package com.ct.client.packagebuy;

import android.text.Html;
import android.widget.SeekBar;

import com.ct.client.R;

class Self4gSeekBarListener
		implements
			SeekBar.OnSeekBarChangeListener {
	final PackageSelectSelf4gActivity.SeekBarSync holder;

	Self4gSeekBarListener(PackageSelectSelf4gActivity.SeekBarSync holder) {
		this.holder = holder;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (fromUser) {
			try {
				// Integer division is used: max 1000, progress 33 and grain 100 give 330.
				holder.quota.value = holder.quota.maxValue * progress
						/ holder.quota.grain;
				// Setting this text also fires the input watcher, which re-parses and clamps the
				// same value.
				holder.edit.setText("" + holder.quota.value);
				holder.amountView.setText(Html
						.fromHtml("消费<font color='"
								+ holder.activity
										.getString(R.string.golden_yellow)
								+ "'><big><b>"
								+ holder.quota.calculateCost() + "</b></big></font>"
								+ "元"));
				holder.priceView.setText("" + holder.quota.getCurrentCost());
				holder.activity.refreshPrices();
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

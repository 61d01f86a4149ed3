/*
 * Turns a user's drag of a quota's seek bar into a new amount. It then refreshes that quota's text
 * box, charge label and unit-price label, and has the fragment report the new combo. Progress set
 * from code is ignored, so the text watcher moving the bar does not loop back here.
 */
package com.ct.client.promotion.pkg.combo;

import android.text.Html;
import android.widget.SeekBar;

import com.zentarel.client.R;

class AmountSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	ComboSelectFragment.AmountSlider holder;

	public AmountSeekBarListener(ComboSelectFragment.AmountSlider holder) {
		this.holder = holder;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (fromUser) {
			try {
				// Integer math maps progress to an amount. For example, max 1024, grain 100 and
				// progress 48 give 491.
				holder.quota.currentValue = holder.quota.maxValue * progress
						/ holder.quota.grain;
				holder.input.setText(holder.quota.currentValue + "");
				String fontColor = holder.fragment.getString(R.string.golden_yellow);
				holder.amountText.setText(Html.fromHtml("消费<font color='"
						+ fontColor + "'><big><b>"
						+ holder.quota.computeCharge() + "</b></big>"
						+ "</font>元"));
				holder.feeText.setText(holder.quota.calcFee() + "");
				// update overall amount:
				holder.fragment.notifyListener();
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

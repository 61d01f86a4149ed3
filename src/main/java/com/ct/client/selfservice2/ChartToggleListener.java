/*
 * Toggles the history bill area of JfyBillInfoActivity between VISIBLE and GONE, and swaps the
 * indicator image to match.
 */
package com.ct.client.selfservice2;

import android.view.View;

import com.ct.client.R;

/**
 * 历史账单区域显示与隐藏开关的监听器
 */
class ChartToggleListener implements View.OnClickListener {
	final JfyBillInfoActivity activity;

	ChartToggleListener(JfyBillInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// isShown() is also false when an ancestor is hidden, so in that case a click sets the
		// area VISIBLE rather than hiding it.
		if (activity.llHisBill.isShown()) {
			activity.llHisBill.setVisibility(View.GONE);
			activity.imgShowHisBill.setImageResource(R.drawable.ic_search_hisbill_no_show);
		} else {
			activity.llHisBill.setVisibility(View.VISIBLE);
			activity.imgShowHisBill.setImageResource(R.drawable.ic_search_hisbill_show);
		}
	}
}

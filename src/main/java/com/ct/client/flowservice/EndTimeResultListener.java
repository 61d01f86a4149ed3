/*
 * Writes the time picked for an end slot back into the adapter's list, rebuilds the item's texts,
 * redraws, and notifies the change listener if one is set.
 */
package com.ct.client.flowservice;

import com.ct.client.selfservice.PageChangeListener;

class EndTimeResultListener implements PageChangeListener {
	final EndTimeClickListener clickListener;

	EndTimeResultListener(EndTimeClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onPageChanged(int newPage, int oldPage) {
		// The first argument becomes the end hour and the second the end minute, since
		// DialogClickListener passes hour then minute. For example, (7, 30) sets the end to 07:30.
		clickListener.adapter.items.get(clickListener.position).setEndHour(
				newPage);
		clickListener.adapter.items.get(clickListener.position).setEndMinute(
				oldPage);
		// updateTexts runs before notifyDataSetChanged so the redrawn row reads the new end text.
		clickListener.adapter.items.get(clickListener.position).updateTexts();
		clickListener.adapter.notifyDataSetChanged();
		if (clickListener.adapter.listener != null) {
			clickListener.adapter.listener.onChanged();
		}
	}

	@Override
	public void onRefresh() {
	}
}

/*
 * Opens the claim dialog when a row's claim button is tapped, after storing that row's award Id in
 * the adapter.
 */
package com.ct.client.recommend;

import android.view.View;

/**
 * @ClassName: AwardClickListener
 * @Description: 领取奖品的点击事件监听
 * 
 */
class AwardClickListener implements View.OnClickListener {
	final AwardsListAdapter adapter;
	final int position;

	AwardClickListener(AwardsListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

    @Override
    public void onClick(View v) {
		// This must be stored before the dialog opens, because the resend, confirm and editor
		// handlers read selectedAwardId rather than the row.
		adapter.selectedAwardId = adapter.awards.get(position).Id;
		adapter.showReceiveDialog(position);
	}
}

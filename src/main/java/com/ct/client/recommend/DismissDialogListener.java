/*
 * Closes the claim dialog when the skip button is tapped; GetAwardsDialog.dismiss also cancels any
 * running code countdown.
 */
package com.ct.client.recommend;

import android.view.View;

/**
 * @ClassName: DismissDialogListener
 * @Description: 跳过按钮的监听事件
 * 
 */
class DismissDialogListener implements View.OnClickListener {
    final AwardsListAdapter adapter;

    DismissDialogListener(AwardsListAdapter adapter) {
		this.adapter = adapter;
	}

    @Override
    public void onClick(View v) {
        adapter.awardDialog.dismiss();
    }
}

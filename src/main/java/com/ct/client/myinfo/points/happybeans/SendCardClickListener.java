package com.ct.client.myinfo.points.happybeans;

import android.view.View;

/**
 * Passes the click to the adapter's handler with arg1 set to the row position.
 */
class SendCardClickListener implements View.OnClickListener {

	final ExpenseAdapter adapter;

	final boolean isLimit;

	final int position;

	SendCardClickListener(ExpenseAdapter paramExpenseAdapter, boolean paramBoolean, int paramInt) {

		this.adapter = paramExpenseAdapter;
		this.isLimit = paramBoolean;
		this.position = paramInt;
	}

	@Override
	public void onClick(View paramView) {
		
		// The message code depends only on whether the row was limited when it was bound.
		int i = this.isLimit ? ExpenseListFragment.ACTION_SHOWHIDE_EMPTY_MESSAGE : ExpenseListFragment.ACTION_SEND_SMS;
		
		this.adapter.handler.sendMessage(this.adapter.handler.obtainMessage(i, this.position, 0));
	}
}

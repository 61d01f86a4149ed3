/*
 * Created per row by ExpenseAdapter; on click it posts to the adapter's Handler the send-limit-tip
 * or send-SMS action, chosen by isLimit, with the row position in arg1.
 */
package com.ct.client.myinfo.points.happybeans;

import android.view.View;

class SendCardClickListener implements View.OnClickListener {

	final ExpenseAdapter adapter;

	final boolean isLimit;

	final int position;

	SendCardClickListener(ExpenseAdapter adapter, boolean isLimit, int position) {

		this.adapter = adapter;
		this.isLimit = isLimit;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		
		int what = this.isLimit ? ExpenseListFragment.ACTION_SHOW_SEND_LIMIT_TIP : ExpenseListFragment.ACTION_SEND_SMS;
		
		this.adapter.handler.sendMessage(this.adapter.handler.obtainMessage(what, this.position, 0));
	}
}

/*
 * Redraws the owning PaymentAdapter when a Payment2Info icon task reports success, so fetched bank
 * icons appear in their rows.
 */
package com.ct.client.recharge;

import com.ct.client.communication.response.model.Payment2Info;

class PaymentTaskCallback implements Payment2Info.OnTaskFinished {
	
	final PaymentAdapter adapter;
	
	PaymentTaskCallback(PaymentAdapter adapter) {
		this.adapter = adapter;
	}
	
	
	@Override
    public void onSucc() {
        adapter.notifyDataSetChanged();
    }
}

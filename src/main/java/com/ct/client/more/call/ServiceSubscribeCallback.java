package com.ct.client.more.call;

import com.zentarel.client.R;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.BussSubResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * Handles the reply for one row's request. The server's description goes into the adapter's
 * dialog; a failure that carries no response shows a no-network toast instead. A failure turns the
 * switch back to the state it had before the slide.
 */
class ServiceSubscribeCallback implements ResultCallback {
	final ServiceListAdapter adapter;
	final ServiceListAdapter.ServiceViewHolder holder;
	final boolean isChecked;

	ServiceSubscribeCallback(
			ServiceListAdapter adapter,
			ServiceListAdapter.ServiceViewHolder holder, boolean isChecked) {
		this.adapter = adapter;
		this.holder = holder;
		this.isChecked = isChecked;
	}

	@Override
	public void onFailure(Object result) {
		if (result == null) {
			ToastUtil.showToast(this.adapter.context, this.adapter.context
					.getResources().getString(R.string.network_no_connect));
		} else {
			BussSubResponse response = (BussSubResponse) result;
			this.adapter.showDialog(response.getResultDesc());
		}
		this.holder.switchButton.setChecked(!this.isChecked);
		this.holder.switchButton.setEnabled(true);
	}

	@Override
	public void onSuccess(Object result) {
		this.holder.switchButton.setEnabled(true);
		BussSubResponse response = (BussSubResponse) result;
		this.adapter.showDialog(response.getResultDesc());
	}
}

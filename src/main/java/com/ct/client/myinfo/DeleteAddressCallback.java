package com.ct.client.myinfo;

import android.content.Intent;

import com.ct.client.communication.task.ResultCallback;

/**
 * On a successful delete, hands the address id back to the caller (result code 12) and closes the
 * screen.
 */
class DeleteAddressCallback implements ResultCallback {

	final ModifyAddrActivity activity;

	DeleteAddressCallback(ModifyAddrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.showShortToast("地址删除成功");
		Intent data = new Intent();
		data.putExtra("addressid", activity.addressId);
		activity.setResult(12, data);
		activity.finish();
	}

	@Override
	public void onFailure(Object result) {
		activity.showShortToast("地址删除失败啦，再试试吧");
	}
}

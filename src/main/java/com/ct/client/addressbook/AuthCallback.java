/*
 * Handles the reply to the auth request: on success it hands the token and sync user id to
 * HttpUtil for later HTTP calls, and on failure it shows a short toast.
 */
package com.ct.client.addressbook;

import android.widget.Toast;

import com.ct.client.addressbook.proto.AddressBookProto.ContactRecord;
import com.ct.client.common.Logger;
import com.ct.client.common.util.HttpUtil;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

/**
 * 获取号薄所需token和编号2个参数回调
 * @ClassName: AuthCallback 
 */
class AuthCallback implements ResultCallback {

	final AddressBookSyncManager addressBook;

	AuthCallback(AddressBookSyncManager addressBook) {
		this.addressBook = addressBook;
	}

	@Override
	public void onSuccess(Object object) {
		ContactRecord record = null;
		// The result must be a ContactRecord, or the cast throws ClassCastException; getName
		// carries the token and getUpdateTime the sync user id.
		record = (ContactRecord) object;
		String mobileNum = record.getNote();
		String token = record.getName();
		int tokenExp = record.getLevel();
		String userId = record.getNumber();
		long syncUserId = record.getUpdateTime();
		Logger.debug(addressBook.logTag,
				"auth ok!  mobilenum=" + mobileNum
						+ ",tokenexp=" + tokenExp + ",pusrid=" + userId
						+ ",syncusrid" + syncUserId);
		// Only token and syncUserId are kept; the number, expiry and user id are just logged.
		HttpUtil.setTokenAndUserId(token, String.valueOf(syncUserId));
	}

	@Override
	public void onFailure(Object object) {
		Logger.debug(addressBook.logTag, "auth fail!");
		ToastUtil.makeText(addressBook.context, "号薄助手认证失败，请稍后再试。", Toast.LENGTH_SHORT).show();
	}

}

/*
 * Routes the call-log shortcut by two preferences keyed by the logged-in phone number. An
 * unsupported number gets a long toast, a number with a stored virtual number opens
 * CallLogActivity, and any other number goes to BuyVirtualNumberActivity with the sales product
 * id.
 */
package com.ct.client.shortcut;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.common.flow.ToastUtil;
import com.ct.client.supercall.BuyVirtualNumberActivity;
import com.ct.client.supercall.CallLogActivity;
import com.ct.client.supercall.VirtualNoState;

/**
 * 通话记录
 */
final class OpenCallLogAction implements ShortcutAction {
	@Override
	public void open(Context context) {
		boolean canBuyVirtualNo = PreferenceUtil.isVirtualNumberSupported(context, MyApplication.communicationManager.phoneNumber);
		String vituralNo = PreferenceUtil.getVirtualNumber(context, MyApplication.communicationManager.phoneNumber);
		// Support is checked first, so a stored virtual number is ignored when the feature is
		// unsupported.
		if (!canBuyVirtualNo) {
			ToastUtil.showLong(context, "亲，您所在的省暂不支持该功能。");
		} else if (!Toolkits.isNullString(vituralNo)) {
			context.startActivity(new Intent(context, CallLogActivity.class));
		} else {
			Intent gotoIntent = new Intent(context, BuyVirtualNumberActivity.class);
			gotoIntent.putExtra("id", VirtualNoState.salesProdId);
			context.startActivity(gotoIntent);
		}

	}
}

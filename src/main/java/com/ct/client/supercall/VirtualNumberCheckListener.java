/*
 * Reacts to the virtual number lookup for CallLogActivity. If the lookup succeeds and a number has
 * been applied, the number appears in a tip over the advance button. If it succeeds with none
 * applied, the user goes to the purchase screen. Any failed lookup just closes the activity.
 */
package com.ct.client.supercall;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.ct.client.common.util.ToastUtil;

class VirtualNumberCheckListener implements VirtualNoManager.VirtualNoCallback {

	final CallLogActivity activity;

	VirtualNumberCheckListener(CallLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean querySuccess, boolean hasApplied) {
		if (querySuccess && hasApplied) {
			new VirtualNoHeaderItem(activity, "小号");
			PopupManager
					.getPopupOf(activity.advanceButton)
					.showFuhaoTip(
							TextUtils
									.isEmpty(VirtualNoHeaderItem.virtualNumber) ? "信息获取失败"
									: VirtualNoHeaderItem.virtualNumber);
		} else if (querySuccess && !hasApplied) {
			ToastUtil.makeText(activity.activity, "您未申请虚号，请先申请。",Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			intent.putExtra("id", activity.productId);
			intent.setClass(activity.activity, BuyVirtualNumberActivity.class);
			activity.activity.startActivity(intent);
			// The log screen closes behind the purchase screen.
			activity.finish();
		} else {
			//request failed
			activity.finish();
		}

	}

}

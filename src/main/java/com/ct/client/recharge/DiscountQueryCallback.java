/*
 * Spreads one discount reply over the three recharge pages. It stores the call, flow and
 * fixed-line lists and tips in those page classes' static fields, and each page then redraws from
 * them. The prepaid-card tip is chosen when the saved pay mode is 2. A broadcast follows only if
 * some discount is enabled and the fragment is still attached.
 */
package com.ct.client.recharge;

import android.content.Intent;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.QryDiscountResponse;
import com.ct.client.communication.task.ResultCallback;

class DiscountQueryCallback implements ResultCallback {
	final RechargeMainFragment owner;
	
	DiscountQueryCallback(RechargeMainFragment o) {
		owner = o;
	}
	
	@Override
	public void onSuccess(Object succ) {
		Logger.log("QryDiscountTask succ");
		QryDiscountResponse res = (QryDiscountResponse)succ;
		// These fields are static, so they must be written before the page instance reads them
		// back a few lines below.
		ServiceTokenCallback.discountInfos = res.getCallDiscounts();
		ServiceTokenCallback.wxtsTip = res.getHfWxts();
		ServiceTokenCallback.prepaidTip = res.getHfWxtsCard();
		owner.callFragment.applyDiscounts(owner.callFragment.discountInfos);
		owner.callFragment.resetFeeToDefault();
		if (ServiceTokenCallback.chargeTypeDefault == 2) {
			owner.callFragment.updateWxtsTip(
					owner.callFragment.prepaidTip);
		} else {
			owner.callFragment.updateWxtsTip(
					owner.callFragment.wxtsTip);
		}
		
		FlowChargeFragment.discountList = res.getFlowDiscounts();
		FlowChargeFragment.wxtsTip = res.getLlWxts();
		FlowChargeFragment.cardWxts = res.getLlWxtsCard();
		FlowChargeFragment.llbConfig = MyApplication.commManager.llbConfig;
		owner.flowFragment.applyDiscounts(owner.flowFragment.discountList);
		owner.flowFragment.resetTotal();
		if (FlowChargeFragment.savedPayMode == 2) {
			owner.flowFragment.showTips(owner.flowFragment.cardWxts);
		} else {
			owner.flowFragment.showTips(owner.flowFragment.wxtsTip);
		}
		
		FixedLineChargeFragment.phoneNumber = res.getGhWxts();
		owner.groupFragment.showTips(owner.groupFragment.phoneNumber);
		if (RechargeMainFragment.hasAnyDiscount() && owner.getActivity() != null) {
			Intent intent = new Intent("ACTION_SET_DISCOUNT");
			owner.getActivity().sendBroadcast(intent);
		}
	}
	
	@Override
	public void onFailure(Object fail) {
		// Failure only logs, so the static lists keep their earlier values, and the main
		// fragment's next resume may query again.
		Logger.log("QryDiscountTask fail");
	}
}

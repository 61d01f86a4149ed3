/*
 * Processes the virtual-number query for VirtualNoManager. It copies the list, prefixes, rules and
 * product id into the manager's static fields, then sorts the user into one of three cases. The
 * number is saved to preferences keyed by the phone number, along with a boolean flag, and the
 * listener is told the outcome.
 */
package com.ct.client.supercall;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.GetVirtualNoResponse;
import com.ct.client.communication.task.ResultCallback;

final class VirtualNoRequestCallback implements ResultCallback {
	final Context ctx;
	final VirtualNoManager.VirtualNoCallback lister;

	VirtualNoRequestCallback(Context ctx, VirtualNoManager.VirtualNoCallback lister) {
		this.ctx = ctx;
		this.lister = lister;
	}

	@Override
	public void onSuccess(Object obj) {
		
		GetVirtualNoResponse resp = (GetVirtualNoResponse)obj;

		// These fields are overwritten before branching, so they reflect the latest response in
		// every case.
		VirtualNoManager.virtualNos = resp.dataLists;
		VirtualNoManager.callPrefix = resp.prefixCall;
		VirtualNoManager.phonePrefix = resp.prefixPhoneNumber;
		VirtualNoManager.smsPrefix = resp.prefixSMS;
		VirtualNoManager.logOffRules = resp.logOffRules;
		VirtualNoManager.salesProdId = resp.salesProdId;
		
		// Only the exact string "true" counts as having a number; any other value falls through to
		// the product check.
		if(resp.isPalm.equals("true")){

			//该用户有小号
			VirtualNoManager.virtualPhone = resp.virPhone;
			// The number and the boolean flag are both stored under the current phone number as
			// key.
			PreferenceUtil.putString(ctx,MyApplication.commManager.phoneNumber, VirtualNoManager.virtualPhone);

			PreferenceUtil.putBoolean(ctx,MyApplication.commManager.phoneNumber, true);
			
			if (lister != null){
				lister.onResult(true, true); 
			}
			
		}else{
			
			// A non-empty product id means the product is offered but no number is held yet.
			if (!StringUtils.isEmpty(VirtualNoManager.salesProdId))
			{
				// Emptying the cached number makes the next queryVirtualNo go to the network
				// again.
				VirtualNoManager.virtualPhone = ""; 
				
				//清掉本地保存的数据
				VirtualNoManager.clearSavedVirtualNo(ctx);
				
				// The flag is true in both the number and product cases, and false only when
				// neither exists.
				PreferenceUtil.putBoolean(ctx,MyApplication.commManager.phoneNumber, true);
				
				//有产品包，但没有小号
				if (lister != null){
					lister.onResult(true, false); 
				}			
			}
			else
			{
				// Neither number nor product id: the listener is told there is nothing.
				PreferenceUtil.putBoolean(ctx,MyApplication.commManager.phoneNumber, false);
				
				if (lister != null){
					lister.onResult(false, false); 
				}
			}

		}
		
	}

	/**
	 * Every failure, with or without a response object, reports (false, false) and leaves the
	 * cached fields unchanged.
	 */
	@Override
	public void onFailure(Object obj) {	
		if (obj != null)
		{
			GetVirtualNoResponse resp = (GetVirtualNoResponse)obj;
		}
		
		if(lister != null){
			lister.onResult(false, false);
		}
	}

}

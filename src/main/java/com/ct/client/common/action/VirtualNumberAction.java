/*
 * Routes the user to the virtual number feature based on the province and on the stored
 * configuration.
 */
package com.ct.client.common.action;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.MyApplication;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.supercall.BuyVirtualNumberActivity;
import com.ct.client.supercall.CallLogActivity;
import com.ct.client.supercall.VirtualNoManager;

/**
 * 虚拟号
 */
final class VirtualNumberAction implements Action{

	@Override
	public void launch(Context context) {
		// Both preference values are read with the current province code before any branch runs.
		boolean isProvinceSupport = PreferenceUtil.isProvinceSupported(context, MyApplication.commManager.provinceCode);
		String virtualNoConfig = PreferenceUtil.getVirtualNoConfig(context, MyApplication.commManager.provinceCode);
		// The checks run in this order. An unsupported province only shows a long toast. A
		// supported province with a non-empty stored config opens the call log. A supported
		// province with an empty or missing config opens the purchase screen. For example, a
		// supported province with an empty config reaches the purchase branch.
		if(!isProvinceSupport){
			ToastUtil.showLongToast(context,"亲，您所在的省暂不支持该功能。");
		}else if(!StringUtils.isEmpty(virtualNoConfig)){
			Intent intent = new Intent(context,CallLogActivity.class);
			context.startActivity(intent);
		}else{
			Intent it_go_gouma = new Intent(context,BuyVirtualNumberActivity.class);
			// The purchase screen gets its product id from the static salesProdId in
			// VirtualNoManager.
			it_go_gouma.putExtra("id",VirtualNoManager.salesProdId);
			context.startActivity(it_go_gouma);
		}
	}
}

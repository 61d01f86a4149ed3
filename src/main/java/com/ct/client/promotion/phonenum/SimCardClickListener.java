/*
 * Opens card-type selection only after a package is chosen, passing the number's validity, the
 * combo id and type, and the activation time. It uses request code 11, which onActivityResult
 * handles; without a package it shows a prompt instead.
 */
package com.ct.client.promotion.phonenum;

import com.ct.client.common.TrackingHelper;
import com.ct.client.common.util.StringUtils;
import com.ct.client.promotion.comm.EditUIMTypeActivity;

class SimCardClickListener implements ActionCallback {
	private final PhoneNumDetailFragment fragment;

	SimCardClickListener(PhoneNumDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void invoke(Object... data) {
		if (StringUtils.isEmpty(fragment.comboName)) {
			fragment.showToast("请先选择套餐。");
			return;
		}
		
		EditUIMTypeActivity.startFromFragment(fragment, 11, fragment.detailInfo.phoneNumber.getValidity(), fragment.comboId, fragment.comboType, fragment.detailInfo.phoneNumber.getActivationTime(), 0);
		TrackingHelper.trackPropBtnWithProducts("选择号卡", 7, "号码");
	}
}

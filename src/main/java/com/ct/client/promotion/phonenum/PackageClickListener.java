/*
 * Opens package selection for the current number, with its validity as the title and its
 * activation time as the summary. It uses request code 10, so the choice comes back to case 10 of
 * onActivityResult. It also logs a tracking event.
 */
package com.ct.client.promotion.phonenum;

import com.ct.client.common.TrackingHelper;
import com.ct.client.promotion.pkg.model.PackageSummary;

class PackageClickListener implements ActionCallback {
	private final PhoneNumDetailFragment fragment;

	PackageClickListener(PhoneNumDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void invoke(Object... data) {
		PackageSummary packageSummary = new PackageSummary();
		packageSummary.setType(0);
		packageSummary.setTitle(fragment.detailInfo.phoneNumber.getValidity());
		packageSummary.setSummary(fragment.detailInfo.phoneNumber.getActivationTime());
		PhoneNumDetailFragment.startSelectPackage(fragment, packageSummary, 10);
		
		TrackingHelper.trackPropBtnWithProducts("选择套餐", 7, "号码");
	}
}

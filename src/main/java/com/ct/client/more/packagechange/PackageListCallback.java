/*
 * Receives the result of the package list request. On success it reveals the content and fills the
 * adapter and header texts of PackageChangeActivity; on failure it shows a toast. Both paths
 * dismiss the loading dialog.
 */
package com.ct.client.more.packagechange;

import android.view.View;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.Tc4gPackageResponse;
import com.ct.client.communication.response.model.Tc4gPackageItem;
import com.ct.client.communication.task.ResultCallback;

class PackageListCallback implements ResultCallback {
	final PackageChangeActivity activity;

	PackageListCallback(PackageChangeActivity activity_){
		activity = activity_;
	}

	@Override
	public void onSuccess(Object result) {
		activity.containerLayout.setVisibility(View.VISIBLE);
		activity.loadingDialog.dismiss();
		Tc4gPackageResponse response = (Tc4gPackageResponse) result;
		activity.adapter.swapItems(response.tc4gPackageItems);
		activity.packageOfMonth=response.tc4gPackageUserPackage.prodOfferName;
		String phoneNumber = String.format(
				activity.getResources().getString(R.string.myphonenumber),
				MyApplication.commManager.phoneNumber);
		activity.packageOfMonthTv.setText(activity.packageOfMonth);
		// A selected TextView is what lets marquee ellipsizing scroll a long package name.
		activity.packageOfMonthTv.setSelected(true);
		activity.phoneNumberTv.setText(phoneNumber);
		// The tariff text comes from the first item only and is left unchanged when the list is
		// empty.
		if (activity.adapter.getCount() > 0) {
			Tc4gPackageItem item = (Tc4gPackageItem) activity.adapter.getItem(0);
			activity.tariffTv.setText(item.detailDescription);
		}
	}

	@Override
	public void onFailure(Object result) {
		activity.loadingDialog.dismiss();
		// A null result is reported as no network connection; otherwise the server's result
		// description is shown.
		if (result == null) {
			ToastUtil.show(
					activity,
					activity.getResources().getString(R.string.network_no_connect));
		} else {
			Tc4gPackageResponse response = (Tc4gPackageResponse) result;
			ToastUtil.show(activity, response.getResultDesc());
		}
	}

}

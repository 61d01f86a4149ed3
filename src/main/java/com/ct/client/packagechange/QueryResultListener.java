/*
 * Receives the 4G package query result and writes it straight into PackageChangeActivity's fields
 * and views; both outcomes dismiss the activity's loading dialog.
 */
package com.ct.client.packagechange;

import android.view.View;

import com.ct.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.Tc4gPackageResponse;
import com.ct.client.communication.response.model.Tc4gPackageItem;
import com.ct.client.communication.task.ResultCallback;

/**
 * Fills the package list, the current package and the phone number; the first item's
 * description fills the tariff text.
 */
class QueryResultListener implements ResultCallback {
	final PackageChangeActivity activity;

	QueryResultListener(PackageChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// The container is made visible only once data has arrived.
		activity.containerLayout.setVisibility(View.VISIBLE);
		activity.loadingDialog.dismiss();
		Tc4gPackageResponse response = (Tc4gPackageResponse) result;
		// Swapping replaces the adapter's items, so the count check below sees only this
		// response's packages.
		activity.adapter.swapItems(response.tc4gPackageItems);
		// The current package name is kept on the activity as well as shown.
		activity.packageOfMonth = response.tc4gPackageUserPackage.prodOfferName;
		activity.packageOfMonthText.setText(activity.packageOfMonth);
		activity.packageOfMonthText.setSelected(true);
		// The myphonenumber format string is filled with the number held by
		// MyApplication.commManager.
		activity.tariffText.setText(String.format(
				activity.getResources().getString(R.string.myphonenumber),
				MyApplication.commManager.phoneNumber));
		// An empty package list leaves tariffText2 as it was, because getItem(0) would have no
		// item to return.
		if (activity.adapter.getCount() > 0) {
			Tc4gPackageItem item = activity.adapter.getItem(0);
			activity.tariffText2.setText(item.detailDescription);
		}
	}

	@Override
	public void onFailure(Object result) {
		activity.loadingDialog.dismiss();
		// A null result means no connection; otherwise the server's description is shown.
		if (result == null) {
			ToastUtil.show(activity, activity.getResources().getString(R.string.network_no_connect));
		} else {
			// A non-null failure result is expected to be a Tc4gPackageResponse; its result
			// description becomes the toast text.
			ToastUtil.show(activity, ((Tc4gPackageResponse) result).getResultDesc());
		}
	}
}

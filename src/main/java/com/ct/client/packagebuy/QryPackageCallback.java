/*
 * Handles the package query made from SelfPackageAndPhoneActivity. On success it publishes a
 * package list through the static PhoneNumOrderPackageActivity.packageList, then starts
 * SelectPhonenumPackageActivity for a result with request code 1. The intent passes the phone
 * number, product id, type, package name and minimum amount. Failures show a network or server
 * message as a toast.
 */
package com.ct.client.packagebuy;

import android.content.Intent;

import com.ct.client.R;
import com.ct.client.communication.response.QryPackageJKResponse;
import com.ct.client.communication.response.model.QryPackageUni;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.phonenum.PhoneNumOrderPackageActivity;
import com.ct.client.phonenum.SelectPhonenumPackageActivity;
import com.ct.client.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName QryPackageCallback
 * @Description 销售品包列表回调，跳转到号码参数选择页面
 */
class QryPackageCallback implements ResultCallback {
	final SelfPackageAndPhoneActivity activity;

	QryPackageCallback(SelfPackageAndPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		QryPackageJKResponse jk = (QryPackageJKResponse) result;
		List<QryPackageUni> packageList = new ArrayList<>();
		// Only productType 151 adds a converted package; any other type publishes an empty list,
		// though the package name below is still read from the response.
		if (activity.productType == 151) {
			QryPackageUni unipackage = jk.getQryPackageJK().parsetoQryPackageUni("884");
			packageList.add(unipackage);
		}

		// The list travels through a static field rather than the intent, so it must be assigned
		// before the next activity starts.
		PhoneNumOrderPackageActivity.packageList = packageList;

		Intent intent = new Intent(activity.activity, SelectPhonenumPackageActivity.class);
		intent.putExtra("PHONE_NUM", activity.phoneNum);
		intent.putExtra("SALES_ID", activity.productId);

		intent.putExtra("TYPE", "884");
		intent.putExtra("NAME", jk.getQryPackageJK().getPackageName());
		// minAmount is passed as its String form, so the receiver must read a String extra.
		intent.putExtra("MIN_AMOUNT", String.valueOf(activity.minAmount));
		activity.startActivityForResult(intent, 1);
	}

	@Override
	public void onFailure(Object result) {
		if (result == null) {
			CustomToast.createToast(activity.activity, activity.activity.getResources()
					.getString(R.string.network_no_connect), 0).show();
		} else {
			QryPackageJKResponse jk = (QryPackageJKResponse) result;
			CustomToast.createToast(activity.activity, jk.getResultDesc(), 0).show();
		}
	}

}

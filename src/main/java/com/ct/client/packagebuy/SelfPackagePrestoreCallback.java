/*
 * Turns the prestore options returned by the server into PackageItems and shows them as a
 * check-box grid in SelfPackageAndPhoneActivity's cash table. Each option marked as default also
 * sets the activity's prepayment amount and code and refreshes the total before the grid is built.
 * On failure it shows a toast: the no-connection string when no response arrived, otherwise the
 * server's description.
 */
package com.ct.client.packagebuy;

import android.view.View;

import com.ct.client.R;
import com.ct.client.communication.response.GetPrestoresJKResponse;
import com.ct.client.communication.response.model.PrestoresItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

import java.util.ArrayList;

class SelfPackagePrestoreCallback implements ResultCallback {
    final SelfPackageAndPhoneActivity activity;

    SelfPackagePrestoreCallback(SelfPackageAndPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onSuccess(Object obj) {
		activity.phoneFeeLayout.setVisibility(View.VISIBLE);
		GetPrestoresJKResponse prestoresJKResponse = (GetPrestoresJKResponse) obj;
		activity.cashItems = new ArrayList<PackageItem>();
		activity.cashItems.clear();
		// Remark becomes the box's label text, and title carries the default flag that
		// CheckBoxTableBuilder checks.
		for (PrestoresItem prestoresItem : prestoresJKResponse.prestoresItemList) {
			PackageItem packageItem = new PackageItem();
			packageItem.setCode(prestoresItem.getmCode());
			packageItem.setRemark(prestoresItem.getmName());
			packageItem.setPrice(prestoresItem.getmAmount());
			packageItem.setName(prestoresItem.getmTip());
			packageItem.setId(prestoresItem.getmType());
			packageItem.setTitle(prestoresItem.getmDefault());
			activity.cashItems.add(packageItem);
			// If several options are marked default, the last one's amount and code win.
			if("true".equals(packageItem.getTitle())){
				activity.packageChosen = true;
				// The price must be numeric text, or parseDouble throws.
				activity.ycAmount = Double.parseDouble(packageItem.getPrice());
				activity.ycCode = packageItem.getCode();
				activity.cashPayment = activity.ycAmount;
				activity.updateTotalPrice();
			}
		}

		final CheckBoxTableBuilder builder = new CheckBoxTableBuilder(
                activity.activity, activity.cashTable, activity.cashItems,
                activity.prepayCheckBox, activity.prepayCheckedListener);
		// The builder returns the pre-checked box, or the box passed in when no option is default.
		activity.prepayCheckBox = builder.getSelectedBox();
	}

    @Override
	public void onFailure(Object obj) {

        if (obj == null) {
			CustomToast.createToast(activity.activity, activity.activity.getResources()
					.getString(R.string.network_no_connect), 0).show();
		} else {
			GetPrestoresJKResponse prestoresJKResponse = (GetPrestoresJKResponse) obj;
			CustomToast.createToast(activity.activity, prestoresJKResponse.getResultDesc(), 0).show();
		}
	}

}

/*
 * Reacts to a tap on a spec cell by switching SelfPackageAndPhoneActivity to that spec's product
 * and reloading its sales info.
 */
package com.ct.client.packagebuy;

import android.view.View;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.model.QryBdSpecItem;
import com.ct.client.phoneshop.ItemGridBuilder;
import com.ct.client.phoneshop.SpecCell;

class SelfPackageSpecClickListener implements ItemGridBuilder.ItemClickListener {
    final SelfPackageAndPhoneActivity activity;

    SelfPackageSpecClickListener(final SelfPackageAndPhoneActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View view) {
        SpecCell specCell = (SpecCell) view.getTag();
		// The clicked view's tag is a SpecCell, and the SpecCell's own tag holds the spec item.
		QryBdSpecItem qryBdSpecItem = (QryBdSpecItem) specCell.getTag();
		Logger.log("qryBdSpecItem onclick: " + qryBdSpecItem.getSpecName()+ ", " + qryBdSpecItem.getSpecValue());
		activity.productId = qryBdSpecItem.getPid();
		// Prices and chosen flags are cleared before reloading, so amounts from the previous
		// product do not carry over.
		activity.terminalPrice = 0D;
        activity.phonePrepay = 0D;
        activity.cashPayment = 0D;

		activity.phoneChosen = false;
		activity.packageChosen = false;

		activity.loadSalesInfo();
		activity.refreshSelectionViews();

	}

}

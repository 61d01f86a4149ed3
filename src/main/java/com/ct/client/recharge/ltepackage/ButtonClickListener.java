/*
 * Routes clicks from the fragment's three buttons by view id. More info passes the selected
 * package's detail text to the listener's onError, order opens the order dialog, and refresh calls
 * onBack.
 */
package com.ct.client.recharge.ltepackage;

import android.view.View;

import com.zentarel.client.R;

class ButtonClickListener
 implements View.OnClickListener {
	
	final  BuyLtePackageFragment fragment;

	ButtonClickListener(BuyLtePackageFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.getMoreInfo:
			// With no listener or no selected package, the click does nothing.
			if (fragment.listener != null && fragment.selectedItem != null)
				fragment.listener.onError(fragment.selectedItem.llbDetail);
			break;
		case R.id.orderIt:
			fragment.showOrderDialog();
			break;
		case R.id.flowpacket_refresh_btn:
			if (fragment.listener != null)
				fragment.listener.onBack();
			break;
		}
	}
}

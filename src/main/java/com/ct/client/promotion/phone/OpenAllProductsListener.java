/*
 * Click handler that opens PhoneShopAllProductsActivity with an explicit intent built from the
 * fragment's activity and started through the fragment itself.
 */
package com.ct.client.promotion.phone;

import android.content.Intent;
import android.view.View;

class OpenAllProductsListener implements View.OnClickListener {
	
	final PhoneShopFragment fragment;
	
	OpenAllProductsListener(PhoneShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(fragment.getActivity(), PhoneShopAllProductsActivity.class);
		fragment.startActivity(intent);
		
	}

}

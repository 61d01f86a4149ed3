/*
 * A click listener whose onClick does nothing; showBanners attaches it to each album page.
 */
package com.ct.client.promotion.phone;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final ProductDetailFragment outer;

	EmptyClickListener(ProductDetailFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
	}
}

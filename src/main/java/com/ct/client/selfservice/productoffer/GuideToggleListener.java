/*
 * Toggles one row's guide text between a single ellipsized line and full wrapped text, and swaps
 * the arrow icon to match; the expanded flag lives in the row's ViewHolder, so it stays with the
 * recycled view rather than with the item position.
 */
package com.ct.client.selfservice.productoffer;

import android.text.TextUtils;
import android.view.View;

import com.zentarel.client.R;

class GuideToggleListener implements View.OnClickListener {
	final ProductOfferAddAdapter adapter;
	final ProductOfferAddAdapter.ViewHolder holder;
	
	GuideToggleListener(ProductOfferAddAdapter adapter, ProductOfferAddAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
	
	public void onClick(View arg0) {
		// The icon always mirrors the state being entered: down when collapsed, up when expanded.
		if (this.holder.expanded) {
			this.holder.expanded = false;
			this.holder.guideText.setSingleLine(true);
			this.holder.guideText.setEllipsize(TextUtils.TruncateAt.END);
			this.holder.moreIcon.setImageResource(R.drawable.ic_arrow_down);

		} else {
			this.holder.expanded = true;
			this.holder.guideText.setSingleLine(false);
			this.holder.moreIcon.setImageResource(R.drawable.ic_arrow_up);
		}
	}
}

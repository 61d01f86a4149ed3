/*
 * Routes clicks on the product detail screen by view id. The confirm button submits, while the
 * coupon row and the picture-detail row each flip their expanded state together with the
 * visibility of the view they control. The back-to-top layout scrolls up and hides itself.
 */
package com.ct.client.promotion.phone;

import android.view.View;

import com.zentarel.client.R;

class ProductDetailClickListener implements View.OnClickListener {
	final ProductDetailFragment outer;

	ProductDetailClickListener(ProductDetailFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.surebtn:
			outer.submit();
			break;
		case R.id.item_giftticketselect: // 展开优惠券
			if (outer.giftTicketSelect.isExpanded()) {
				outer.giftTicketSelect.setExpanded(false);
				outer.giftTicketTable.setVisibility(View.GONE);
			} else {
				outer.giftTicketSelect.setExpanded(true);
				outer.giftTicketTable.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.item_twxx_tip: // 展开图文详情
			if (outer.productDetailToggle.isExpanded()) {
				outer.productDetailToggle.setExpanded(false);
				outer.productDetailWebview.setVisibility(View.GONE);
			} else {
				outer.productDetailToggle.setExpanded(true);
				outer.productDetailWebview.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.layout_up: // 返回顶部按钮
			outer.restoreScroll();
			// It is hidden at once; ScrollVisibilityListener shows it again on the next scroll
			// away from the top.
			outer.upLayout.setVisibility(View.INVISIBLE);
			break;
		}
	}
}

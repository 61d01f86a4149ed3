/*
 * Opens the product info screen for one fixed product id string.
 */
package com.ct.client.common.action;

import android.content.Context;

import com.ct.client.promotion.phone.ProductInfoActivity;

/**
 * 产品信息2
 */
final class ProductInfo2Action implements Action{

	@Override
	public void launch(Context context) {
		ProductInfoActivity.start(context, "00000000FDE259AB09CE3BC5E043AA1410AC9155");
	}
}

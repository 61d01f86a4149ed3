/*
 * Opens the product info screen for one fixed product id string.
 */
package com.ct.client.common.action;

import android.content.Context;

import com.ct.client.promotion.phone.ProductInfoActivity;

/**
 * 产品信息
 */
final class ProductInfoAction implements Action{

	@Override
	public void launch(Context context) {
		ProductInfoActivity.start(context, "00000000199FF4BA86FC4F04E053AE1410AC6525");
	}
}

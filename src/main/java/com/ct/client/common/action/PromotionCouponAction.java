/*
 * Sends the user to the promotion favorites page.
 */
package com.ct.client.common.action;

import android.app.Activity;
import android.content.Context;

import com.ct.client.promotion.PromotionNavigator;

/**
 * 特惠优惠券
 */
final class PromotionCouponAction implements Action{

	@Override
	public void launch(Context context) {
		// The cast throws ClassCastException when the context is not an Activity.
		PromotionNavigator.getInstance().goFavorite((Activity) context, null);
	}
}

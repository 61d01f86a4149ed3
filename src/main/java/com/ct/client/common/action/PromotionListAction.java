/*
 * Sends the user to the promotion list page.
 */
package com.ct.client.common.action;

import android.app.Activity;
import android.content.Context;

import com.ct.client.promotion.PromotionNavigator;

/**
 * 特惠列表
 */
final class PromotionListAction implements Action{

	@Override
	public void launch(Context context) {
		// The cast throws ClassCastException when the context is not an Activity.
		PromotionNavigator.getInstance().goHappyBeans((Activity) context, null);
	}
}

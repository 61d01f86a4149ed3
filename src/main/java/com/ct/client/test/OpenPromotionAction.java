/*
 * Opens PromotionActivity through activity.context with no extras. The extra brace block only
 * limits the scope of the local variable.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.PromotionActivity;

class OpenPromotionAction implements TestActivity.ClickAction {

	OpenPromotionAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		{
			Intent intent = new Intent(activity.context, PromotionActivity.class);
			// The brace block has no effect on behaviour, so removing it changes nothing.
			activity.context.startActivity(intent);
		}
	}
}

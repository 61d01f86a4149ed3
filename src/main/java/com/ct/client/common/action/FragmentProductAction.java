/*
 * Hosts SalesPhoneFragment in the generic fragment activity under the title 配件.
 */
package com.ct.client.common.action;

import android.content.Context;

import com.ct.client.common.FragmentInActivity;
import com.ct.client.promotion.phone.SalesPhoneFragment;

/**
 * 配件
 */
final class FragmentProductAction implements Action{

	@Override
	public void launch(Context context) {
		FragmentInActivity.startFragmentActivity(context, "配件", SalesPhoneFragment.class);
	}
}

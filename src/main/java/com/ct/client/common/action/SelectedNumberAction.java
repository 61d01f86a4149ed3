/*
 * Hosts PhoneNumFragment in the generic fragment activity under the title 精选靓号.
 */
package com.ct.client.common.action;

import android.content.Context;

import com.ct.client.common.FragmentInActivity;
import com.ct.client.promotion.phonenum.PhoneNumFragment;

/**
 * 精选靓号
 */
final class SelectedNumberAction implements Action{

	@Override
	public void launch(Context context) {
		FragmentInActivity.startFragmentActivity(context, "精选靓号", PhoneNumFragment.class);
	}
}

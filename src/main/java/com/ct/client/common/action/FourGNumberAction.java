/*
 * Hosts PhoneNumFragment in the generic fragment activity under the title 4G靓号.
 * SelectedNumberAction opens the same fragment under another title.
 */
package com.ct.client.common.action;

import android.content.Context;

import com.ct.client.common.FragmentInActivity;
import com.ct.client.promotion.phonenum.PhoneNumFragment;

/**
 * 4G靓号
 */
final class FourGNumberAction implements Action{

	@Override
	public void launch(Context context) {
		FragmentInActivity.startFragmentActivity(context, "4G靓号", PhoneNumFragment.class);
	}
}

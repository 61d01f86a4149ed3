/*
 * Gates submission on the protocol checkbox: a click runs RealNameFragment.submit only when the
 * box is ticked, and otherwise a toast asks the user to agree first.
 */
package com.ct.client.xiaohao.purchase;

import android.view.View;

import com.ct.client.common.util.ToastUtil;

class RealNameNextListener implements View.OnClickListener {
	final RealNameFragment fragment;

	RealNameNextListener(RealNameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.protocolCheck.isChecked()) {
			fragment.submit();
		} else {
			ToastUtil.show(fragment.getActivity(), "请先同意服务协议！");
		}
	}
}

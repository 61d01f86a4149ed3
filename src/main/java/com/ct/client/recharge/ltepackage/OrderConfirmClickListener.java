/*
 * Confirms the order dialog. When the code row is shown it requires a typed code, then it submits
 * either directly or after a real-name notice.
 */
package com.ct.client.recharge.ltepackage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.widget.PopupDialog;

class OrderConfirmClickListener
 implements View.OnClickListener {
	
	final BuyLtePackageFragment fragment;
	final LinearLayout layout;
	final TextView codeView;
	final PopupDialog dialog;
	OrderConfirmClickListener(BuyLtePackageFragment fragment, LinearLayout layout, TextView codeView, PopupDialog dialog) {
		this.fragment = fragment;
		this.layout = layout;
		this.codeView = codeView;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		// A code is required only while its row is visible; with the row hidden, an empty field is
		// allowed through.
		if (layout.getVisibility() == View.VISIBLE
				&& StringUtils
						.isEmpty(codeView.getText().toString()))
			fragment.showToast("请输入验证码！");
		else {
			// An unverified user must accept the notice first, and accepting it runs
			// ConfirmDialogCallback2, which submits the same way as the direct branch.
			if (!MyApplication.commManager.realNameVerified)// 检查是否已经实名制
				fragment.showDialogWithCallback(fragment
						.getString(R.string.btn_confirm),
						fragment.getString(R.string.zjd)
								+ MyApplication.commManager.phoneNumber
								+ fragment
										.getString(R.string.real_name_system_Acontent),
						new ConfirmDialogCallback2(this));
			else
				fragment.submitOrder(codeView, dialog);
		}
	}
}

/*
 * Decides where the confirmation page's Next button leads, using the shared login and real-name
 * flags. A user who is not logged in goes to RealNameFragment. A logged-in, verified user enters
 * the access-network flow for an ORDER or submits the order for a RENEW. A logged-in but
 * unverified user gets a non-cancelable dialog whose back and close actions both close the
 * contacts main screen.
 */
package com.ct.client.xiaohao.purchase;

import android.view.View;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.widget.BaseDialog;
import com.ct.client.xiaohao.settings.RenewNumFragment;

class CheckPhoneNextListener implements View.OnClickListener {

	final CheckPhoneFragment fragment;

	CheckPhoneNextListener(CheckPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (MyApplication.commManager.loggedIn) {
			if (MyApplication.commManager.realNameVerified) {
				// A buyType other than ORDER or RENEW falls through both branches, and the click
				// does nothing.
				if (RenewNumFragment.BuyType.ORDER == fragment.numberInfo.buyType) {
					PayFragment.launchAccessNetwork(fragment.getActivity(),
							fragment.numberInfo);
				} else if (RenewNumFragment.BuyType.RENEW == fragment.numberInfo.buyType) {
					fragment.submitOrder();
				}
			} else {
				BaseDialog alertDialog = new BaseDialog(fragment.getActivity());
				alertDialog.getWindow().setWindowAnimations(
						R.style.dialogWindowAnim); // 设置窗口弹出动画
				alertDialog.setCancelable(false);
				alertDialog.setCanceledOnTouchOutside(false);
				alertDialog.setCancelText(fragment.getString(R.string.exitXiaohao));
				alertDialog
						.setContentText(String.format(
								fragment.getString(R.string.noAuthenticateTip),
								MyApplication.xiaohaoModel
										.formatNumber(MyApplication.commManager.phoneNumber)));
				alertDialog.setBackPressCallback(new ExitDialogCallback(this));
				alertDialog.setCloseCallback(new ContactsDialogCallback(this));
				alertDialog.show();
			}
		} else {
			RealNameFragment.start(fragment.getActivity(), fragment.numberInfo);
		}
	}
}

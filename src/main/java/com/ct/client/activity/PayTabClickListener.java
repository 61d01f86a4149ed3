/*
 * Handles both the tab switches and the two pay buttons of the card recharge screen. A tab tap
 * toggles which of payMeLayout and payOtherLayout is visible, records the choice in tab1Selected
 * and redraws the tabs through selectTab with the current skin. A pay button collects a phone
 * number and card password and passes them to recharge. recharge sends the request on a new thread
 * and posts the result as a toast on the UI thread.
 */
package com.ct.client.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.FCInfoRequest;
import com.ct.client.communication.response.FCInfoResponse;
import com.ct.client.util.PrefKeys;

/**
 * The two tabs switch between recharging one's own number and another number; the pay buttons
 * recharge with the card password through the server's card recharge ("FCInfo").
 */
class PayTabClickListener implements View.OnClickListener {
	final PayByCardActivity activity;

	PayTabClickListener(PayByCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tabr_01:
			activity.tab1Selected = true;
			activity.payMeLayout.setVisibility(View.VISIBLE);
			activity.payOtherLayout.setVisibility(View.GONE);
			activity.selectTab(activity.skinType);
			break;
		case R.id.tabr_02:
			activity.tab1Selected = false;
			activity.payMeLayout.setVisibility(View.GONE);
			activity.payOtherLayout.setVisibility(View.VISIBLE);
			activity.selectTab(activity.skinType);
			break;
		case R.id.pay_me_button:
			// The own-number path reads the phone from the saved preferences, with an empty
			// default, so without a saved number recharge stops at the empty-input check.
			recharge(activity.getSharedPreferences(PrefKeys.prefsName, Context.MODE_PRIVATE).getString(PrefKeys.phoneKey, ""),
					activity.payMeEdit.getText().toString().trim());
			break;
		case R.id.pay_other_button:
			recharge(activity.payOtherPhoneEdit.getText().toString().trim(),
					activity.payOtherPassEdit.getText().toString().trim());
			break;
		default:
			break;
		}
	}

	private void recharge(final String phone, final String password) {
		// Callers trim both fields, so input made only of spaces counts as empty here.
		if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
			Toast.makeText(activity, R.string.input_can_not_be_null, Toast.LENGTH_SHORT).show();
			return;
		}
		new Thread() {
			@Override
			public void run() {
				FCInfoRequest request = new FCInfoRequest();
				request.setphoneNbr(phone);
				request.setcardPwd(password);
				request.setType(CardAndRegionConfig.ChargeType.CHARGE);
				// getResponse blocks this worker thread rather than the UI thread, and its result
				// reaches the screen only through runOnUiThread.
				final FCInfoResponse response = request.getResponse();
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// On success a fixed message is shown; otherwise the server's result
						// description is shown.
						Toast.makeText(activity, response.isSuccess() ? "充值成功" : response.getResultDesc(),
								Toast.LENGTH_LONG).show();
					}
				});
			}
		}.start();
	}
}

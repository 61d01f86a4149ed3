/*
 * Routes clicks from the activity's views by id: the confirm button submits, and each tip icon
 * shows its quota's tips text in a message dialog; other ids do nothing.
 */
package com.ct.client.packagebuy;

import android.view.View;

import com.zentarel.client.R;

class PackageSelectClickListener implements View.OnClickListener {
	private final PackageSelectSelf4gActivity activity;
	
	PackageSelectClickListener(PackageSelectSelf4gActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.surebtn:
			activity.onSubmitClicked();
			break;
		case R.id.iv_flow_tip:
			activity.showMessageDialog(activity.flowQuota.tips);
			break;
		case R.id.iv_call_tip:
			activity.showMessageDialog(activity.callQuota.tips);
			break;
		case R.id.iv_msg_tip:
			activity.showMessageDialog(activity.msgQuota.tips);
			break;
		}
	}
}

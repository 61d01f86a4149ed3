/*
 * Routes clicks on the activity's screen by view id: the confirm button starts submission, and
 * each of the three tip icons shows its own quota's tips text in a message dialog; other ids are
 * ignored.
 */
package com.ct.client.packagebuy;

import android.view.View;

import com.ct.client.R;

class Self4gClickListener
		implements
			View.OnClickListener {
	final PackageSelectSelf4gActivity activity;

	Self4gClickListener(PackageSelectSelf4gActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.surebtn :
				activity.onSubmitClicked();
				break;
			case R.id.iv_flow_tip :
				activity.showMessageDialog(activity.flowQuota.tips);
				break;
			case R.id.iv_call_tip :
				activity.showMessageDialog(activity.callQuota.tips);
				break;
			case R.id.iv_msg_tip :
				activity.showMessageDialog(activity.msgQuota.tips);
				break;
		}
	}
}

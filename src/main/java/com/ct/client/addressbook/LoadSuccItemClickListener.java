/*
 * Turns item taps in LoadSuccActivity's list into navigation by position: 0 and 1 call
 * ReChargeMainActivity.startHome and startPageOne, 2 opens MsgCenterActivity, and 3 sets RESULT_OK
 * on the referenced activity and then finishes LoadSuccActivity itself.
 */
package com.ct.client.addressbook;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ct.client.msgcenter.MsgCenterActivity;
import com.ct.client.recharge.ReChargeMainActivity;

class LoadSuccItemClickListener implements AdapterView.OnItemClickListener {
	final LoadSuccActivity activity;

	LoadSuccItemClickListener(LoadSuccActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Any other position falls through the switch and does nothing.
		switch (position) {
		case 0:
            ReChargeMainActivity.startHome(this.activity.activity);
			break;
		case 1:
            ReChargeMainActivity.startPageOne(this.activity.activity);
			break;
		case 2:
              // 消息中心
              Intent msgIntent = new Intent(this.activity.activity, MsgCenterActivity.class);
              this.activity.activity.startActivity(msgIntent);
              break;
		case 3:
            this.activity.activity.setResult(Activity.RESULT_OK);
			this.activity.finish();
			break;
		}
	}
}

/*
 * Handles the wish screen's buttons. Previous and next step through the activity's wish list with
 * wrap-around, and send shares the text currently in the edit box.
 */
package com.ct.client.birthremind;

import android.view.View;

import com.zentarel.client.R;

class SendWishClickListener implements View.OnClickListener {

	final BirthSendWishActivity activity;
	
	SendWishClickListener(BirthSendWishActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_previous:
			activity.nextButton.setClickable(true);
			// Stepping back from index 0 wraps to the last wish. Example: with 5 wishes, index 0
			// becomes 4 and the position text shows 5, since it counts from one.
			if (activity.wishIndex - 1 < 0) {
				activity.wishIndex = activity.wishes.size() - 1;
				activity.wishEdit.setText(activity.wishes.get(activity.wishIndex));
			} else {
				activity.wishIndex = activity.wishIndex - 1;
				activity.wishEdit.setText(activity.wishes.get(activity.wishIndex));
			}
			activity.positionText.setText("" + (activity.wishIndex + 1));
			break;
		case R.id.btn_next:
			activity.previousButton.setClickable(true);
			// Stepping past the last index wraps to 0.
			if (activity.wishIndex + 1 >= activity.wishes.size()) {
				activity.wishIndex = 0;
				activity.wishEdit.setText(activity.wishes.get(activity.wishIndex));
			} else {
				activity.wishIndex = activity.wishIndex + 1;
				activity.wishEdit.setText(activity.wishes.get(activity.wishIndex));
			}
			activity.positionText.setText("" + (activity.wishIndex + 1));
			break;
		case R.id.bt_sendwish:
			// Title, content and silent mode are set before prepareContent and share run. The
			// listener set below adjusts the parameters for each platform when sharing starts.
			activity.shareHelper.setTitle("生日快乐");
			activity.shareHelper.setContent(activity.wishEdit.getText().toString().trim());
			// Shares silently. ShareSendListener adjusts the parameters for each platform.
			activity.shareHelper.setSilent(true);
			activity.shareHelper.prepareContent();
			activity.shareHelper.setPlatformListener(new ShareSendListener(this));
			activity.shareHelper.share();
			break;
		}
	}
}

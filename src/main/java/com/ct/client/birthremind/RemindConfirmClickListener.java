/*
 * Applies the reminder time chosen in the reminder dialog, then closes that dialog.
 */
package com.ct.client.birthremind;

import android.view.View;

import com.ct.client.communication.response.model.BrQryFriendItem;

class RemindConfirmClickListener implements View.OnClickListener {

	final BirthRemindActivity activity;
	final BrQryFriendItem item;

	RemindConfirmClickListener(BirthRemindActivity remindActivity, BrQryFriendItem friendItem) {
		activity = remindActivity;
		item = friendItem;
	}
	
	@Override
	public void onClick(View v) {
		
		// With the wish dialog closed, the choice goes to updateRemindTime for an existing
		// birthday. With it open, the choice is only stored on the item, if there is one, and
		// shown as the wish dialog's tips.
		if (activity.isWishShowing() == false && item != null) {
			activity.updateRemindTime(activity.remindTime, item.mBirthdayId);
		}

		if (activity.isWishShowing() == true) {
			if (item != null) {
				item.mRemindTime = activity.remindTime.code;
			}
			activity.wishDialog.setTips(activity.remindTime.label);
		}
		activity.remindDialog.dismiss();
	}

}

package com.ct.client.birthremind;

import com.ct.client.communication.response.model.BrQryFriendItem;

class BirthRemindDialogCallback implements RemindDialogCallback {
	
	final BirthRemindActivity activity;
	final BrQryFriendItem friend;
	
	BirthRemindDialogCallback(BirthRemindActivity remindActivity, BrQryFriendItem friendItem) {
		activity = remindActivity;
		friend = friendItem;
	}

	@Override
	public void onSave(LunarDate lunarDate, String name) {
		
		// A null friend means adding a new entry with the current remindTime; otherwise the
		// existing friend is updated.
		if (friend == null) { // 添加
			activity.sendWish(activity.remindTime.code, lunarDate, name);
		} else { // 修改
			activity.updateBirthday(lunarDate, friend, name);
		}
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onDelete() {
		
		// The reminder button opens the reminder dialog for this friend; no request is sent here.
		activity.showRemindDialog(friend);
	}

}

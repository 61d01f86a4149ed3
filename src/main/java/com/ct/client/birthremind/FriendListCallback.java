/*
 * Applies a fetched birthday list to BirthRemindActivity. onSuccess installs the groups in the
 * adapter, rebuilds todayFriends by passing each group's items through filterToday, refreshes the
 * screen, chooses the view state, expands all groups and updates the editor button. onFailure
 * shows a toast. Both paths dismiss the loading dialog.
 */
package com.ct.client.birthremind;

import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.util.InputUtil;
import com.ct.client.communication.response.BrQryFriendListResponse;
import com.ct.client.communication.response.model.BirthdayFriendInfo;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

import java.util.ArrayList;

class FriendListCallback implements ResultCallback {

	final BirthRemindActivity activity;
	
	FriendListCallback(BirthRemindActivity remindActivity) {
		activity = remindActivity;
	}

	@Override
	public void onSuccess(Object result) {
		
		activity.loadingDialog.dismiss();
				

		BrQryFriendListResponse response = (BrQryFriendListResponse) result;
		ArrayList<BirthdayFriendInfo> data = response.mBirthdayFriendInfos;
		activity.adapter.setData(data);

		// Cleared before refilling, so only friends from this response end up in todayFriends.
		activity.todayFriends.clear();

		for (BirthdayFriendInfo info : data) {
			activity.filterToday(info.items);
		}
		
		activity.refreshView();
		activity.sendAllWishes();
		
		// EDITOR survives a reload so editing is not cancelled; otherwise any remaining items give
		// NORMAL, even coming from DELETE, and an empty list gives ALLGONE, where the adapter mode
		// is left unchanged.
		if (activity.viewState == BirthRemindActivity.ViewState.EDITOR) {
			activity.adapter.setMode(activity.viewState);
		} else if (activity.adapter.hasAnyItems() == true) {
			activity.viewState = BirthRemindActivity.ViewState.NORMAL;
			activity.adapter.setMode(activity.viewState);
		} else {
			activity.viewState = BirthRemindActivity.ViewState.ALLGONE;
		}
		
		for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
			activity.listView.expandGroup(i);
		}

		activity.updateEditorButton(activity.viewState);
	}

	@Override
	public void onFailure(Object result) {
		if (result == null) {
			ToastUtil.makeText(activity.activity,
					activity.getResources().getString(
							R.string.network_no_connect), Toast.LENGTH_SHORT)
					.show();
		} else {
			BrQryFriendListResponse response = (BrQryFriendListResponse) result;
			ToastUtil.makeText(
					activity.activity,
					InputUtil.replaceNullWithError(response.getResultDesc() == null
							? null : response.getResultDesc().trim()), Toast.LENGTH_SHORT).show();
		}
		activity.loadingDialog.dismiss();
	}

}

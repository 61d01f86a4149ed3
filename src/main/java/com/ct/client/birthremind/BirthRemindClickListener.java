/*
 * Routes button clicks on the birthday reminder screen to BirthRemindActivity by view id. It reads
 * and writes the activity's fields directly: viewState together with the adapter mode,
 * currentIndex into todayFriends for paging through today's birthdays, and the BrQryFriendItem
 * each list row stores under the R.id.birthdayremind_holder_item tag. Adding, editing and reminder
 * changes are handed to the activity's wish and reminder dialogs.
 */
package com.ct.client.birthremind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.communication.response.model.BrQryFriendItem;

class BirthRemindClickListener implements View.OnClickListener {

	final BirthRemindActivity activity;

	BirthRemindClickListener(BirthRemindActivity remindActivity) {
		activity = remindActivity;
	}

	@Override
	public void onClick(View button) {
		
		switch (button.getId()) {
		
			/**
			 * 编辑按钮
			 */
			case R.id.btn_editor:
				
				// Any state other than NORMAL, DELETE and ALLGONE included, goes back to NORMAL,
				// so this button toggles edit mode on and off.
				if (activity.viewState == BirthRemindActivity.ViewState.NORMAL) {
					activity.viewState = BirthRemindActivity.ViewState.EDITOR;
					activity.adapter.setMode(activity.viewState);
				} else { // 完成
					activity.viewState = BirthRemindActivity.ViewState.NORMAL;
					activity.adapter.setMode(activity.viewState);
				}
				
				activity.updateEditorButton(activity.viewState);
				break;
				
			/**
			 * 添加第一个生日提醒
			 */
			case R.id.btn_add_first:
				// A null item opens the wish dialog for a new birthday rather than for an existing
				// one.
				activity.showWishDialog(null);
				activity.adapter.notifyDataSetChanged();
				activity.refreshView();
				break;
				 
			case R.id.btn_previous:
				 
				// Index 0 hides the previous button below, so moving back stops at the first
				// friend; for example index 1 becomes 0, previous is hidden and next is shown
				// again.
				activity.currentIndex = activity.currentIndex-1;
				Logger.debug("ctclient", "position:" + activity.currentIndex);
				
				activity.nameText.setText(activity.todayFriends.get(activity.currentIndex).mName);
				activity.setYearText(activity.todayFriends.get(activity.currentIndex));
				activity.previousButton.setVisibility(activity.currentIndex == 0 ? View.GONE : View.VISIBLE);
				activity.nextButton.setVisibility(View.VISIBLE);
				break;
		
			case R.id.btn_send_wishes:
				//发送祝福页
				Intent intent1=new Intent(activity.activity,BirthSendWishActivity.class);
				intent1.putExtra("type", "activity");
				Bundle bundle1 = new Bundle();
				// Hands the friend on display to BirthSendWishActivity, which reads it back as
				// "BirthItem" when type is "activity"; request code 100 identifies the returning
				// result.
				bundle1.putSerializable("BirthItem", activity.todayFriends.get(activity.currentIndex));
				intent1.putExtras(bundle1);
				activity.activity.startActivityForResult(intent1, 100);
				break;
				
			/**
			 * 下一个
			 */
			case R.id.btn_next:
				
				// Mirror of previous: at the last index, size()-1, the next button hides; with
				// three friends, index 1 becomes 2 and next is hidden.
				activity.currentIndex = activity.currentIndex+1;
				Logger.debug("ctclient", "next position:" + activity.currentIndex);
				
				activity.nameText.setText(activity.todayFriends.get(activity.currentIndex).mName);
				activity.setYearText(activity.todayFriends.get(activity.currentIndex));
				activity.nextButton.setVisibility(activity.currentIndex == activity.todayFriends.size()-1 ? View.GONE : View.VISIBLE);
				activity.previousButton.setVisibility(View.VISIBLE);
				break;
			
			/**
			 * 生日提醒+号按钮
			 */
			case R.id.btn_add:
			case R.id.birthdayremind_group_addbtn:
				activity.showWishDialog(null);
				break;
	
			/**
			 * 变更提醒事项
			 */
			case R.id.birthdayremind_child_after_birthday_ll:
			case R.id.birthdayremind_child_container_rl:
				// In NORMAL mode a tap edits the birthday in the wish dialog, in DELETE mode it
				// does nothing, and in any other mode it opens the reminder-time dialog.
				BrQryFriendItem item1 = (BrQryFriendItem) button.getTag(R.id.birthdayremind_holder_item);

				if (activity.adapter.getMode() == BirthRemindActivity.ViewState.NORMAL) {
					activity.showWishDialog(item1);
				} else if (activity.adapter.getMode() != BirthRemindActivity.ViewState.DELETE) {
					activity.showRemindDialog(item1);
				}
				
				break;

			case R.id.birthdayremind_child_morebtn:
				BrQryFriendItem item2 = (BrQryFriendItem) button.getTag(R.id.birthdayremind_holder_item);
				activity.showRemindDialog(item2);
				break;
	
			/**
			 * 删除提醒事项
			 */
			case R.id.birthdayremind_child_delbtn:
				BrQryFriendItem item = (BrQryFriendItem) button.getTag(R.id.birthdayremind_holder_item);
				// Passes the birthday id of the row's item to queryFriend.
				activity.queryFriend(item.mBirthdayId);
				break;
	
			/**
			 * 删除按钮
			 */
			case R.id.birthdayremind_child_delseletionbtn:
				// Only the adapter switches to DELETE; activity.viewState and the editor button
				// are left as they were.
				activity.adapter.setMode(BirthRemindActivity.ViewState.DELETE);
				break;
				
		}
		
	}
}

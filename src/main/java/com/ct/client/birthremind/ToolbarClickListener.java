/*
 * Dispatches clicks from the activity's toolbar and header buttons by view id, reading and
 * changing activity fields directly. Previous and next step currentIndex through todayFriends,
 * update the shown name and year, and enable or grey out the arrow buttons at the list ends. The
 * editor and delete-confirm buttons switch the adapter mode and redraw the list. The add buttons
 * open a date selector whose save callback sends the new entry, and send-wishes starts a
 * result-returning activity for the friend at currentIndex.
 */
package com.ct.client.birthremind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ct.client.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

class ToolbarClickListener implements View.OnClickListener {
  
  final BirthRemindActivity activity;

  ToolbarClickListener(BirthRemindActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_previous: {
          activity.nextButton.setClickable(true);
          activity.nextButton.setBackgroundResource(R.drawable.ic_birthremind_next);
          // This relies on the previous button being clickable only while currentIndex is above
          // zero. Example: index 1 becomes 0, 0 - 1 < 0, so the previous button is disabled.
          activity.currentIndex--;
          activity.nameText.setText(activity.todayFriends.get(activity.currentIndex).mName);
          activity.setYearText(activity.todayFriends.get(activity.currentIndex));
          if (activity.currentIndex - 1 < 0) {
            activity.previousButton.setClickable(false);
            activity.previousButton.setBackgroundResource(R.drawable.ic_birthremind_previous_nopress);
          }
        }
        break;
      case R.id.btn_next: {
          activity.previousButton.setClickable(true);
          activity.previousButton.setBackgroundResource(R.drawable.ic_birthremind_previous);
          activity.currentIndex++;
          activity.nameText.setText(activity.todayFriends.get(activity.currentIndex).mName);
          activity.setYearText(activity.todayFriends.get(activity.currentIndex));
          // Example with three friends: index 1 becomes 2, 2 + 1 >= 3, so the next button is
          // disabled.
          if (activity.currentIndex + 1 >= activity.todayFriends.size()) {
            activity.nextButton.setClickable(false);
            activity.nextButton.setBackgroundResource(R.drawable.ic_birthremind_next_nopress);
          }
        }
        break;
      case R.id.btn_editor:
        activity.updateEditorButton(BirthRemindActivity.ViewState.EDITOR);
        activity.adapter.setMode(BirthRemindActivity.ViewState.EDITOR);
        activity.adapter.notifyDataSetChanged();
        break;
      case R.id.btn_del_confirm:
        activity.adapter.setMode(BirthRemindActivity.ViewState.NORMAL);
        activity.adapter.notifyDataSetChanged();
        // Leaving delete mode shows the normal editor buttons while today's list has entries,
        // otherwise the ALLGONE state.
        if (activity.todayFriends.size() > 0) {
          activity.updateEditorButton(BirthRemindActivity.ViewState.NORMAL);
        } else {
          activity.updateEditorButton(BirthRemindActivity.ViewState.ALLGONE);
        }
        break;
      case R.id.btn_add_first:
      case R.id.btn_add: {
          // The dialog starts at today's date formatted as yyyyMMdd, with the flag false and an
          // empty name.
          LunarDate date = new LunarDate( new SimpleDateFormat("yyyyMMdd").format(new Date()) , false);
          DateSelectorDialog dialog = new DateSelectorDialog(activity.activity, date, "");
          if (view.getId() == R.id.btn_add_first) {
            dialog.setCallback(new AddFirstCallback(this));
          } else {
            dialog.setCallback(new AddCallback(this));
          }
          dialog.show();

          // These run as soon as show() returns, not from the save callback.
          if (view.getId() == R.id.btn_add_first) {
            activity.adapter.notifyDataSetChanged();
            activity.refreshView();
          }
        }
        break;
      case R.id.btn_send_wishes:
        Intent intent = new Intent(activity.activity, BirthSendWishActivity.class);
        intent.putExtra("type", "activity");
        Bundle  bundle = new Bundle();  
        // The cast requires the friend item to be Serializable, and the result comes back with
        // request code 100.
        bundle.putSerializable("BirthItem", (Serializable) activity.todayFriends.get(activity.currentIndex));
        intent.putExtras(bundle);
        activity.activity.startActivityForResult(intent,100);
        break;
    }
  }
}

/*
 * Click handler for one friend row whose action depends on the adapter mode. In normal mode it
 * opens a reminder dialog, seeds the adapter's shared remindTime from the item, and wires a radio
 * listener that updates remindTime and a confirm listener that reports it. In any other mode it
 * opens a date selector filled with the item's birthday and name, and a save there goes to
 * EditDialogCallback.
 */
package com.ct.client.birthremind;

import android.view.View;

import com.ct.client.communication.response.model.BrQryFriendItem;
import com.ct.client.widget.BirthRemindDialog;

class ItemClickListener implements View.OnClickListener {
  final BirthRemindAdapter adapter;
  final BrQryFriendItem item;
  
  ItemClickListener(BirthRemindAdapter adapter, BrQryFriendItem item) {
    this.adapter = adapter;
    this.item = item;
  }
  
  @Override
  public void onClick(View v) {
    if (adapter.getMode() == BirthRemindActivity.ViewState.NORMAL) {
      // The dialog and remindTime live on the adapter, not here, so both child listeners read the
      // same values; opening another row's dialog replaces them.
      adapter.remindDialog = new BirthRemindDialog(v.getContext());
      adapter.remindTime = item.getRemindTime();
      adapter.remindDialog.setYesListener(new RemindConfirmListener(this));
      adapter.remindDialog.setRemindListener(new RemindTimeCheckListener(this));
      adapter.remindDialog.show();
      // A reminder value with no matching case leaves every radio button unchecked.
      switch (adapter.remindTime) {
        case TODAY:
          adapter.remindDialog.getTodayButton().setChecked(true);
          break;
        case BEFORE_THREE:
          adapter.remindDialog.getBeforeThreeButton().setChecked(true);
          break;
        case BEFORE_ONE:
          adapter.remindDialog.getBeforeOneButton().setChecked(true);
          break;
        case BEFORE_FIVE:
          adapter.remindDialog.getBeforeFiveButton().setChecked(true);
          break;
        case NO:
          adapter.remindDialog.getNoButton().setChecked(true);
          break;
      }
    } else {
      LunarDate date;

      // Birthday type "0" builds the date with the flag false; any other type uses true.
      if (item.mBirthdayType.equals("0")) {
        date = new LunarDate(item.mBirthday,false);
      } else {
        date = new LunarDate(item.mBirthday,true);
      }

      DateSelectorDialog dialog = new DateSelectorDialog(v.getContext(), date, item.mName);
      dialog.setCallback(new EditDialogCallback(this));
      dialog.show();
    }
  }
}

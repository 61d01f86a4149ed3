/*
 * Click handler bound to one list item's delete control. It reports that item's birthday id to the
 * adapter's delete listener.
 */
package com.ct.client.birthremind;

import android.view.View;

import com.ct.client.communication.response.model.BrQryFriendItem;

class DeleteClickListener implements View.OnClickListener {
  final BirthRemindAdapter adapter;
  final BrQryFriendItem item;
  
  DeleteClickListener(BirthRemindAdapter adapter, BrQryFriendItem item) {
    this.adapter = adapter;
    this.item = item;
  }
  
  @Override
  public void onClick(View view) {
    // The adapter's delete listener may be unset, and then the click is ignored.
    if (adapter.deleteListener != null) {
      adapter.deleteListener.onDeleteRequested(item.mBirthdayId);
    }
  }
}

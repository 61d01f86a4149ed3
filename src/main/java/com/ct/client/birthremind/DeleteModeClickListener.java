/*
 * Switches the adapter to delete mode on click and then asks it to redraw its rows.
 */
package com.ct.client.birthremind;

import android.view.View;

class DeleteModeClickListener implements View.OnClickListener {
  final BirthRemindAdapter adapter;
  
  DeleteModeClickListener(BirthRemindAdapter adapter) {
    this.adapter = adapter;
  }
  
  @Override
  public void onClick(View view) {
    adapter.setMode(BirthRemindActivity.ViewState.DELETE);
    // Without this notify, rows already on screen keep the layout of the previous mode.
    adapter.notifyDataSetChanged();
  }
}

/*
 * Edit callback whose save and dismiss both do nothing; it only keeps the adapter it is given.
 */
package com.ct.client.birthremind;

class EmptyCallback implements EditCallback {
  final BirthRemindAdapter adapter;

  EmptyCallback(BirthRemindAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onSaved(LunarDate newDate, String newName) {
  }

  @Override
  public void onDismissed() {
  }
}

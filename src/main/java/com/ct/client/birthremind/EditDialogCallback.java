/*
 * Relays a save from the edit dialog to the adapter's edit listener, adding the list item whose
 * click opened the dialog.
 */
package com.ct.client.birthremind;

class EditDialogCallback implements EditCallback {
  final ItemClickListener parent;
  
  EditDialogCallback(ItemClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onSaved(LunarDate newDate, String newName) {
    // No listener set means the edit result is dropped.
    if (parent.adapter.editListener != null) {
      parent.adapter.editListener.onEditResult(newDate, parent.item, newName);
    }
  }

  @Override
  public void onDismissed() {
  }
}

/*
 * Adapter delete listener that passes the requested birthday id straight to the activity's
 * queryFriend method.
 */
package com.ct.client.birthremind;

class DeleteRequestListener implements BirthRemindAdapter.DeleteListener {
  final BirthRemindActivity activity;
  
  DeleteRequestListener(BirthRemindActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDeleteRequested(String birthdayId) {
    activity.queryFriend(birthdayId);
  }
}

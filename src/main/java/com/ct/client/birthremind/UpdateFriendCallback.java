/*
 * Result callback for a friend update request. Success reloads the birthday list, and failure
 * shows a toast and closes the loading dialog.
 */
package com.ct.client.birthremind;

import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.response.BrUpdateFriendResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

class UpdateFriendCallback implements ResultCallback {
  
  final BirthRemindActivity activity;

  UpdateFriendCallback(BirthRemindActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(Object result) {
    activity.loadBirthdays();
  }

  @Override
  public void onFailure(Object result) {
    // A null result is shown as a no-network message. Otherwise the result is cast to
    // BrUpdateFriendResponse, and its description is passed through Toolkits.nullToEmpty and
    // trimmed.
    if (result == null) {
      Toast netWorkToast = CustomToast.createToast(activity.activity,
          activity.getResources().getString(R.string.network_no_connect), Toast.LENGTH_SHORT);
      netWorkToast.show();
    } else {
      BrUpdateFriendResponse response = (BrUpdateFriendResponse) result;
      Toast toast = CustomToast.createToast(activity.activity, Toolkits.nullToEmpty(response
          .getResultDesc()).trim(), Toast.LENGTH_SHORT);
      toast.show();
    }
    // Only the failure path dismisses loadingDialog in this class.
    activity.loadingDialog.dismiss();
  }
}

/*
 * Action callback that calls ForgetPwdActivity.setMode with false and the text of
 * phoneEditDifferent, read when the callback runs rather than when it is built.
 */
package com.zentarel.client;

import com.ct.client.widget.callback.ActionCallback;

class EmailConfirmCallback implements ActionCallback {
   final ForgetPwdActivity activity;

   EmailConfirmCallback(ForgetPwdActivity forgetPwdActivity) {
      this.activity = forgetPwdActivity;
   }

   @Override
   public void onCallback() {
      this.activity.setMode(false, this.activity.phoneEditDifferent.getText().toString());
   }
}

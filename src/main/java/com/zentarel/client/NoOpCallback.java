/*
 * ActionCallback for ForgetPwdActivity whose onCallback has an empty body, so running it changes
 * nothing.
 */
package com.zentarel.client;

import com.ct.client.widget.callback.ActionCallback;

class NoOpCallback implements ActionCallback {
   final ForgetPwdActivity activity;

   NoOpCallback(ForgetPwdActivity forgetPwdActivity) {
      this.activity = forgetPwdActivity;
   }

   @Override
   public void onCallback() {
   }
}

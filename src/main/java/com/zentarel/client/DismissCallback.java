/*
 * ActionCallback for ForgetPwdActivity whose onCallback does nothing, so invoking it has no
 * effect.
 */
package com.zentarel.client;

import com.ct.client.widget.callback.ActionCallback;

class DismissCallback implements ActionCallback {
   final ForgetPwdActivity activity;

   DismissCallback(ForgetPwdActivity forgetPwdActivity) {
      this.activity = forgetPwdActivity;
   }

   @Override
   public void onCallback() {
   }
}

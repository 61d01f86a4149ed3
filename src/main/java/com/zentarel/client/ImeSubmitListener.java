/*
 * Editor-action listener that submits the ForgetPwdActivity reset form when the keyboard's Done
 * action fires, choosing the different-network or normal submit by the flag given at construction.
 */
package com.zentarel.client;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ImeSubmitListener implements TextView.OnEditorActionListener {
   final ForgetPwdActivity activity;
   final boolean isPhoneMode;

   ImeSubmitListener(ForgetPwdActivity forgetPwdActivity, boolean z) {
      this.activity = forgetPwdActivity;
      this.isPhoneMode = z;
   }

   @Override
   public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      if (actionId == EditorInfo.IME_ACTION_DONE) {
         if (this.isPhoneMode) {
            this.activity.submitDifferentReset();
         } else {
            this.activity.submitReset();
         }
      }
      // Returning false leaves the action unconsumed, so the editor's default handling still runs.
      return false;
   }
}

/*
 * Focus-loss check on the ForgetPwdActivity phone field that routes an 11-character number to a
 * channel handler when it does not fit the activity's network mode.
 */
package com.zentarel.client;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ct.client.common.LoginUtils;

class ForgetPwdPhoneFocusListener implements View.OnFocusChangeListener {
   final ForgetPwdActivity activity;
   final LinearLayout layout;
   final EditText phoneInput;

   ForgetPwdPhoneFocusListener(ForgetPwdActivity forgetPwdActivity, LinearLayout linearLayout, EditText editText) {
      this.activity = forgetPwdActivity;
      this.layout = linearLayout;
      this.phoneInput = editText;
   }

   @Override
   public void onFocusChange(View v, boolean hasFocus) {
      if (!hasFocus && this.layout.getVisibility() == View.VISIBLE) {
         String phone = this.phoneInput.getText().toString().trim();
         // Input of any other length, such as 10 digits, is ignored until it is complete.
         if (phone.length() == 11) {
            // Only the two mismatched cases act: a number outside the prefix list in normal mode
            // goes to the special channel, and one inside it in different-network mode goes to the
            // telecom channel.
            if (!this.activity.differentNetwork && !LoginUtils.isPhoneInPrefixList(this.activity, phone)) {
               this.activity.handleSpecialChannelResult(phone, null);
            } else if (this.activity.differentNetwork && LoginUtils.isPhoneInPrefixList(this.activity, phone)) {
               this.activity.handleTelecomChannelResult(phone, null);
            }
         }
      }
   }
}

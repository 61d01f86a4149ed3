/*
 * Restricts a ForgetPwdActivity field to ASCII letters and digits, shown as password text.
 */
package com.zentarel.client;

import android.text.InputType;
import android.text.method.NumberKeyListener;

class AlphanumericKeyListener extends NumberKeyListener {
   final ForgetPwdActivity activity;

   AlphanumericKeyListener(ForgetPwdActivity forgetPwdActivity) {
      this.activity = forgetPwdActivity;
   }

   @Override
   protected char[] getAcceptedChars() {
      // 62 accepted characters: 26 lowercase, 26 uppercase and 10 digits; NumberKeyListener drops
      // any other typed character.
      return "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890".toCharArray();
   }

   @Override
   public int getInputType() {
      return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
   }
}

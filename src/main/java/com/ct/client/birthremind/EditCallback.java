/*
 * Callback that a date selector dialog reports to, with the chosen lunar date and name on save.
 */
package com.ct.client.birthremind;

interface EditCallback {
  void onSaved(LunarDate lunarDate, String name);
  void onDismissed();
}

/*
 * After every edit, updates the left and right compound drawables of a MyEditText, but only on the
 * sides that have a click listener. Each call passes whether the field now holds text.
 */
package com.ct.client.promotion.phonenum;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class EditTextWatcher implements TextWatcher {
    final MyEditText editText;

    EditTextWatcher(MyEditText myEditText) {
        this.editText = myEditText;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    /**
     * Indices 0 and 2 follow Android's left, top, right, bottom drawable order. Empty or null text
     * passes false, since TextUtils.isEmpty treats both as empty.
     */
    public void afterTextChanged(Editable s) {
        if (this.editText.leftClickListener != null)
            this.editText.setCompoundDrawableAt(0, !TextUtils.isEmpty(this.editText.getText()));
        if (editText.rightClickListener != null)
            editText.setCompoundDrawableAt(2, !TextUtils.isEmpty(editText.getText()));
    }
}

/*
 * Handles the picker's two buttons. Save passes the dialog's birthDate to the callback, logs it
 * and dismisses. Close dismisses first and then reports a cancel. Any other view id is ignored.
 */
package com.ct.client.supercall;

import android.view.View;

import com.zentarel.client.R;
import com.ct.client.common.Logger;

class DatePickerClickListener implements View.OnClickListener {
    final DatePickerDialog owner;

    DatePickerClickListener(DatePickerDialog dialog) {
        owner = dialog;
    }

    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_save:
                if (owner.callback != null) {
                    // birthDate is the object the scroll listener writes to, so it holds the date
                    // given at construction, updated each time scrolling finishes.
                    owner.callback.onDateSelected(owner.birthDate);
                }
                Logger.info("select date result" + owner.birthDate.toString());
                owner.dialog.dismiss();
                break;
            case R.id.btn_close:
                owner.dialog.dismiss();
                if (owner.callback != null) {
                    owner.callback.onCancel();
                }
                break;
            default:
                break;
        }
    }
}

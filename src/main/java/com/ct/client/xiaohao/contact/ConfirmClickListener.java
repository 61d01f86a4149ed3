/*
 * Handles the confirm button: while its label reads the confirm string it commits the checked
 * recipients, otherwise it opens the contacts pick screen.
 */
package com.ct.client.xiaohao.contact;

import android.view.View;

import com.zentarel.client.R;

class ConfirmClickListener implements View.OnClickListener {
    final ContactsFragment fragment;

    ConfirmClickListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Adding "" turns the button's CharSequence text into a String so equals compares text;
        // bindViews sets this label, so confirm is the usual branch.
        if (fragment.getString(R.string.confirm).equals(fragment.confirmButton.getText() + "")) {
            fragment.confirmSelection();
        } else {
            fragment.launchPicker();
        }
    }
}

/*
 * Dismisses the fragment's image preview dialog when its close area is tapped.
 */
package com.ct.client.phonenum;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {
    final IdCardUploadFragment fragment;

    DialogCloseClickListener(IdCardUploadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The field is read at click time, so the dialog dismissed is the one built most recently.
        fragment.imageDialog.dismiss();
    }
}

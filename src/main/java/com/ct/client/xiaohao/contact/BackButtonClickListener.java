/*
 * Handles the title bar's back button for the recipient picker. It puts back the recipients that
 * were held when the picker opened, then finishes the activity, either directly with result 101 or
 * through finishWithResult(true).
 */
package com.ct.client.xiaohao.contact;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {
    final ContactsFragment fragment;

    BackButtonClickListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setKeyboardVisible(false);
        // Restores originalItems into the shared model, so picks made on this screen are discarded
        // when leaving by back.
        fragment.saveSelection();
        // Mode 10 comes from the go_to_next_activity extra; it answers 101 here, while
        // finishWithResult answers 100 in the same mode.
        if (10 == fragment.nextActivity) {
            fragment.getActivity().setResult(101);
            fragment.getActivity().finish();
        } else {
            fragment.finishWithResult(true);
        }
    }
}

/*
 * Confirm action: writes the fragment's current choices into its filter, hands that filter back to
 * the caller as an OK result and closes the activity.
 */
package com.ct.client.promotion.phonenum;

import android.app.Activity;
import android.content.Intent;

class ConfirmRunnable implements Runnable {
    final PhoneNumFilterFragment fragment;

    ConfirmRunnable(PhoneNumFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Runs first so the extra below carries the latest choices.
        fragment.saveFilterState();

        Intent intent = new Intent("action.get.my.filters.back");
        intent.putExtra("FILTER_PARAMS", fragment.filterParams);
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
    }
}

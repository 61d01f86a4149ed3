/*
 * Forwards a click to the owning CancelNumberFragment so that it opens its log-off confirmation
 * dialog.
 */
package com.ct.client.xiaohao.settings;

import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener {

    final CancelNumberFragment fragment;

    CancelClickListener(CancelNumberFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View arg0) {
        fragment.showLogoffDialog();
    }
}

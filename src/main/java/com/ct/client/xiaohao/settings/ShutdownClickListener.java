/*
 * Opens the order detail through the static RenewNumFragment.openOrderDetail with the fragment's
 * activity; the clicked view is ignored.
 */
package com.ct.client.xiaohao.settings;

import android.view.View;

class ShutdownClickListener implements android.view.View.OnClickListener {

    final RenewNumFragment fragment;

    ShutdownClickListener(RenewNumFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v)
    {
        RenewNumFragment.openOrderDetail(this.fragment.getActivity());
    }
}

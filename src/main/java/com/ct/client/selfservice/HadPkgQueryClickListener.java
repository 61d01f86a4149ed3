/*
 * Handles a click by calling queryHadPackages on the activity when Toolkits reports a network, and
 * otherwise shows a short toast with the network error text.
 */
package com.ct.client.selfservice;

import android.view.View;

import com.ct.client.R;
import com.ct.client.common.Toolkits;

class HadPkgQueryClickListener implements View.OnClickListener {
    final HadPkgQueryActivity activity;

    HadPkgQueryClickListener(HadPkgQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Toolkits.isNetworkAvailable(activity.context)) {
            activity.queryHadPackages();
        } else {
            activity.showShortToast(activity.getText(R.string.error_network).toString());
        }
    }
}

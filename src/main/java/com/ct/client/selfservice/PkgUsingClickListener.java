/*
 * Click handler that reloads package usage: with no network it shows the error_network toast and
 * stops, otherwise it calls loadUsage on the activity.
 */
package com.ct.client.selfservice;

import android.view.View;

import com.zentarel.client.R;
import com.ct.client.common.util.NetworkUtil;

class PkgUsingClickListener  implements View.OnClickListener {
    final PkgUsingQuaryActivity activity;
    PkgUsingClickListener(PkgUsingQuaryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            activity.showShortToast(activity.getText(R.string.error_network).toString());
            return;
        }
        activity.loadUsage();
    }
}

/*
 * Local broadcast receiver that makes the fragment's ad image visible when the system menu ready
 * action arrives, undoing the hiding done when no promotion items were loaded.
 */
package com.ct.client.selfservice2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class SystemMenuReceiver extends BroadcastReceiver {
    final QueryCatelogFragment fragment;

    SystemMenuReceiver(QueryCatelogFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("ACTION_QUERYSYSTEMMENU_READY".equals(intent.getAction())) {
            this.fragment.adImage.setVisibility(View.VISIBLE);
        }
    }
};

/*
 * On any message, makes the favorites empty view visible when the static favorites list has no
 * entries.
 */
package com.ct.client.phonenum;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class FavoriteEmptyHandler extends Handler {

    final FavoritePhoneNumActivity activity;

    FavoriteEmptyHandler(FavoritePhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The view is only ever shown here, never hidden again.
        if (FavoritePhoneNumActivity.favoriteList.size() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
        super.handleMessage(msg);
    }
}

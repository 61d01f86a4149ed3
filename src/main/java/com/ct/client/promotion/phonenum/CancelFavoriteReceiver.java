/*
 * Listens for the local broadcast that cancels favourites and clears the matching numbers' mark
 * ids in the fragment's list, then redraws it. Nothing runs while the list is empty.
 */
package com.ct.client.promotion.phonenum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ct.client.phonenum.PhoneNumOrderInfo;

/**取消收藏号码广播处理*/
class CancelFavoriteReceiver extends BroadcastReceiver {

    final PhoneNumFragment fragment;

    CancelFavoriteReceiver(PhoneNumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null) {
            String action = intent.getAction();
            if (PhoneNumFragment.FAVORITE_NUMS_CANCEL.equals(action) && fragment.items.size() != 0) {

                // The id array sits under an extra whose key is the action string itself. For ids
                // {"a","b"}, the first item whose summary is "a" and the first whose summary is
                // "b" each lose their summary; ids with no match are skipped.
                String[] ids = intent.getStringArrayExtra(action);

                for (int i = 0; i < ids.length; i++) {

                    for (PhoneNumOrderInfo item : fragment.items) {

                        if (ids[i].equals(item.summary)) {
                            item.summary = null;
                            break;
                        }
                    }
                }
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}

/*
 * Refreshes the contact detail screen when a "sys_cont_change" broadcast arrives, ignoring null
 * intents and other actions. It empties the call logs, applies any pending name change, and may
 * switch to a single user id. It then reloads the contact, runs the page action and refreshes the
 * data.
 */
package com.ct.client.xiaohao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ct.client.common.PreferenceUtil;

import java.util.ArrayList;

class AddressMemSyncReceiver extends BroadcastReceiver {
    final AddressMemDetailActivity activity;

    AddressMemSyncReceiver(AddressMemDetailActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"sys_cont_change".equals(intent.getAction())) {
            return;
        }
        // Clearing the logs and notifying the adapter first stops the grid showing old call logs
        // while the data reloads.
        activity.callLogs.clear();
        if (activity.callLogAdapter != null) {
            activity.callLogAdapter.notifyDataSetChanged();
        }
        // The stored name is reset to an empty string after use, so a later broadcast does not
        // apply it again.
        final String changed = PreferenceUtil.getString(context, "THE.NAME.HAS.CHANGED");
        if (!TextUtils.isEmpty(changed)) {
            activity.contactInfo.name = changed;
            PreferenceUtil.putString(context, "THE.NAME.HAS.CHANGED", "");
        }
        if (intent.hasExtra("xh_userids")) {
            ArrayList<String> uids = intent.getStringArrayListExtra("xh_userids");
            // Only a list of exactly one id sets the page number to 13 and selects that id. Zero
            // ids or several ids leave both fields unchanged.
            if (uids.size() == 1) {
                activity.contactInfo.pageNumber = 13;
                activity.contactInfo.selectedId = uids.get(0);
            }
        }
        activity.loadContactInfo();
        // The page number passed here is read after loadContactInfo returns.
        activity.handleAction(activity.contactInfo.pageNumber);
        activity.refreshData();
    }
}

/*
 * Forwards a delete from the login-history adapter to the activity, which removes the history item
 * at the given index.
 */
package com.zentarel.client;

import com.ct.client.adapter.LoginHistoryAdapter;

class SelectedIndexCallback implements LoginHistoryAdapter.OnDeleteListener {
    final SwitchUserActivity activity;

    SelectedIndexCallback(SwitchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDeleted(int selectedIndex) {
        this.activity.removeHistoryItem(selectedIndex);
    }
}

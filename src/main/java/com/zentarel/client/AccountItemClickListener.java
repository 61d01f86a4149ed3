/*
 * Fills the switch-user form from the tapped login-history entry, then dismisses the history
 * popup; a tap whose position is not below the size of historyItems does nothing, so the popup
 * stays open.
 */
package com.zentarel.client;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.common.model.AccountInfo;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final SwitchUserActivity activity;

    AccountItemClickListener(SwitchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position < this.activity.historyItems.size()) {
            this.activity.fillFromHistory((AccountInfo) this.activity.historyItems.get(position));
            this.activity.historyPopup.dismiss();
        }
    }
}

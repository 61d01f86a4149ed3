package com.ct.client.xiaohao.settings;

import android.view.View;

/**
 * Opens the number picker; the result arrives in onActivityResult.
 */
class SelectNumberClickListener implements View.OnClickListener {
    final RenewNumFragment owner;

    SelectNumberClickListener(RenewNumFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.openNumberSelect();
    }
}

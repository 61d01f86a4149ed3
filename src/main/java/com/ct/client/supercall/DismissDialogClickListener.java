/*
 * Only dismisses the buy screen's points dialog; unlike the confirm listener, no number is applied
 * for.
 */
package com.ct.client.supercall;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final BuyVirtualNumberActivity activity;

    DismissDialogClickListener(BuyVirtualNumberActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pointsDialog.dismiss();
    }
}

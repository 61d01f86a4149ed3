/*
 * Flips the number area of a ChargeInfoView between VISIBLE and GONE through its holder, and
 * changes the button text to the action the next click will perform.
 */
package com.ct.client.selfservice2;

import android.view.View;

/**
 * 号码显示与隐藏开关的监听器
 */
class NumberToggleListener implements View.OnClickListener {
    final ChargeInfoView chargeView;

    NumberToggleListener(ChargeInfoView chargeView) {
        this.chargeView = chargeView;
    }

    @Override
    public void onClick(View v) {
        // Only the exact VISIBLE state counts as shown. INVISIBLE or GONE both lead to showing the
        // area.
        if (chargeView.holder.numberLayout.getVisibility() == View.VISIBLE) {
        	chargeView.holder.numberLayout.setVisibility(View.GONE);
        	chargeView.holder.toggleButton.setText("显示号码");
        } else {
        	chargeView.holder.numberLayout.setVisibility(View.VISIBLE);
        	chargeView.holder.toggleButton.setText("隐藏号码");
        }
    }
}

/*
 * Toggles the phone number area of a HisBillItemView on each click. A visible area is hidden and
 * the button offers to show the number; a hidden or invisible area is made visible and the button
 * offers to hide it.
 */
package com.ct.client.selfservice2.widget;

import android.view.View;

/**
 * 显示/隐藏号码
 */
class PhoneToggleListener implements View.OnClickListener {

    final HisBillItemView item;

    PhoneToggleListener(HisBillItemView theItem) {
        this.item = theItem;
    }

    @Override
    public void onClick(View view) {
        if (item.holder.numberLayout.getVisibility() == View.VISIBLE) {
            item.holder.numberLayout.setVisibility(View.GONE);
            item.holder.toggleButton.setText("显示号码");
        } else {
            item.holder.numberLayout.setVisibility(View.VISIBLE);
            item.holder.toggleButton.setText("隐藏号码");
        }
    }
}

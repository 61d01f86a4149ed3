/*
 * Runs when the confirm button is tapped. If the caller's ResultMessage asked for a result, the
 * selected number is returned and the activity finishes. Otherwise the number and the tip text
 * currently shown are packed into a SelectedNumber, and the detail page opens with request code
 * COMMAND_FAVORITE.
 */
package com.ct.client.promotion.phonenum;

import android.os.Bundle;

import com.ct.client.promotion.PromotionNavigator;

/**确认按钮展示号码信息*/
class PhoneDetailRunnable implements Runnable {

    final PhoneNumFragment fragment;

    PhoneDetailRunnable(PhoneNumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        if (fragment.params.success) {
            fragment.returnResult(fragment.selected);
        } else {
            SelectedNumber selected = new SelectedNumber();
            selected.phoneNumber = fragment.selected;
            selected.tipText = fragment.tipText.getText();
            Bundle bundle = new Bundle();
            bundle.putSerializable(PhoneNumDetailFragment.TAG, selected);
            PromotionNavigator.getInstance().goForResult(fragment.getActivity(), bundle, PhoneNumFragment.COMMAND_FAVORITE, PromotionNavigator.PromotionTarget.PHONENUMDETAIL);
        }
    }
}

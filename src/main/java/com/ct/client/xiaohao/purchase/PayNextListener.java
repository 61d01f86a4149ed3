/*
 * Handles the pay screen's next button: it checks PayFragment's four payment boxes and opens the
 * purchase result page with the fragment's order only if at least one box is checked; otherwise it
 * shows a toast asking for a payment method.
 */
package com.ct.client.xiaohao.purchase;

import android.view.View;
import android.widget.CheckBox;

import com.ct.client.common.util.ToastUtil;

class PayNextListener implements View.OnClickListener {
    final PayFragment payFragment;

    PayNextListener(PayFragment payFragment) {
        this.payFragment = payFragment;
    }

    @Override
    public void onClick(View v) {
        boolean isSelected = false;
        for (CheckBox box : payFragment.payTypeBoxes) {
            if (box.isChecked()) {
                isSelected = true;
            }
        }
        if (isSelected == true) {
            BuySuccessFragment.launchBuySuccess(payFragment.getActivity(), payFragment.saleNumberInfo);
        } else {
            ToastUtil.show(payFragment.getActivity(), "请选择付款方式");
        }
    }
}

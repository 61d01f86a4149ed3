/*
 * Checks a press of the popup's order button and leads it to submitOrder. An empty code is refused
 * only while the code row is visible. A number that is not real-name verified first gets a
 * confirmation dialog, whose RealNameCallback submits the same order.
 */
package com.ct.client.recharge.ltepackage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.widget.PopupDialog;

class OrderClickListener implements View.OnClickListener {
    final LtePackageSuggestFragment fragment;
    final LinearLayout codeLable;
    final TextView inputCode;
    final PopupDialog popupDialog;

    OrderClickListener(LtePackageSuggestFragment fragment, LinearLayout codeLable, TextView inputCode, PopupDialog popupDialog) {
        this.fragment = fragment;
        this.codeLable = codeLable;
        this.inputCode = inputCode;
        this.popupDialog = popupDialog;
    }

    @Override
    public void onClick(View v) {
        // The row's visibility, set in showOrderDialog, decides whether a code is required.
        if (codeLable.getVisibility() == View.VISIBLE && StringUtils.isEmpty(inputCode.getText().toString())) {
            fragment.showToast("请输入验证码！");
        } else {
            // This branch and the direct one both end in submitOrder with the same input field and
            // popup.
            if (!MyApplication.commManager.realNameVerified) {
                fragment.showDialogWithCallback(fragment.getString(R.string.btn_confirm),
                        fragment.getString(R.string.zjd) + MyApplication.commManager.phoneNumber + fragment.getString(R.string.real_name_system_Acontent),
                        new RealNameCallback(this));
            } else {
                fragment.submitOrder(inputCode,popupDialog);
            }
        }
    }
}

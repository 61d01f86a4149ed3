/*
 * Handles the used-days query for the number-cancellation screen. It always toasts the server's
 * result description. On success it fills the fragment's number, balance and days texts and stores
 * the day count in the shared model. A failed request shows a generic failure toast.
 */
package com.ct.client.xiaohao.settings;

import android.text.TextUtils;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.XhQueryUsedDaysResponse;
import com.ct.client.communication.task.ResultCallback;

class UsedDaysCallback implements ResultCallback {
    final CancelNumberFragment fragment;

    UsedDaysCallback(CancelNumberFragment cancelNumberFragment) {
        this.fragment = cancelNumberFragment;
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj instanceof XhQueryUsedDaysResponse) {
            XhQueryUsedDaysResponse xhQueryUsedDaysResponse = (XhQueryUsedDaysResponse) obj;
            // The toast comes before the success check, so the server's description appears
            // whether or not the query succeeded.
            ToastUtil.show(this.fragment.getActivity(), xhQueryUsedDaysResponse.getResultDesc());
            if (xhQueryUsedDaysResponse.isSuccess()) {
                String str;
                // An empty or null day count falls back to "0", so the screen shows "0天" instead
                // of a bare unit.
                if (TextUtils.isEmpty(xhQueryUsedDaysResponse.usedDays)) {
                    str = "0";
                } else {
                    str = xhQueryUsedDaysResponse.usedDays;
                }
                // The fields are used as they stand: numberText gets the address, and balanceText
                // gets the formatted number.
                this.fragment.numberText.setText(xhQueryUsedDaysResponse.address);
                this.fragment.balanceText.setText(MyApplication.xiaohaoModel.formatNumber(xhQueryUsedDaysResponse.xiaoHaoNum));
                this.fragment.daysText.setText(str + "天");
                // The same string shown on screen is stored in the shared model, so other code
                // reading usedDays sees "0" rather than an empty value.
                MyApplication.xiaohaoModel.info.usedDays = str;
            }
        }
    }

    @Override
    public void onFailure(Object obj) {
        ToastUtil.show(this.fragment.getActivity(), this.fragment.getString(R.string.tipForReqFailed));
    }
}

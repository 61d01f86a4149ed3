package com.ct.client.myinfo.myorder;

import android.view.View;

import com.zentarel.client.R;
import com.ct.client.communication.response.CardBuyInfoResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * Reads the card password from a CardBuyInfoResponse. It shows the password and picks the button
 * set on MyOrderInfoActivity.
 */
class CardBuyInfoCallback implements ResultCallback {

    final MyOrderInfoActivity activity;

    CardBuyInfoCallback(MyOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        CardBuyInfoResponse res = (CardBuyInfoResponse) object;
        activity.rechargeAccount = res.CardPwd;
        // A missing password arrives as null, as an empty string, or as the text "null" in any
        // case. All three count as absent: only the OP_CLOSE buttons are set, and the password
        // view stays hidden.
        if (activity.rechargeAccount == null || activity.rechargeAccount.equals("") || activity.rechargeAccount.equalsIgnoreCase("null")) {
            activity.updateButtons("OP_CLOSE");
            return;
        }
        activity.extraInfo = activity.rechargeAccount;
        activity.cardPwdInfoText.setVisibility(View.VISIBLE);
        // A label line comes before the password, so it sits on the second line of the view.
        activity.cardPwdInfoText.setText("充值卡密码\n" + activity.extraInfo);
        activity.updateButtons("OP_BUYCARD");
    }

    @Override
    public void onFailure(Object object) {
        activity.showShortToast(activity.getResources().getString(R.string.network_no_connect));
        // A failed request ends with the same OP_CLOSE state as a missing password.
        activity.updateButtons("OP_CLOSE");
    }
}

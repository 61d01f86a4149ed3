/*
 * Fetches three balance totals for the current phone in one request and publishes them.
 * executeRequest sends the phone number, phone type and a direct-connection flag, and returns the
 * response's success flag. On success, onRequestDone clamps each balance, copies totals and
 * balances into commManager, stores the ll used amount and total in preferences, then broadcasts
 * an update intent and notifies resultListener. On failure it only notifies the listener with the
 * raw response.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.HgoYyLlDxRequest;
import com.ct.client.communication.response.HgoYyLlDxResponse;

/**
 * 查询流量、语音、短信余额
 * 
 */
public class YyLlDxBalanceTask extends BaseTask {
    private HgoYyLlDxResponse yyLlDxResponse;

    public YyLlDxBalanceTask(Context ctx) {
        super(ctx);
    }

    @Override
    protected Boolean executeRequest(String... args) {
        HgoYyLlDxRequest request = new HgoYyLlDxRequest();
        request.setPhoneNum(MyApplication.commManager.phoneNumber);
        request.setPhoneType(MyApplication.commManager.phoneType);
        // commManager.directCon is sent as "1" when true and "0" when false.
        if (MyApplication.commManager.directCon) {
            request.setIsDirectCon("1");
        } else {
            request.setIsDirectCon("0");
        }
        yyLlDxResponse = request.getResponse();
        return yyLlDxResponse.isSuccess();
    }

    @Override
    protected void onRequestDone(Boolean result) {
        super.onRequestDone(result);
            if (result) {
                String llbalance = yyLlDxResponse.hgoLlInfo.totalInfo.balanceAmount;

                // Any balance containing a minus sign is replaced with "0"; for example, "-12.5"
                // becomes "0". A null balance is left null.
                if (llbalance != null && llbalance.contains("-")) {
                    llbalance = "0";
                }

                String yybalance = yyLlDxResponse.hgoYyInfo.totalInfo.balanceAmount;

                if (yybalance != null && yybalance.contains("-")) {
                    yybalance = "0";
                }

                String dxbalance = yyLlDxResponse.hgoDxInfo.totalInfo.balanceAmount;

                if (dxbalance != null && dxbalance.contains("-")) {
                    dxbalance = "0";
                }

                // Totals are copied unchanged; only the balances were clamped.
                MyApplication.commManager.llAccAmount = yyLlDxResponse.hgoLlInfo.totalInfo.accAmount;
                MyApplication.commManager.llBalance = llbalance;

                MyApplication.commManager.yyAccAmount = yyLlDxResponse.hgoYyInfo.totalInfo.accAmount;
                MyApplication.commManager.yyBalance = yybalance;

                MyApplication.commManager.dxAccAmount = yyLlDxResponse.hgoDxInfo.totalInfo.accAmount;
                MyApplication.commManager.dxBalance = dxbalance;

                // 保存 已用流量
                double llyyue;
                try {
                    // Used amount is total minus the clamped balance. For example, accAmount "100"
                    // and balance "30" give 70.0, stored as "70.0"; a balance clamped to "0" makes
                    // the used amount equal the total.
                    llyyue = Double.parseDouble(MyApplication.commManager.llAccAmount)
                            - Double.parseDouble(MyApplication.commManager.llBalance);
                    PreferenceUtil.setLlUsed(context,
                            String.valueOf(llyyue));

                } catch (Exception e) {
                    // A null or non-numeric value makes parsing throw, and an empty string is
                    // stored as the used amount.
                    PreferenceUtil.setLlUsed(context, "");
                }
                PreferenceUtil.setLlAccAmount(context,
                        MyApplication.commManager.llAccAmount);

                Intent intent = new Intent();
                // Sent only on success, after commManager and preferences have both been updated.
                intent.setAction("com.ct.client.widget.hgollyydxupdate");
                context.sendBroadcast(intent);
                if (resultListener != null) {
                    resultListener.onSuccess(yyLlDxResponse);
                }
            } else if (resultListener != null) {
                resultListener.onFailure(yyLlDxResponse);
            }
    }

}

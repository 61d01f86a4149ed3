/*
 * Builds the payment-method section of PayConfirmActivity from the queried list. An empty or
 * missing list shows a network-error toast and finishes the screen, unless chargeType is "7". If
 * the bank code saved as the last payment is found, that method goes alone and preselected into
 * the upper list under "最近支付", and the remaining methods, sorted, go into the lower list.
 * Otherwise methods are split on their Default flag: a single non-empty group fills the upper
 * list, while two groups put defaults on top and the rest below, with nothing preselected in the
 * lower list. The adapters land in the activity's static selectors that PaymentItemClickListener
 * shares.
 */
package com.ct.client.recharge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.QryPayment2Response;
import com.ct.client.communication.response.model.Payment2Info;
import com.ct.client.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 异步支付类型回调
 * 
 */
class PaymentQueryCallback implements ResultCallback {
	
	final PayConfirmActivity activity;
	
	PaymentQueryCallback(PayConfirmActivity activity) {
		this.activity = activity;
	}
    
    @Override
    public void onSuccess(Object response) {
        QryPayment2Response qryPayment2Response = (QryPayment2Response)response;
        // The response list becomes the activity's paymentList, so removals below change that same
        // list.
        activity.paymentList = qryPayment2Response.paymentInfos;

        if (activity.paymentList != null && activity.paymentList.size() > 0) {
            activity.allPayLayout.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.makeText(activity.activity, "网络异常，请检查。",
                    Toast.LENGTH_LONG).show();
            // When chargeType is "7" the screen stays open, but no adapters are built.
            if (!"7".equals(activity.chargeType)) {
                activity.finish();
            }
            return;
        }

        // BankCode is compared with equals, so each item's BankCode must be non-null. A match
        // becomes pendingPayment and is taken out of paymentList, so it is not listed twice.
        String lastPayBankCode = PreferenceUtil.getLastPayBankCode(activity.activity);
        if (!StringUtils.isEmpty(lastPayBankCode)) {
            for (int i = 0; i < activity.paymentList.size(); i++) {
                Payment2Info info = activity.paymentList.get(i);
                if (info.BankCode.equals(lastPayBankCode)) {
                    activity.pendingPayment = info;
                    activity.paymentList.remove(i);
                }
            }
        }

        // The recent method gets descriptions and selectPosition(0), which makes it the default
        // choice, while the lower adapter starts at selectPosition(-1).
        if (activity.pendingPayment != null) {
            activity.titleView.setText("最近支付");
            List<Payment2Info> tempData = new ArrayList<Payment2Info>();
            tempData.add(activity.pendingPayment);
            activity.secondPaymentSelector = new PaymentAdapter(activity.activity,
                    tempData, true);
            activity.secondPaymentSelector.selectPosition(0);
            activity.secondPaymentSelector.notifyDataSetChanged();
            activity.recommendPaymentList
                    .setAdapter(activity.secondPaymentSelector);
            activity.recommendPaymentList.setVisibility(View.VISIBLE);

            // The lower list and its title appear only if methods remain after the recent one is
            // removed.
            if (activity.paymentList.size() > 0) {
                activity.sortPayments(activity.paymentList);
                activity.firstPaymentSelector = new PaymentAdapter(
                        activity.activity, activity.paymentList, false);
                activity.firstPaymentSelector.selectPosition(-1);
                activity.firstPaymentSelector.notifyDataSetChanged();
                activity.paymentTypeList.setAdapter(activity.firstPaymentSelector);
                activity.paymentTypeList.setVisibility(View.VISIBLE);

                activity.elsePayTitleLayout.setVisibility(View.VISIBLE);
                activity.elsePayLayout.setVisibility(View.VISIBLE);
            }
        } else {
            List<Payment2Info> defaultPayments = new ArrayList<Payment2Info>();
            List<Payment2Info> otherPayments = new ArrayList<Payment2Info>();

            for (int i = 0; i < activity.paymentList.size(); i++) {
                // Default must equal the exact string "true" to count as a default, and any other
                // value, such as "TRUE", goes to otherPayments.
                if (activity.paymentList.get(i).Default.equals("true")) {
                    defaultPayments.add(activity.paymentList.get(i));
                } else {
                    otherPayments.add(activity.paymentList.get(i));
                }
            }

            // With no defaults, the non-default methods fill the upper list without descriptions,
            // and the first one is preselected.
            if (defaultPayments.size() <= 0 && otherPayments.size() > 0) {
                activity.titleView.setText("支付方式 ");
                activity.sortPayments(otherPayments);
                activity.secondPaymentSelector = new PaymentAdapter(activity.activity,
                        otherPayments, false);
                activity.secondPaymentSelector.selectPosition(0);
                activity.secondPaymentSelector.notifyDataSetChanged();
                activity.recommendPaymentList
                        .setAdapter(activity.secondPaymentSelector);
                activity.recommendPaymentList.setVisibility(View.VISIBLE);
            }

            // With only defaults, they fill the upper list with descriptions shown, and the first
            // one is preselected.
            if (otherPayments.size() <= 0 && defaultPayments.size() > 0) {
                activity.titleView.setText("支付方式 ");
                activity.sortPayments(defaultPayments);
                activity.secondPaymentSelector = new PaymentAdapter(activity.activity,
                        defaultPayments, true);
                activity.secondPaymentSelector.selectPosition(0);
                activity.secondPaymentSelector.notifyDataSetChanged();
                activity.recommendPaymentList
                        .setAdapter(activity.secondPaymentSelector);
                activity.recommendPaymentList.setVisibility(View.VISIBLE);
            }

            // With both groups present, the upper list holds the defaults with its first item
            // preselected, and the lower list holds the rest with none selected.
            if (otherPayments.size() > 0 && defaultPayments.size() > 0) {
                activity.titleView.setText("推荐支付方式 ");

                activity.elsePayTitleLayout.setVisibility(View.VISIBLE);
                activity.elsePayLayout.setVisibility(View.VISIBLE);

                activity.sortPayments(defaultPayments);
                activity.sortPayments(otherPayments);
                // The height estimate is 100 per row, and above 320 the upper list is capped at
                // 320 pixels. For example, four defaults (400) get a 320-high list, while three
                // (300) keep the layout's own height.
                int listViewHeight = 100 * defaultPayments.size();

                if (listViewHeight > 320) {
                    ViewGroup.LayoutParams lp = activity.recommendPaymentList.getLayoutParams();
                    lp.height = 320;
                    activity.recommendPaymentList.setLayoutParams(lp);
                }

                activity.secondPaymentSelector = new PaymentAdapter(activity.activity,
                        defaultPayments, true);
                activity.secondPaymentSelector.selectPosition(0);
                activity.secondPaymentSelector.notifyDataSetChanged();
                activity.recommendPaymentList
                        .setAdapter(activity.secondPaymentSelector);
                activity.recommendPaymentList.setVisibility(View.VISIBLE);

                activity.firstPaymentSelector = new PaymentAdapter(activity.activity,
                        otherPayments, false);
                activity.firstPaymentSelector.selectPosition(-1);
                activity.firstPaymentSelector.notifyDataSetChanged();
                activity.paymentTypeList.setAdapter(activity.firstPaymentSelector);
                activity.paymentTypeList.setVisibility(View.VISIBLE);
            }
        }
    }
    
    @Override
    public void onFailure(Object message) {
        // A query failure finishes the screen even when chargeType is "7", unlike the empty-list
        // case.
        ToastUtil.makeText(activity.activity, "网络异常，请检查。", Toast.LENGTH_LONG).show();
        activity.finish();
    }
}

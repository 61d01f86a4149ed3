/*
 * Runs a pre-payment check for a bank card top-up on a background thread and reports the outcome
 * to the registered listener. The caller sets the number, amount and charge type through configure
 * before starting the task. executeRequest then runs the flow check for flow charges, resolves the
 * user id and sends the card info request, keeping error text and the response in fields for
 * onRequestDone on the UI thread.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.BanKcardInfoRequest;
import com.ct.client.communication.request.FlowValidateRequest;
import com.ct.client.communication.response.BanKcardInfoResponse;
import com.ct.client.communication.response.FlowValidateResponse;
import com.ct.client.communication.CardAndRegionConfig.ChargeType;

/**
 * 银行卡充值前的验证任务，在业务上，可以分为两部分
 * <ul>
 * <li>辅助验证</li>
 * <li>支付验证</li>
 * </ul>
 * 支付验证是必须的，而辅助验证，是看充值的客户是否具备充值能力。如果不具备充值能力，那就不用进该用户的真实信息核实
 * 因此，在Task里，一并完成
 */
public class BankCardValidateTask extends BaseTask {

    /** The phone number. */
    private String                  phoneNumber;

    /** The pay amount. */
    private String                  payAmount;

    /** The shop id. */
    private String                  shopId;

    /** The user id. */
    private String                  userId;

    /** The type. */
    private ChargeType        type;

    /** The response. */
    private BanKcardInfoResponse    response;

    /** The result desc. */
    private String                  resultDesc;

    /** The result code. */
    private String                  resultCode;

    /**
     * Instantiates a new bank card validate task.
     * 
     * @param context
     *            the context
     */
    public BankCardValidateTask(Context context) {

        super(context);

    }
    
    /**
     * Must be called before execute, since executeRequest reads only these fields and ignores its
     * arguments; the shop id is fixed here and the user id is filled in later.
     */
    public void configure(String number, String amount, ChargeType bankCardInfoType) {
        this.phoneNumber = number;
        this.payAmount = amount;
        this.shopId = "20002";
        this.type = bankCardInfoType;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Boolean doInBackground(String... params) {

        return executeRequest(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {

        onRequestDone(result);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ct.client.communication.task.BaseTask#executeRequest(java.lang.String[])
     */
    @Override
    protected Boolean executeRequest(String... parameter) {

        // Only flow charges get this extra check, and it runs before the user id is resolved, so a
        // number that fails it stops the task with no card info request sent.
        if (type == ChargeType.FLOW) {
            FlowValidateRequest flowValidateRequest = new FlowValidateRequest();
            flowValidateRequest.setShopId("20002");
            flowValidateRequest.setPhoneNumber(phoneNumber);
            FlowValidateResponse flowValidteResponse = flowValidateRequest.getResponse();
            if (!flowValidteResponse.isSuccess()) {
                resultCode = flowValidteResponse.getResultCode();
                resultDesc = flowValidteResponse.getResultDesc();
                return false;
            } else {
                // A successful call can still refuse: any code other than "0" fails the task, and
                // the server's description is replaced with a message naming the number.
                if (!flowValidteResponse.code.equals("0")) {
                    resultCode = flowValidteResponse.getResultCode();
                    resultDesc = "用户" + phoneNumber + "不能进行流量卡直充.";
                    return false;
                }
            }
        }

        // 如果用户登录,则使用session的帐号信息
        if (MyApplication.commManager.isLoggedIn()) {

            userId = UserIdProvider.getUserId();
            if (userId == null) {
                resultDesc = UserIdProvider.errorDesc;
                return false;
            }
        } else {
            // With no login a fixed id is used and also written into the shared commManager, so
            // later code reading commManager.userId sees it too.
            MyApplication.commManager.userId = "bank888";
            userId = "bank888";
        }

        BanKcardInfoRequest request = new BanKcardInfoRequest();
        request.setPhoneNumber(phoneNumber);
        request.setPayAmount(payAmount);
        request.setShopId(shopId);
        request.setUserId(userId);
        request.setType(type);
        response = request.getResponse();

        // The description and code are copied whatever the outcome, so onRequestDone can report
        // the description on failure.
        resultDesc = response.getResultDesc();
        resultCode = response.getResultCode();

        return response.isSuccess();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ct.client.communication.task.BaseTask#onRequestDone(java.lang.Boolean)
     */
    @Override
    protected void onRequestDone(Boolean success) {

        super.onRequestDone(success);

        if (resultListener != null) {
            // Success hands the card info response to the listener; failure hands only the stored
            // description, which may come from the flow check, the user id lookup or the card info
            // request.
            if (success) {
                resultListener.onSuccess(response);
            } else {
                resultListener.onFailure(resultDesc);
            }
        }
    }
}

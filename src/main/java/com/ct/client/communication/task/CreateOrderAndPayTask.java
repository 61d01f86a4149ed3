/*
 * Places an order for a commodity, pays for it and refreshes the cached points balance.
 * executeRequest runs its steps in a fixed order: it resolves custId when logged in, creates the
 * order, pays with the returned orderId and rndCode, then queries points with the same device and
 * province fields. Each step overwrites errorMessage with its own result description. On failure,
 * onRequestDone therefore reports the text of the last step that ran; on success it passes the
 * payment response.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.request.IgCreateOrderRequest;
import com.ct.client.communication.request.IgInfoRequest;
import com.ct.client.communication.request.IgPayRequest;
import com.ct.client.communication.response.IgCreateOrderResponse;
import com.ct.client.communication.response.IgInfoResponse;
import com.ct.client.communication.response.IgPayResponse;

/**
 * 兑换下单
 * 
 */
public class CreateOrderAndPayTask extends BaseTask {
    private IgCreateOrderResponse createOrderResponse;
    private IgInfoResponse infoResponse;
    private IgPayResponse payResponse;

    private String custId;
    /**
     * deviceType and provinceId have no setters, so they are always sent with these defaults;
     * commodityId can be replaced through setCommodityId.
     */
    private String deviceType = "7";
    private String provinceId = "35";
    private String commodityId = "47858";
    private int buyNum;
    private String payVoucher = "0";
    private String payIntegral;
    private String clientIp;
    private String rndCode;
    private String queryType = "0";

    /**
     * Fallback failure text that onFailure receives until a later step replaces it with a user-id
     * or server description.
     */
    private String errorMessage = "对不起！兑换失败请稍候再试！";

    public CreateOrderAndPayTask(Context ctx) {
        super(ctx);
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setPayIntegral(String payIntegral) {
        this.payIntegral = payIntegral;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setRndCode(String rndCode) {
        this.rndCode = rndCode;
    }

    @Override
    protected Boolean executeRequest(String... args) {
        // 如果要发送会话刷新请求，则返回custId即代表刷新成功，否则失败
        if (MyApplication.commManager.isLoggedIn()) {
            // When logged in, custId comes from UserIdProvider, and a null id stops the task
            // before any order is created, with UserIdProvider.errorDesc as the message. When not
            // logged in, custId keeps whatever value it already holds.
            custId = UserIdProvider.getPointsUserId();
            if (custId == null) {
                errorMessage = UserIdProvider.errorDesc;
                return false;
            }
        }

        IgCreateOrderRequest request = new IgCreateOrderRequest();
        request.setCustId(custId);
        request.setDeviceNo(MyApplication.commManager.phoneNumber);
        request.setDeviceType(deviceType);
        request.setProvinceId(provinceId);
        request.setCommodityId(commodityId);
        request.setBuyNum(buyNum);
        request.setPayVoucher(payVoucher);
        request.setPayIntegral(payIntegral);
        request.setClientIp(clientIp);
        request.setDeviceToken(Toolkits.getDeviceId2(context));
        createOrderResponse = request.getResponse();
        // The description is taken before the success check, so a failed order reports the
        // server's reason rather than the default text.
        errorMessage = createOrderResponse.getResultDesc();

        if (!createOrderResponse.isSuccess()) { // 下单失败
            return false;
        }

        if (createOrderResponse.isSuccess()) { // 下单成功
            IgPayRequest req = new IgPayRequest();
            // Payment needs the orderId from the create-order response, so it can only follow a
            // successful order.
            req.setOrderId(createOrderResponse.orderId);
            req.setRndCode(rndCode);
            payResponse = req.getResponse();
            // Replacing errorMessage here means a failed payment reports the payment error, not
            // the order result.
            errorMessage = payResponse.getResultDesc();

            // 查询积分
            IgInfoRequest req1 = new IgInfoRequest();
            req1.setDeviceNo(MyApplication.commManager.phoneNumber);
            req1.setDeviceType(deviceType);
            req1.setProvinceId(provinceId);
            req1.setCustId(custId);
            req1.setQueryType(queryType);
            infoResponse = req1.getResponse();
            // The points query does not affect the return value or errorMessage. Only a successful
            // query updates commManager.integral; otherwise the cached value is left as it was.
            if (infoResponse.isSuccess()) {
                try {
                    // 在通讯层保存积分
                    MyApplication.commManager.integral = infoResponse
                            .integral;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The task succeeds only when both order and payment succeed. For example, an order
            // that succeeds followed by a failed payment returns false, with the payment
            // description in errorMessage.
            return payResponse.isSuccess();
        } else {
            return false;
        }
    }

    @Override
    protected void onRequestDone(Boolean result) {
        super.onRequestDone(result);
        if (resultListener != null) {
            if (result) { // 下单成功，支付成功
                resultListener.onSuccess(payResponse);
            } else { // 下单或支付失败
                // Failure passes the message string, while success passes the payResponse object.
                resultListener.onFailure(errorMessage);
            }
        }
    }
}

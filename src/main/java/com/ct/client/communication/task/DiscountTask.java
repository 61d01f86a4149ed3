/*
 * Queries a discount for a given amount and charge type. The setters fill both fields,
 * doInBackground builds a DiscountRequest from them plus a fixed shop id, and onPostExecute passes
 * the response to the listener whether the call succeeded or failed.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.DiscountRequest;
import com.ct.client.communication.response.DiscountResponse;

public class DiscountTask extends BaseTask {
    private String discountAmount;
    private CardAndRegionConfig.ChargeType discountType;

    private DiscountResponse response;

    public DiscountTask(Context context) {
        super(context);
    }

    /**
     * The amount stays a string and is passed to the request unchanged, with no parsing or checks.
     */
    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountType(CardAndRegionConfig.ChargeType discountType) {
        this.discountType = discountType;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        DiscountRequest request = new DiscountRequest();
        request.setShopId("20002");
        request.setAmount(discountAmount);
        request.setType(discountType);
        response = request.getResponse();
        return response.isSuccess();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        if (null != this.mOnTaskFinished) {
            if (result) {
                mOnTaskFinished.onSucc(response);
            } else {
                // Unlike the cart-delete task, the failure path still hands over the response so
                // the listener can inspect it.
                mOnTaskFinished.onFail(response);
            }
        }
    }
}

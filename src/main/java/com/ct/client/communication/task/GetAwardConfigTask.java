/*
 * Fetches award configuration for a phone number and shop ID, both given through setters, and
 * passes the response to the callback.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.GetAwardConfigRequest;
import com.ct.client.communication.response.GetAwardConfigResponse;

/**
 * 类描述：获取奖励配置<br>
 */
public class GetAwardConfigTask extends BaseRequestTask {

    private String phoneNumber;
    /**
     * The shop ID is supplied by the caller rather than fixed, and is sent as null if never set.
     */
    private String shopId;
    private GetAwardConfigResponse response;

    public GetAwardConfigTask(Context context){
        super(context);
    }

    /**
     * 设置入网号码
     * */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * 商圈ID
     * */
    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    @Override
    protected Boolean fetch(String... params) {
        GetAwardConfigRequest request =
                new GetAwardConfigRequest();
        request.setPhoneNbr(phoneNumber);
        request.setShopId(shopId);
        response = request.getResponse();
        return response.isSuccess();
    }

    /**
     * The branch is chosen from the stored response rather than the isSuccess flag, so a missing
     * response goes to onFailure as null instead of failing on a method call.
     */
    @Override
    protected void onTaskFinished(Boolean isSuccess) {
        super.onTaskFinished(isSuccess);
        if (callback != null) {
            if (response!=null&&response.isSuccess()) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(response);
            }
        }
    }

}

/*
 * Sends an update for one saved delivery address, identified by addressId, using the values given
 * through the setters and the current user id. Callers set the fields before running the task. The
 * background step fetches the user id, builds the request and stores the response. onRequestDone
 * then hands the response to the listener on success, or null on failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.ModifyComConsigneeAddressRequest;
import com.ct.client.communication.response.ModifyComConsigneeAddressResponse;

/**
 * 修改收货地址
 * Modify the consignee's info with the same id in the server.
 */
public class ModifyConsigneeAddressTask extends BaseTask {
    /**
     * Has no setter; it is fetched from UserIdProvider each time executeRequest runs.
     */
    private String userId;//用户Id
    private String userName;//用户名称
    private String postCode;//邮编
    private String city;//城市名
    private String county;//区县名称
    private String province;//省份名称
    private String address;//详细地址
    private String customerMobile;//用户手机号
    private String cusEmail;//用户Email
    private String cusTelnum;//用户电话号码
    private String ifDefault;//是否默认地址
    private String addressId;//地址Id
    /**
     * Stays null when no request is sent.
     */
    private ModifyComConsigneeAddressResponse response;

    public ModifyConsigneeAddressTask(Context context) {
        super(context);
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIfDefault(String ifDefault) {
        this.ifDefault = ifDefault;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCusEmail(String cusEmail) {
        this.cusEmail = cusEmail;
    }

    public void setCusTelnum(String cusTelnum) {
        this.cusTelnum = cusTelnum;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return executeRequest(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onRequestDone(result);
    }

    @Override
    protected Boolean executeRequest(String... params) {
        // Without a user id no request is sent and the task reports failure, leaving response
        // unset.
        userId = UserIdProvider.getUserId();

        if(userId==null){
            return false;
        }
        ModifyComConsigneeAddressRequest request = new ModifyComConsigneeAddressRequest();

        // Fields whose setters were not called are passed to the request as null.
        request.setAddress(address);
        request.setAddressId(addressId);
        request.setCity(city);
        request.setCounty(county);
        request.setCusEmail(cusEmail);
        request.setCusMobile(customerMobile);
        request.setCusTelnum(cusTelnum);
        request.setIfDefault(ifDefault);
        request.setPostCode(postCode);
        request.setUserId(userId);
        request.setProvince(province);
        request.setUserName(userName);

        response = request.getResponse();
        // The success flag comes straight from the response, so a server rejection follows the
        // same failure path as a missing user id.
        return response.isSuccess();
    }

    @Override
    protected void onRequestDone(Boolean success) {
        super.onRequestDone(success);

        if (resultListener != null) {
            if (success) {

                resultListener.onSuccess(response);
            } else {
                // Both failure causes give the listener null, so no server description reaches it.
                resultListener.onFailure(null);
            }
        }
    }



}

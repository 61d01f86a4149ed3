/*
 * Submits an order. Setters fill the product, number, cash gift, group-buy, UIM card and BlockInfo
 * fields, then executeRequest resolves the account id, copies every field into a
 * CreateOrderJGRequest and stores the CreateOrderJGResponse. onRequestDone then hands that
 * response to resultListener.onSuccess or onFailure, depending on the flag. The user id is looked
 * up only for a logged-in session; otherwise its empty default is sent.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.CreateOrderJGRequest;
import com.ct.client.communication.request.model.BlockInfo;
import com.ct.client.communication.response.CreateOrderJGResponse;

public class CreateOrderJgTask extends BaseTask {

    @Override
    protected Boolean doInBackground(String... params) {
        return executeRequest(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onRequestDone(result);
    }

    // request params
    private String userId;
    private String salesProdId;    // 产品编码
    private String phoneNumber;      // 号码
    private String newPhoneNumber;   //是否选取新号码
    private String cashSalesProdId;      //现金赠送编码
    private String gpFlag;     // 是否团购
    private String uimCode; //UIM卡信息


    // 入网关键信息
    private BlockInfo blockInfo;          // 入网关键信息集合，具体参考BlockInfo定义

    //response
    private CreateOrderJGResponse response;

    public CreateOrderJgTask(Context context) {
        // String fields start empty rather than null, so any setter not called sends an empty
        // value; blockInfo has no default and stays null unless setBlockInfo is called.
        super(context);
        userId = "";
        salesProdId = "";
        phoneNumber = "";
        newPhoneNumber = "";
        cashSalesProdId = "";
        uimCode = "";
        gpFlag = "";
    }

    /**
     * 设置产品编码
     */
    public void setSalesProdId(String salesProdId) {
        this.salesProdId = salesProdId;
    }

    /**
     * 设置号码
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * 设置是否选取新号码
     */
    public void setNewPhoneNumber(String newPhoneNumber) {
        this.newPhoneNumber = newPhoneNumber;
    }

    /**
     * 设置现金赠送产品编码
     */
    public void setCashSalesProdId(String cashSalesProdId) {
        this.cashSalesProdId = cashSalesProdId;
    }

    /**
     * 设置UIM卡信息
     */
    public void setUimCode(String uimCode) {
        this.uimCode = uimCode;
    }

    /**
     * 设置是否团购
     */
    public void setGpFlag(String gpFlag) {
        this.gpFlag = gpFlag;
    }

    /**
     * 设置入网关键信息
     */
    public void setBlockInfo(BlockInfo blockInfo){
        this.blockInfo = blockInfo;
    }
    @Override
    protected Boolean executeRequest(String... params) {
        // Only a logged-in session triggers the lookup; when not logged in, userId keeps its empty
        // string and the order request is still sent.
        if(MyApplication.commManager.isLoggedIn()){
            userId = UserIdProvider.getUserId();
            if (userId == null) {
                // The request is never built on this path and response is not assigned, so on a
                // first run onFailure receives null and the cause is left in
                // UserIdProvider.errorCode and errorDesc.
                return false;
            }
        }

        CreateOrderJGRequest request = new CreateOrderJGRequest();
        request.setShopId("20002");
        request.setUserId(userId);
        request.setSalesProdId(salesProdId);
        request.setBlockInfo(blockInfo);
        request.setPhoneNumber(phoneNumber);
        request.setNewPhoneNumber(newPhoneNumber);
        request.setCashSalesProdId(cashSalesProdId);
        request.setUimCode(uimCode);
        request.setGpFlag(gpFlag);

        response = request.getResponse();
        if(!response.isSuccess()){
            return false;
        }
        return response.isSuccess();
    }

    @Override
    protected void onRequestDone(Boolean request_success) {
        super.onRequestDone(request_success);

        if (resultListener == null) {
            return;
        }

        if (request_success) {
            resultListener.onSuccess(response);
        } else {
            // On failure the stored response still goes to the listener so it can read the
            // server's result; it is null when the task stopped at the user id lookup.
            resultListener.onFailure(response);
        }
    }
}

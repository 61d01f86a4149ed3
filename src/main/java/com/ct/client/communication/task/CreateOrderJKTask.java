/*
 * Builds and sends an order-creation request from the chosen number, combo, sales product, cash
 * product, optional packages, UIM code and card type. The setters only store values. fetch reads
 * them, adds fixed shop and order-mode values and the current user ID, and stores the response.
 * onTaskFinished forwards that response to the callback.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.CreateOrderJKRequest;
import com.ct.client.communication.request.model.OptPackages;
import com.ct.client.communication.response.CreateOrderJKResponse;

/**
 * 类描述：创建订单<br>
 */
public class CreateOrderJKTask extends BaseRequestTask{

    /**
     * These fields start as null and are passed to the request unchanged if their setters were
     * never called.
     */
    private String uimCode;
    private String salesProdId;
    private String cashSalesProdId;
    private String phoneNumber;
    private String comboId;
    private OptPackages optPackages;//选中优惠包
    private String childType;//白卡类型
    private CreateOrderJKResponse response;

    public CreateOrderJKTask(Context context) {
        super(context);
    }

    /**
     * 设置订单产品ID
     * */
    public void setSalesProdId(String salesProdId) {
        this.salesProdId = salesProdId;
    }

    /**
     * 设置存折产品类型
     * */
    public void setCashSalesProdId(String cashSalesProdId) {
        this.cashSalesProdId = cashSalesProdId;
    }

    /**
     * 设置入网号码
     * */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * 设置套餐ID
     * */
    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    /**
     * 设置选中的优惠包List
     * */
    public void setOptPackages(OptPackages optPackages){
        this.optPackages=optPackages;
    }

    /**
     * 设置白卡类型
     * */
    public void setChildType(String childType){
        this.childType=childType;
    }

    /**
     * 设置UimCode
     * */
    public void setUimCode(String uimCode) {
        this.uimCode = uimCode;
    }

    /**
     * The shop ID literal and the new-number flag "true" are the same for every order sent by this
     * task.
     */
    @Override
    protected Boolean fetch(String... params) {
        CreateOrderJKRequest request = new CreateOrderJKRequest();
        request.setShopId("20002");
        String userId = MyApplication.commManager.userId;
        // When no user ID is stored (StringUtils.isEmpty is true), a fixed fallback ID is sent
        // instead, so the request always carries some user ID.
        if(StringUtils.isEmpty(userId)){
            userId = "bank888";
        }
        // The order mode is always the general order mode, whatever the inputs are.
        request.setGpFlag(CardAndRegionConfig.OrderMode.GENERAL_ORDER);
        request.setUserId(userId);

        request.setNewPhoneNumber("true");
        request.setPhoneNumber(phoneNumber);
        request.setComboId(comboId);
        request.setCashSalesProdId(cashSalesProdId);
        request.setSalesProdId(salesProdId);
        request.setOptPackagesList(optPackages);
        request.setUimCode(uimCode);
        request.setChildType(childType);

        // The response is kept in a field because onTaskFinished, not fetch, delivers it to the
        // callback.
        response = request.getResponse();
        return response.isSuccess();
    }

    /**
     * The callback gets the stored response in both branches, so a failure listener can read the
     * server's result from it.
     */
    @Override
    protected void onTaskFinished(Boolean isSuccess) {
        super.onTaskFinished(isSuccess);
        if (callback != null) {
            if (isSuccess) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(response);
            }
        }
    }
}

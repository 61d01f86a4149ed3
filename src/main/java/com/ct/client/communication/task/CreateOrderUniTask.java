/*
 * Builds and sends an order-creation request from the chosen number, combo, sales product, cash
 * product, block info, optional packages, UIM code and card type. The setters only store values.
 * fetch reads them, adds a fixed shop ID, the general order mode and the current user ID, and
 * stores the contract-order response. onTaskFinished then passes that response to the callback.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.CreateOrderUniRequest;
import com.ct.client.communication.request.model.BlockInfo;
import com.ct.client.communication.request.model.OptPackages;
import com.ct.client.communication.response.CreateContractOrderUniResponse;

/**
 * 类描述：创建订单<br>
 */
public class CreateOrderUniTask extends BaseRequestTask {

    /**
     * Every field starts as null and reaches the request unchanged if its setter was not called
     * before the task runs.
     */
    private String salesProdId;
    private String cashSalesProdId;
    private String phoneNumber;
    private String comboId;
    private OptPackages optPackages;//选中优惠包
    /**
     * Block info has its own setter and is passed to the request as given, including null.
     */
    private BlockInfo blockInfo;
    private String childType;//白卡类型
    private String uimCode;
    private CreateContractOrderUniResponse response;

    public CreateOrderUniTask(Context context) {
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
    public void setOptPackages(OptPackages optPackages) {
        this.optPackages = optPackages;
    }

    /**
     * 设置BlockInfo
     * */
    public void setBlockInfo(BlockInfo blockInfo) {
        this.blockInfo = blockInfo;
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
     * The shop ID literal and the new-number flag "true" are fixed for every order sent by this
     * task.
     */
    @Override
    protected Boolean fetch(String... params) {
        CreateOrderUniRequest request = new CreateOrderUniRequest();
        request.setShopId("20002");
        String userId = MyApplication.commManager.userId;
        // An empty or missing stored user ID is replaced by a fixed fallback ID, so the request
        // never goes out without one.
        if(StringUtils.isEmpty(userId)){
            userId = "bank888";
        }

        // The order mode does not depend on any setter; it is always the general order mode.
        request.setGpFlag(CardAndRegionConfig.OrderMode.GENERAL_ORDER);
        request.setUserId(userId);

        request.setNewPhoneNumber("true");
        request.setPhoneNumber(phoneNumber);
        request.setComboId(comboId);
        request.setCashSalesProdId(cashSalesProdId);
        request.setSalesProdId(salesProdId);
        request.setBlockInfo(blockInfo);
        request.setOptPackagesList(optPackages);
        request.setUimCode(uimCode);
        request.setChildType(childType);

        // Stored for onTaskFinished; fetch returns only whether the server reported success.
        response = request.getResponse();
        return response.isSuccess();
    }

    /**
     * Both outcomes hand the same response object to the callback.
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

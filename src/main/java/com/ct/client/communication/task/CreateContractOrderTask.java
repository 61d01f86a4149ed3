/*
 * Creates a contract order and passes the stored response to the callback's success or failure
 * method. The caller sets the sales product, contract, cash product, phone number, combo and
 * optional products. fetch sends them together with the current user id, a fixed shop id, the
 * general order mode and a new-number flag. optProdIds is filled only through setOptProdIds, which
 * wraps plain strings in OptProdId objects.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.CardAndRegionConfig.OrderMode;
import com.ct.client.communication.request.CreateContractOrderRequest;
import com.ct.client.communication.request.model.OptProdId;
import com.ct.client.communication.response.CreateContractOrderResponse;

import java.util.ArrayList;
import java.util.List;

public class CreateContractOrderTask extends BaseRequestTask {

    private String salesProdId;
    private String contractId;
    private String cashSalesProdId;
    private String phoneNumber;
    private String comboId;
    private String optSalesProdId;
    /**
     * Starts empty and is never null, so the request gets an empty list when no optional products
     * are set.
     */
    private List<OptProdId> optProdIds = new ArrayList<OptProdId>();

    private CreateContractOrderResponse response;

    public CreateContractOrderTask(Context context) {
        super(context);
    }

    public void setSalesProdId(String salesProdId) {
        this.salesProdId = salesProdId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setCashSalesProdId(String cashSalesProdId) {
        this.cashSalesProdId = cashSalesProdId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public void setOptSalesProdId(String optSalesProdId) {
        this.optSalesProdId = optSalesProdId;
    }

    public void setOptProdIds(List<String> optProdIds) {
        // Clearing first makes each call replace the list instead of appending: passing ["a","b"]
        // and then ["c"] leaves one entry, "c". A null argument throws in the loop after the list
        // has already been cleared.
        this.optProdIds.clear();
        for (String id :optProdIds) {
            OptProdId tmpId = new OptProdId();
            tmpId.id = id;
            this.optProdIds.add(tmpId);
        }
    }

    @Override
    protected Boolean fetch(String... params) {
        CreateContractOrderRequest request = new CreateContractOrderRequest();
        request.setShopId("20002");
        request.setGpFlag(OrderMode.GENERAL_ORDER); // 订单操作标识：一般订单
        request.setOptSalesProdId(optSalesProdId);
        request.setOptProdId(optProdIds); // 可选可编辑的产品productId
        request.setUserId(MyApplication.commManager.userId);
        // The new-number flag is always sent as the string "true", whatever phoneNumber holds.
        request.setNewPhoneNumber("true");
        request.setPhoneNumber(phoneNumber);
        request.setContractId(contractId);
        request.setComboId(comboId);
        request.setCashSalesProdId(cashSalesProdId);
        request.setSalesProdId(salesProdId);
        response = request.getResponse();
        return response.isSuccess();
    }

    @Override
    protected void onTaskFinished(Boolean result) {
        super.onTaskFinished(result);
        if (callback != null) {
            if (result) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(response);
            }
        }
    }
}

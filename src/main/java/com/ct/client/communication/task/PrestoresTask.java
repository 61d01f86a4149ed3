/*
 * Places an order for a sales product with a combo type and phone number, and adds a combo id only
 * when one is given. The setters fill fields that fetch copies into the request, so call them
 * before the task runs. fetch stores the response and returns its success flag. onTaskFinished
 * passes that same response to callback.onSuccess or onFailure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.PrestoresRequest;
import com.ct.client.communication.response.PrestoresResponse;

/**
 * @描述：下单
 */
public class PrestoresTask extends BaseRequestTask {

    private String salesProdId;  // 商品编号
    private String comboType;     //套餐类型
    /**
     * Starts empty, so if setComboId is never called the combo id is left off the request.
     */
    private String comboId = "";        //套餐编号
    private String phoneNumber;     //手机号码

    // 响应
    private PrestoresResponse response;

    public PrestoresTask(Context context) {
        super(context);
    }

    /**
     * 商品编号
     */
    public void setSalesProdId(String salesProdId) {
        this.salesProdId = salesProdId;
    }

    /**
     * 套餐类型
     */
    public void setComboType(String comboType) {
        this.comboType = comboType;
    }

    /**
     * 套餐编号
     */
    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    /**
     * 手机号码
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }


    @Override
    protected Boolean fetch(String... params) {
        PrestoresRequest request = new PrestoresRequest();
        request.setSalesProdId(salesProdId);
        request.setComboType(comboType);
        request.setPhoneNumber(phoneNumber);
        // An empty comboId, the default, is skipped here and not passed to the request as an empty
        // value.
        if (!StringUtils.isEmpty(comboId)) {
            request.setComboId(comboId);
        }
        response = request.getResponse();
        return response.isSuccess();
    }

    @Override
    protected void onTaskFinished(Boolean isOk) {
        super.onTaskFinished(isOk);
        if (callback != null) {
            if (isOk) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(response);
            }
        }
    }
}

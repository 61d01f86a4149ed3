/*
 * Builds an add request for the current userId and a fixed shop id, then reports the response to
 * the inherited callback. The request carries product fields from either a PrepayInfo or a
 * SalesProdInfo, chosen by type. Callers set type and the matching object before the task runs,
 * because fetch reads these fields only then. onTaskFinished then picks onSuccess or onFailure
 * from fetch's result.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.AddMarkRequest;
import com.ct.client.communication.response.AddMarkResponse;
import com.ct.client.communication.result.PrepayInfo;
import com.ct.client.communication.result.SalesProdInfo;

public class AddMarkTask extends BaseRequestTask {
    
    private AddMarkResponse response;

    /**
     * Defaults to empty, which matches neither branch in fetch, so an unset type sends only
     * userId, shopId and type.
     */
    private String type = "";
    private SalesProdInfo product = null;
    private PrepayInfo prepay = null;

    @Override
    protected Boolean doInBackground(String... params) {
        return fetch(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onTaskFinished(result);
    }

    public AddMarkTask(Context context) {
        super(context);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setProduct(SalesProdInfo product) {
        this.product = product;
    }

    public void setPrepay(PrepayInfo prepay) {
        this.prepay = prepay;
    }

    @Override
    protected Boolean fetch(String... param) {
        AddMarkRequest request = new AddMarkRequest();
        request.setUserId(MyApplication.commManager.userId);
        request.setShopId("20002");
        request.setType(type);
        // Type "1" copies prepay fields and type "2" copies product fields. A null object for the
        // chosen type, or a mismatch such as type "1" with only a product set, leaves all those
        // fields unset.
        if (type.equals("1")) {
            if (prepay != null) {
                request.setSalesProdId(prepay.salesProdId);
                request.setPhoneNumber(prepay.phoneNumber);
                request.setPrepayMent(prepay.prepayment);
                request.setMinAmount(prepay.minAmount);
                request.setTipText(prepay.tipText);
                request.setProvince(prepay.province);
                request.setCity(prepay.city);
                request.setProvinceCode(prepay.provinceCode);
                request.setCityCode(prepay.cityCode);
                request.setSpecialOffers(prepay.specialOffers);
                request.setTypeId(prepay.typeId);
            }
        } else if (type.equals("2")) {
            if (product != null) {
                request.setSalesProdId(product.salesProdId);
                request.setSalesProdName(product.salesProdName);
                request.setPrice(product.price);
                request.setIcon(product.icon);
                // Sent as a fixed "1" whatever product is given.
                request.setNumbers("1");
                request.setTitleShort(product.titleShort);
                request.setTitleLong(product.titleLong);
                request.setSalesProdType(product.salesProdType);
            }
        }

        // Stored so onTaskFinished can pass it to the callback after fetch returns, success or
        // not.
        response = request.getResponse();

        return response.isSuccess();
    }

    @Override
    protected void onTaskFinished(Boolean success) {
        super.onTaskFinished(success);
        if (callback != null) {
            if (success) {
                callback.onSuccess(response);;
            } else {
                callback.onFailure(response);
            }            
        }
    }
}

/*
 * Searches available phone numbers for a sales product: callers fill region, product, contract,
 * combo, number prefix and paging through setters, executeRequest sends them with a fixed shop id
 * and price-ascending order, and onRequestDone passes the response to the listener, or null on
 * failure. Any filter left unset is sent as null.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.CardAndRegionConfig.MobilePrefix;
import com.ct.client.communication.CardAndRegionConfig.SortOrder;
import com.ct.client.communication.request.QryPhoneNumberInfoRequest;
import com.ct.client.communication.response.QryPhoneNumberInfoResponse;

public class QueryPhoneNumberInfoTask extends BaseTask {

    private QryPhoneNumberInfoResponse response;
    private String provinceCode;
    private String areaCode;
    private String salesProductId;
    private String contractId;
    private String comboId;
    private MobilePrefix headNumber;
    private String pageIndex;
    private String pageSize;

    public QueryPhoneNumberInfoTask(Context context) {
        super(context);
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setSalesProductId(String salesProductId) {
        this.salesProductId = salesProductId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    /**
     * Maps a prefix label to a MobilePrefix: the literal 全部 means ALL, any other label is parsed
     * as an integer and matched against the known prefixes, so "180" becomes H_180. A non-numeric
     * label throws NumberFormatException and a null label throws NullPointerException.
     */
    public void setHeadNumber(String headNumber) {
        if (headNumber.equals("全部")) {
            this.headNumber = MobilePrefix.ALL;
        } else {
            switch (Integer.parseInt(headNumber)) {
            case 133:
                this.headNumber = MobilePrefix.H_133;
                break;
            case 153:
                this.headNumber = MobilePrefix.H_153;
                break;
            case 177:
                this.headNumber = MobilePrefix.H_177;
                break;
            case 180:
                this.headNumber = MobilePrefix.H_180;
                break;
            case 181:
                this.headNumber = MobilePrefix.H_181;
                break;
            case 189:
                this.headNumber = MobilePrefix.H_189;
                break;
            case 1700:
                this.headNumber = MobilePrefix.H_1700;
                break;
            // An unlisted number such as 199 leaves the previous prefix in place, which is null if
            // none was ever set.
            default:
                break;
            }
        }

    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    protected Boolean executeRequest(String... params) {

        QryPhoneNumberInfoRequest request = new QryPhoneNumberInfoRequest();

        request.setProvinceCode(provinceCode);
        request.setAreaCode(areaCode);
        request.setShopId("20002");
        request.setSalesproductId(salesProductId);
        request.setContractId(contractId);
        request.setComboId(comboId);
        // Sort order is fixed here; no setter changes it.
        request.setSortby(SortOrder.PRICE_ASC);
        request.setHeadnumber(headNumber);
        request.setPageIndex(pageIndex);
        request.setPageSize(pageSize);

        response = request.getResponse();

        // Only the response flag decides success; the response is kept for onRequestDone.
        return response.isSuccess();
    }

    @Override
    protected void onRequestDone(Boolean result) {
        super.onRequestDone(result);

        if (resultListener != null) {
            if (result) {
                resultListener.onSuccess(response);
            } else {
                // The listener gets no error detail on failure.
                resultListener.onFailure(null);
            }
        }
    }

}

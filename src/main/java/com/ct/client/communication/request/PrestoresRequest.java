/*
 * Builds a request under the getPrestores code carrying a sales product ID, combo type, linked
 * combo ID and phone number. getResponse posts them and parses the XML reply into a new response.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.PrestoresResponse;

public class PrestoresRequest extends Request<PrestoresResponse> {

    public PrestoresRequest(){
        super();
        getHeaderInfos().setCode("getPrestores");
    }

    //销售品或资费列表
    public void setSalesProdId(String value) {
        put("SalesProdId", value);
    }

    //类型：套餐产品【SPRODUCT】，产品包【ACCTRES】，合约促销【ACTIVITY】，优惠【PRODUCT】，附加产【OTHER】
    public void setComboType(String value) {
        // Sent as the given string; the listed upper-case codes are not enforced here.
        put("ComboType", value);
    }

    //联动ID
    public void setComboId(String value) {
        put("ComboId", value);
    }

    //手机号码
    public void setPhoneNumber(String value) {
        put("PhoneNumber", value);
    }

    @Override
    public PrestoresResponse getResponse() {
        PrestoresResponse response = new PrestoresResponse();
        response.parseXML(httpPost());
        return response;
    }
}

/*
 * Builds a modifyComConsigneeAddress call that carries one consignee address record: the user, the
 * contact numbers and email, the postcode, and the province, city, county and address lines, each
 * under its own key. Callers fill in the fields they have, then call getResponse, which posts them
 * and parses the XML reply into a new response.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.ModifyComConsigneeAddressResponse;

//新增和修改读取收货人地址信息
public class ModifyComConsigneeAddressRequest extends Request<ModifyComConsigneeAddressResponse> {

    public ModifyComConsigneeAddressRequest() {
        super();
        getHeaderInfos().setCode("modifyComConsigneeAddress");
    }

    //手机号
    public void setCusMobile(String value) {
        put("CusMobile", value);
    }

    //邮政编码
    public void setPostCode(String value) {
        put("PostCode", value);
    }

    //地址id
    public void setAddressId(String value) {
        put("AddressId", value);
    }

    //市
    public void setCity(String value) {
        put("City", value);
    }

    //联系电话
    public void setCusTelnum(String value) {
        put("CusTelnum", value);
    }

    //邮箱
    public void setCusEmail(String value) {
        put("CusEmail", value);
    }

    //区/县
    public void setCounty(String value) {
        put("County", value);
    }

    //规范化地址
    public void setAddress(String value) {
        put("Address", value);
    }

    //用户id
    public void setUserId(String value) {
        put("UserId", value);
    }

    //是否默认地址 01：默认地址 02：非默认地址
    public void setIfDefault(String value) {
        // The value is sent as given. Only "01" and "02" are listed as meaningful, and no check
        // here rejects any other string.
        put("IfDefault", value);
    }

    //省
    public void setProvince(String value) {
        put("Province", value);
    }

    //用户姓名
    public void setUserName(String value) {
        put("UserName", value);
    }

    @Override
    public ModifyComConsigneeAddressResponse getResponse() {
        // Every field must be set before this call, since the post happens here at call time.
        ModifyComConsigneeAddressResponse response = new ModifyComConsigneeAddressResponse();
        response.parseXML(httpPost());
        return response;
    }
}

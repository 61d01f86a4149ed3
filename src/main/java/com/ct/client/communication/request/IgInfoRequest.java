/*
 * Builds an "igInfo" request: device, province, customer and query-type strings are stored through
 * put, and getResponse posts them and parses the XML reply.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.IgInfoResponse;

public class IgInfoRequest extends Request<IgInfoResponse> {

    public IgInfoRequest() {
        getHeaderInfos().setCode("igInfo");
    }

    /**
     * 设备号码
     */
    public void setDeviceNo(String DeviceNo) {
        put("DeviceNo", DeviceNo);
    }

    /**
     * 设备类型
     */
    public void setDeviceType(String DeviceType) {
        put("DeviceType", DeviceType);
    }

    /**
     * 省ID
     */
    public void setProvinceId(String ProvinceId) {
        put("ProvinceId", ProvinceId);
    }

    /**
     * 用户id
     */
    public void setCustId(String CustId) {
        put("CustId", CustId);
    }

    /**
     * 查询类型
     */
    public void setQueryType(String QueryType) {
        // QueryType is forwarded as given. No set of allowed values is checked here.
        put("QueryType", QueryType);
    }

    /**
     * One post per call. The fields must be set beforehand to be included.
     */
    @Override
    public IgInfoResponse getResponse() {
        IgInfoResponse igInfoResponse = new IgInfoResponse();
        igInfoResponse.parseXML(httpPost());
        return igInfoResponse;
    }

}

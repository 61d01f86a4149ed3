/*
 * Builds an "igUserInfo" request carrying the device number, device type and province id, which
 * getResponse posts before parsing the reply into an IgUserInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.IgUserInfoResponse;

public class IgUserInfoRequest extends Request<IgUserInfoResponse> {

    public IgUserInfoRequest() {
        getHeaderInfos().setCode("igUserInfo");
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
     * Posts once per call. Any field not set before the call is not stored for that post.
     */
    @Override
    public IgUserInfoResponse getResponse() {
        IgUserInfoResponse igUserInfoResponse = new IgUserInfoResponse();
        igUserInfoResponse.parseXML(httpPost());
        return igUserInfoResponse;
    }

}

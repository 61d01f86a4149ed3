/*
 * Asks, under code serviceList, for the services of the number given as PhoneNum, and parses the
 * reply into a ServiceListResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.ServiceListResponse;

/**
 * 当前号码可编辑选择的业务请求实现
 * 
 */
public class ServiceListRequest extends Request<ServiceListResponse> {

    public ServiceListRequest() {
        this.getHeaderInfos().setCode("serviceList");
    }

    public void setPhoneNum(String num) {
        this.put("PhoneNum", num);
    }

    @Override
    public ServiceListResponse getResponse() {
        // If httpPost fails, the null it returns is handed to parseXML as is.
        ServiceListResponse ret = new ServiceListResponse();
        String xml = this.httpPost();
        ret.parseXML(xml);
        return ret;
    }
}

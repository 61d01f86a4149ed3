/*
 * Builds an ooHallDetailList call for the details of one or more halls, then posts it and parses
 * the XML reply into a new response.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.OoHallDetailListResponse;

//营业厅详情信息列表
public class OoHallDetailListRequest extends Request<OoHallDetailListResponse> {
    public OoHallDetailListRequest() {
        super();
        this.getHeaderInfos().setCode("ooHallDetailList");
    }


    //营业厅IDs
    public void setHallIds(String value) {
        // All IDs travel together in this one string, and any joining of several IDs is left to
        // the caller.
        put("HallIds", value);
    }

    @Override
    public OoHallDetailListResponse getResponse() {
        OoHallDetailListResponse response = new OoHallDetailListResponse();
        response.parseXML(httpPost());
        return response;
    }
}

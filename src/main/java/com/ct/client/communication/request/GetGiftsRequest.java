/*
 * Issues the getGifts operation with the sales product ids passed as one string under SalesProdId.
 * The setter takes a single String, so combining several ids into it is up to the caller.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.GetGiftsResponse;

public class GetGiftsRequest extends Request<GetGiftsResponse> {
    public GetGiftsRequest() {
        getHeaderInfos().setCode("getGifts");
    }

    /**
     * 销售品编码集合
     */
    public void setSalesProdId(String salesProdId) {
        put("SalesProdId", salesProdId);
    }

    @Override
    public GetGiftsResponse getResponse() {
        GetGiftsResponse response = new GetGiftsResponse();
        response.parseXML(httpPost());
        return response;
    }
}

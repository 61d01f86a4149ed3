/*
 * Builds an "igProdDetail" request that carries a single product code and is posted by
 * getResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.IgProdDetailResponse;

public class IgProdDetailtRequest extends Request<IgProdDetailResponse> {

    public IgProdDetailtRequest() {
        getHeaderInfos().setCode("igProdDetail");
    }

    /**
     * 商品编码
     */
    public void setCommodityID(String CommodityID) {
        // The key is spelled "CommodityID", unlike "CommodityId" in IgCreateOrderRequest. Keep
        // each spelling as written.
        put("CommodityID", CommodityID);
    }

    /**
     * Each call posts and parses into a new IgProdDetailResponse.
     */
    @Override
    public IgProdDetailResponse getResponse() {
        IgProdDetailResponse igProdDetailResponse = new IgProdDetailResponse();
        igProdDetailResponse.parseXML(httpPost());
        return igProdDetailResponse;
    }

}

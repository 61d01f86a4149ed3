/*
 * Builds an "igProdList2" request whose paging, price-range and sort strings are stored by put and
 * then posted by getResponse, which parses the reply into an IgProdList2ListResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.IgProdList2ListResponse;

public class IgProdList2ListRequest extends Request<IgProdList2ListResponse> {

    public IgProdList2ListRequest() {
        // The fields match IgProdListListRequest. Only this code and the response type differ.
        getHeaderInfos().setCode("igProdList2");
    }

    /**
     * 分页索引
     */
    public void setPageIndex(String PageIndex) {
        put("PageIndex", PageIndex);
    }

    /**
     * 分页大小
     */
    public void setPageSize(String PageSize) {
        put("PageSize", PageSize);
    }

    /**
     * 最小价格
     */
    public void setMinPrice(String MinPrice) {
        // MinPrice and MaxPrice are stored independently, so nothing here checks that the minimum
        // is at most the maximum.
        put("MinPrice", MinPrice);
    }

    /**
     * 最大价格
     */
    public void setMaxPrice(String MaxPrice) {
        put("MaxPrice", MaxPrice);
    }

    /**
     * 排序
     */
    public void setSort(String Sort) {
        put("Sort", Sort);
    }

    /**
     * Each call posts anew with the fields stored so far.
     */
    @Override
    public IgProdList2ListResponse getResponse() {
        IgProdList2ListResponse igProdList2ListResponse = new IgProdList2ListResponse();
        igProdList2ListResponse.parseXML(httpPost());
        return igProdList2ListResponse;
    }

}

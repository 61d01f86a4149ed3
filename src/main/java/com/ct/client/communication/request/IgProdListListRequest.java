/*
 * Builds an "igProdList" request whose paging, price-range and sort strings are stored by put and
 * posted by getResponse, which parses the reply into an IgProdListListResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.IgProdListListResponse;

public class IgProdListListRequest extends Request<IgProdListListResponse> {

    public IgProdListListRequest() {
        // The fields match IgProdList2ListRequest. Only this code, "igProdList", and the response
        // type differ.
        getHeaderInfos().setCode("igProdList");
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
        // The price bounds are plain strings. Their order and number format are not checked here.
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
     * Each call is a separate post that returns a fresh response.
     */
    @Override
    public IgProdListListResponse getResponse() {
        IgProdListListResponse igProdListListResponse = new IgProdListListResponse();
        igProdListListResponse.parseXML(httpPost());
        return igProdListListResponse;
    }

}

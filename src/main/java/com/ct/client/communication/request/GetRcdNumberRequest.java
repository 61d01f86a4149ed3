/*
 * Issues the getRcdNumber operation, filtered by province, area and shop and paged by index and
 * size. All five values are strings, each set through its own setter before getResponse posts
 * them.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.GetRcdNumberResponse;

public class GetRcdNumberRequest extends Request<GetRcdNumberResponse> {
    public GetRcdNumberRequest() {
        getHeaderInfos().setCode("getRcdNumber");
    }

    /**
     * 省代码
     */
    public void setProvinceCode(String provinceCode) {
        put("ProvinceCode", provinceCode);
    }

    /**
     * 地区代码
     */
    public void setAreaCode(String areaCode) {
        put("AreaCode", areaCode);
    }

    /**
     * 店铺ID
     */
    public void setShopId(String shopId) {
        put("ShopId", shopId);
    }

    /**
     * 页目
     */
    public void setPageIndex(String pageIndex) {
        // The page index is passed on unchanged as a string, and this class does not fix whether
        // counting starts at zero or one.
        put("PageIndex", pageIndex);
    }

    /**
     * 每页数量
     */
    public void setPageSize(String pageSize) {
        put("PageSize", pageSize);
    }

    @Override
    public GetRcdNumberResponse getResponse() {
        GetRcdNumberResponse response = new GetRcdNumberResponse();
        response.parseXML(httpPost());
        return response;
    }
}

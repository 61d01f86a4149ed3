/*
 * Prepares a wifiInfo query filtered by province, city, county and name and paged by index and
 * size; getResponse posts the stored parameters and parses the XML reply.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.WifiInfoResponse;

public class WifiInfoRequest extends Request<WifiInfoResponse> {
    public WifiInfoRequest() {
        getHeaderInfos().setCode("wifiInfo");
    }


    public void setProvince(String province) {
        put("Province", province);
    }

    public void setCity(String city) {
        put("City", city);
    }

    public void setCounty(String county) {
        put("County", county);
    }

    public void setName(String name) {
        put("Name", name);
    }

    /**
     * Paging values are taken as strings and stored unparsed; nothing here checks that they are
     * numeric.
     */
    public void setPageIndex(String pageIndex) {
        put("PageIndex", pageIndex);
    }

    public void setPageSize(String pageSize) {
        put("PageSize", pageSize);
    }

    @Override
    public WifiInfoResponse getResponse() {
        WifiInfoResponse response = new WifiInfoResponse();
        response.parseXML(httpPost());
        return response;
    }
}

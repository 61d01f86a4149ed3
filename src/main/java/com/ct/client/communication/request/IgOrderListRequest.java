/*
 * Builds a paged "igOrderList" request: the setters store paging, device, province, customer,
 * order, status and data-type fields by key, and getResponse posts them and parses the reply into
 * an IgOrderListResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.IgOrderListResponse;

public class IgOrderListRequest extends Request<IgOrderListResponse> {

    public IgOrderListRequest() {
        getHeaderInfos().setCode("igOrderList");
    }

    /**
     * 分页索引
     */
    public void setPageIndex(String PageIndex) {
        // The page index and page size are strings with no range or numeric check. For example,
        // "0" or "-1" is stored exactly as given.
        put("PageIndex", PageIndex);
    }

    /**
     * 分页大小
     */
    public void setPageSize(String PageSize) {
        put("PageSize", PageSize);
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
     * 用户ID
     */
    public void setCustId(String CustId) {
        put("CustId", CustId);
    }

    /**
     * 订单id
     */
    public void setOrderId(String OrderId) {
        put("OrderId", OrderId);
    }

    /**
     * 订单状态
     */
    public void setStatus(String Status) {
        // The order status goes through unchanged. Filtering by it, if any, happens outside this
        // class.
        put("Status", Status);
    }

    /**
     * 数据类型
     */
    public void setDataType(String DataType) {
        put("DataType", DataType);
    }

    /**
     * Each call is a new post, so paging means setting a new PageIndex and calling again.
     */
    @Override
    public IgOrderListResponse getResponse() {
        IgOrderListResponse igOrderListResponse = new IgOrderListResponse();
        igOrderListResponse.parseXML(httpPost());
        return igOrderListResponse;
    }

}

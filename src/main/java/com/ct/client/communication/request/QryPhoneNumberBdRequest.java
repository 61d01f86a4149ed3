package com.ct.client.communication.request;

import com.ct.client.communication.response.QryPhoneNumberBdResponse;

/**
 * 套定制号码查询（充话费送话费） 页面入口修改号码查询接口
 */
public class QryPhoneNumberBdRequest extends Request<QryPhoneNumberBdResponse> {

    public QryPhoneNumberBdRequest() {
        getHeaderInfos().setCode("qryPhoneNumberBd");
    }

    /**
     * @param provinceCode 省代码，如：20，21，22
     */
    public void setProvinceCode(String provinceCode) {
        put("ProvinceCode", provinceCode);
    }

    /**
     * @param areaCode 城市代码，如：661，662
     */
    public void setAreaCode(String areaCode) {
        put("AreaCode", areaCode);
    }

    /**
     * @param salesproductId 销售品编号
     */
    public void setSalesproductId(String salesproductId) {
        put("SalesproductId", salesproductId);
    }

    /**
     * @param shopId 商品ID，该号码资源对应的商品ID
     */
    public void setShopId(String shopId) {
        put("ShopId", shopId);
    }

    /**
     * @param pageIndex 页码（从 0 开始）
     */
    public void setPageIndex(String pageIndex) {
        put("PageIndex", pageIndex);
    }

    /**
     * @param pageSize 每页数量 注：当 pageSize 小于0返回所有包括靓号靓码的数据，大于等于0时按分页返回普号数据
     */
    public void setPageSize(String pageSize) {
        put("PageSize", pageSize);
    }

    /**
     * @param contNumber 靓号靓码
     */
    public void setContNumber(String contNumber) {
        put("ContNumber", contNumber);
    }

    /**
     * @param inFlag 是否组合靓号(是否选中)
     */
    public void setInFlag(String inFlag) {
        // InFlag and IsLast are raw strings here. qryNumByCnl instead maps booleans to "1" or "0",
        // so callers must supply that text themselves.
        put("InFlag", inFlag);
    }

    /**
     * @param inNumber InNumber
     */
    public void setInNumber(String inNumber) {
        put("InNumber", inNumber);
    }

    /**
     * @param isLast IsLast
     */
    public void setIsLast(String isLast) {
        put("IsLast", isLast);
    }

    /**
     * @param headnumber Headnumber
     */
    public void setHeadnumber(String headnumber) {
        // The key is Headnumber with a lowercase n, unlike HeadNumber in qryNumByCnl.
        put("Headnumber", headnumber);
    }

    /**
     * @param minPay 最低价格
     */
    public void setMinPay(String minPay) {
        // MinPay and MaxPay are independent strings. Nothing here checks that the minimum is not
        // above the maximum.
        put("MinPay", minPay);
    }

    /**
     * @param maxPay 最高价格
     */
    public void setMaxPay(String maxPay) {
        put("MaxPay", maxPay);
    }


    @Override
    public QryPhoneNumberBdResponse getResponse() {
        QryPhoneNumberBdResponse response = new QryPhoneNumberBdResponse();
        // Each call sends a new post and parses its own page.
        response.parseXML(this.httpPost());
        return response;
    }


}

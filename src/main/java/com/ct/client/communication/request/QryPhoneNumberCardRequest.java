package com.ct.client.communication.request;

import com.ct.client.communication.response.QryPhoneNumberCardResponse;

/**
 * 号码分类接口
 */
public class QryPhoneNumberCardRequest extends Request<QryPhoneNumberCardResponse> {

    public QryPhoneNumberCardRequest() {
        getHeaderInfos().setCode("qryPhoneNumberCard");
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
     * @param shopId 商品ID，该号码资源对应的商品ID
     */
    public void setShopId(String shopId) {
        put("ShopId", shopId);
    }

    /**
     * @param salesproductId 销售品编号
     */
    public void setSalesproductId(String salesproductId) {
        put("SalesproductId", salesproductId);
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
     * @param level 查询级别
     */
    public void setLevel(String level) {
        // Level is passed through unchanged; no values are checked here.
        put("Level", level);
    }

    /**
     * @param prettyPattern 级别模式 1：8888；3：7777；5：6666；9：5555；6：4444；7：余下普号
     */
    public void setPrettyPattern(String prettyPattern) {
        // PrettyPattern is a raw string here, while qryPhoneNumberInfo takes an enum for the same
        // key.
        put("PrettyPattern", prettyPattern);
    }

    /**
     * @param contNumber 靓号靓码
     */
    public void setContNumber(String contNumber) {
        put("ContNumber", contNumber);
    }

    /**
     * @param minPay 最低价格
     */
    public void setMinPay(String minPay) {
        // MinPay and MaxPay are independent strings. Nothing here checks their order or that they
        // are numeric.
        put("MinPay", minPay);
    }

    /**
     * @param maxPay 最高价格
     */
    public void setMaxPay(String maxPay) {
        put("MaxPay", maxPay);
    }

    /**
     * @param headnumber Headnumber
     */
    public void setHeadnumber(String headnumber) {
        // The key is Headnumber with a lowercase n; qryNumByCnl sends HeadNumber.
        put("Headnumber", headnumber);
    }

    /**
     * @param inFlag 是否组合靓号(是否选中)
     */
    public void setInFlag(String inFlag) {
        // InFlag and IsLast are passed as raw strings, with no boolean mapping as in qryNumByCnl.
        put("InFlag", inFlag);
    }

    /**
     * @param inNumber InNumber
     */
    public void setInNumber(String inNumber) {
        put("InNumber", inNumber);
    }

    /**
     * @param isLast 尾号是,中间是否任意 1：尾号是；0：中间任意
     */
    public void setIsLast(String isLast) {
        put("IsLast", isLast);
    }

    @Override
    public QryPhoneNumberCardResponse getResponse() {
        QryPhoneNumberCardResponse response = new QryPhoneNumberCardResponse();
        response.parseXML(this.httpPost());
        return response;
    }


}

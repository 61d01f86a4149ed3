/*
 * Builds a business-info query sent under the qryBusinessFind code, carrying phone number, shop
 * ID, product class ID and paging fields. getResponse posts them and parses the XML reply.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.ProductOfferAddInfoResponse;

//业务信息查询
public class ProductOfferAddInfoRequest extends Request<ProductOfferAddInfoResponse> {

    public ProductOfferAddInfoRequest() {
        super();
        getHeaderInfos().setCode("qryBusinessFind");
    }


    //  手机号码
    public void setPhoneNbr(String phoneNbr) {
        put("PhoneNbr", phoneNbr);
    }

    //  渠道ID（固定值，忽略传入参数）
    public void setShopId(String shopId) {
        // The argument has no effect, so any value, including null, still sends "20009".
        put("ShopId", "20009");
    }


    //  业务分类ID（固定值，忽略传入参数）
    public void setProdclassId(String prodclassId) {
        // Likewise the class ID sent is always "1", whatever is passed.
        put("ProdclassId", "1");
    }


    //  当前查询第几页
    public void setIndex(String index) { put("Index", index); }


    //   每页显示条数
    public void setPageSize(String pageSize) {
        put("PageSize", pageSize);
    }

    @Override
    public ProductOfferAddInfoResponse getResponse() {
        ProductOfferAddInfoResponse response = new ProductOfferAddInfoResponse();
        response.parseXML(httpPost());
        return response;
    }
}

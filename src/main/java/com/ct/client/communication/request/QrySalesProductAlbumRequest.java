/*
 * Builds the qrySalesProductAlbum call for one sales product id; getResponse posts it and parses
 * the reply into a QrySalesProductAlbumResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QrySalesProductAlbumResponse;

/**
 * 查询商品展示图组
 */
public class QrySalesProductAlbumRequest extends Request<QrySalesProductAlbumResponse> {
    public QrySalesProductAlbumRequest() {
        getHeaderInfos().setCode("qrySalesProductAlbum");
    }

    /**
     * @param salesProductId 销售品编号
     */
    public void setSalesProductId(String salesProductId) {
        // The key spells SalesProductId with a capital P, unlike the SalesproductId key in other
        // requests here.
        put("SalesProductId", salesProductId);
    }

    @Override
    public QrySalesProductAlbumResponse getResponse() {
        QrySalesProductAlbumResponse response = new QrySalesProductAlbumResponse();
        response.parseXML(this.httpPost());
        return response;
    }
}

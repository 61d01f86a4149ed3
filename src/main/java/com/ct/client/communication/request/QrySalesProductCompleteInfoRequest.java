/*
 * Builds the qrySalesProductCompleteInfo call for one sales product id; getResponse posts it and
 * parses the reply.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QrySalesProductCompleteInfoResponse;

/**
 * 查询销售品详细信息
 */
public class QrySalesProductCompleteInfoRequest extends Request<QrySalesProductCompleteInfoResponse> {
    public QrySalesProductCompleteInfoRequest() {
        getHeaderInfos().setCode("qrySalesProductCompleteInfo");
    }

    /**
     * @param id 销售品编号 id
     */
    public void setId(String id) {
        // The product id is sent under the generic key Id rather than a SalesproductId key.
        put("Id", id);
    }

    @Override
    public QrySalesProductCompleteInfoResponse getResponse() {
        QrySalesProductCompleteInfoResponse response = new QrySalesProductCompleteInfoResponse();
        response.parseXML(this.httpPost());
        return response;
    }
}

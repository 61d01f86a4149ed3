/*
 * Builds the qryProductInfo call for one terminal serial number, which getResponse posts and
 * parses into a QryProductInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QryProductInfoResponse;

/**
 * 终端串码查询请求
 */
public class QryProductInfoRequest extends Request<QryProductInfoResponse> {
    public QryProductInfoRequest() {
        getHeaderInfos().setCode("qryProductInfo");
    }

    /**
     * @param phoneNbr 终端串码
     */
    public void setPhoneNbr(String phoneNbr) {
        // The serial goes under the key PhoneNbr unchanged.
        put("PhoneNbr", phoneNbr);
    }

    @Override
    public QryProductInfoResponse getResponse() {
        QryProductInfoResponse response = new QryProductInfoResponse();
        response.parseXML(this.httpPost());
        return response;
    }
}

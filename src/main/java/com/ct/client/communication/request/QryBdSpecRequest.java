/*
 * Builds a qryBdSpec call for expert advice content keyed on a combination ID. getResponse posts
 * it and parses the XML reply into a new response.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QryBdSpecResponse;

//专家建议内容
public class QryBdSpecRequest extends Request<QryBdSpecResponse> {

    public QryBdSpecRequest() {
        super();
        getHeaderInfos().setCode("qryBdSpec");
    }

    // 组合标识
    public void setId(String value) {
        put("Id", value);
    }

    @Override
    public QryBdSpecResponse getResponse() {
        QryBdSpecResponse response = new QryBdSpecResponse();
        response.parseXML(httpPost());
        return response;
    }
}

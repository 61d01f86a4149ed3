/*
 * Builds a "hgo4GLevel" request whose only field, PhoneNbr, is stored by put and sent when
 * getResponse posts.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.Hgo4GLevelResponse;

public class Hgo4GLevelRequest extends Request<Hgo4GLevelResponse> {

    public Hgo4GLevelRequest() {
        getHeaderInfos().setCode("hgo4GLevel");
    }

    /**
     * 查询号码：手机号码
     */
    public void setPhoneNbr(String phoneNbr) {
        put("PhoneNbr", phoneNbr);
    }

    /**
     * Posts once per call and parses the reply XML into a new Hgo4GLevelResponse.
     */
    @Override
    public Hgo4GLevelResponse getResponse() {
        Hgo4GLevelResponse response = new Hgo4GLevelResponse();
        response.parseXML(httpPost());
        return response;
    }
}

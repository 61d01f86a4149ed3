/*
 * Builds a qrCatched call for QR-code login, pairing a device code with the logged-in user's ID.
 * getResponse posts both and parses the XML reply.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QrCatchedResponse;

//扫码登录接口
public class QrCatchedRequest extends Request<QrCatchedResponse> {
    public QrCatchedRequest(){
        super();
        getHeaderInfos().setCode("qrCatched");
    }
    //手机上的唯一ID	客户端配置
    public void setCode(String code) {
        // This writes the Code body field only. The header code set in the constructor is
        // unaffected.
        put("Code", code);
    }
    //当前登录用户ID
    public void setUserId(String userId) {
        put("UserId", userId);
    }

    @Override
    public QrCatchedResponse getResponse() {
        QrCatchedResponse response = new QrCatchedResponse();
        response.parseXML(httpPost());
        return response;
    }
}

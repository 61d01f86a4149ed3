/*
 * Builds a qrLogin call that confirms a computer login by sending the device code and the user ID.
 * getResponse posts them and parses the XML reply.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QrLoginResponse;

//电脑登录成功确认接口
public class QrLoginRequest extends Request<QrLoginResponse> {
    public QrLoginRequest(){
        super();
        getHeaderInfos().setCode("qrLogin");
    }
    //设备的唯一标识码
    public void setCode(String code) {
        // This is a body field only, and the header code stays qrLogin.
        put("Code", code);
    }
    //当前登录用户ID
    public void setUserId(String userId) {
        put("UserId", userId);
    }

    @Override
    public QrLoginResponse getResponse() {
        QrLoginResponse response = new QrLoginResponse();
        response.parseXML(httpPost());
        return response;
    }
}

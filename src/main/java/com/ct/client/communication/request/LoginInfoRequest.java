/*
 * Builds a loginInfo request from a phone number, password, password type and account type. Its
 * constructor also sets the class-wide token on HeaderInfos. getResponse parses the httpPost reply
 * into a new LoginInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.model.HeaderInfos;
import com.ct.client.communication.response.LoginInfoResponse;

public class LoginInfoRequest extends Request<LoginInfoResponse> {

    public LoginInfoRequest() {
        super();
        getHeaderInfos().setCode("loginInfo");
        // The token set below is the four-character string null, not a null reference. Because
        // setToken is static, merely constructing this request sets it for the class, whether or
        // not the request is ever sent.
        getHeaderInfos();
        // the token is kept statically on HeaderInfos
        HeaderInfos.setToken("null");
    }

    /**
     * @param setPhoneNbr 电信手机号码
     */
    public void setPhoneNbr(String setPhoneNbr) {
        put("PhoneNbr", setPhoneNbr);
    }

    /**
     * @param setPhonePsw 登录密码
     */
    public void setPhonePsw(String setPhonePsw) {
        put("PhonePsw", setPhonePsw);
    }

    /**
     * @param setPswType  类型, 见 CardAndRegionConfig.PasswordType
     */
    public void setPswType(CardAndRegionConfig.PasswordType setPswType) {
        put("PswType", setPswType);
    }

    /**
     * @param setAccountType 类型, 见 CardAndRegionConfig.AccountCode
     */
    public void setAccountType(CardAndRegionConfig.AccountCode setAccountType) {
        put("AccountType", setAccountType);
    }


    @Override
    public LoginInfoResponse getResponse() {
        LoginInfoResponse response = new LoginInfoResponse();
        response.parseXML(httpPost());
        return response;
    }
}

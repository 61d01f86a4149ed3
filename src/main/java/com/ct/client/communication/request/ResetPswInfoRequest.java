/*
 * Posts a password reset under code resetPswInfo, with phone number, new password, password type,
 * account type and random code as body fields, and parses the reply into a ResetPswInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.ResetPswInfoResponse;

/**
 * 重置密码请求
 * 
 */
public class ResetPswInfoRequest extends Request<ResetPswInfoResponse> {

    public ResetPswInfoRequest() {
        this.getHeaderInfos().setCode("resetPswInfo");
    }

    public void setPhoneNbr(String num) {
        this.put("PhoneNbr", num);
    }

    public void setNewPassword(String pws) {
        this.put("NewPassword", pws);
    }

    /**
     * The enum constant itself is stored, and Content decides how it is written into the XML.
     */
    public void setPasswordType(CardAndRegionConfig.PasswordType type) {
        this.put("PasswordType", type);
    }

    public void setAccountType(CardAndRegionConfig.AccountCode type) {
        this.put("AccountType", type);
    }

    public void setRandomCode(String code) {
        this.put("RandomCode", code);
    }

    @Override
    public ResetPswInfoResponse getResponse() {
        ResetPswInfoResponse ret = new ResetPswInfoResponse();
        String xml = this.httpPost();
        ret.parseXML(xml);
        return ret;
    }
}

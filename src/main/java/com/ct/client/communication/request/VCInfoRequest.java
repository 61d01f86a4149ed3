/*
 * Prepares a VCInfo call carrying a phone number, voucher PIN and request serial, then posts it
 * and parses the XML reply into a VCInfoResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.VCInfoResponse;

public class VCInfoRequest extends Request<VCInfoResponse> {

    public VCInfoRequest() {
        getHeaderInfos().setCode("VCInfo");
    }


    public void setPhoneNbr(String phoneNbr) {
        put("PhoneNbr", phoneNbr);
    }

    public void setVoucherPin(String voucherPin) {
        put("VoucherPin", voucherPin);
    }

    public void setVCReqSerial(String vcReqSerial) {
        put("VCReqSerial", vcReqSerial);
    }

    @Override
    public VCInfoResponse getResponse() {
        VCInfoResponse response = new VCInfoResponse();
        // The post happens only here, so the setters must run before this call.
        response.parseXML(httpPost());
        return response;
    }
}

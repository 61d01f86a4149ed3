/*
 * Handles the address-book upload reply, which has no body fields, so only the common part is
 * parsed.
 */
package com.ct.client.communication.response;

/**
 * 上传通讯录
 * 
 * 
 */
public class AddressBookUpLoadResponse extends Response {

    @Override
    public boolean parseXML(String xml) {
        boolean isParseSuccess = false;
        try {
            isParseSuccess = parsePublicXML(xml);
            // This check runs whatever parsePublicXML returned; success needs code 0000.
            if (getResultCode().equals("0000")) {
                setIsSuccess(true);
            }
        } catch (Exception e) {
            setIsSuccess(false);
            setResultCode("002");
            setResultDesc("解析失败");
            return false;
        }
        return isParseSuccess;
    }
}

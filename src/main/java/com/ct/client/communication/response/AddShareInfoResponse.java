/*
 * Reads only the common reply part through parsePublicXML, because this reply has no body fields.
 */
package com.ct.client.communication.response;

/**
 * 分享业务
 * 
 */
public class AddShareInfoResponse extends Response {

    @Override
    public boolean parseXML(String xml) {
        boolean isParseSuccess = false;
        try {
            isParseSuccess = parsePublicXML(xml);
            // This check runs even when parsePublicXML returned false; a throw from either call
            // gives code 002 and a false return.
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

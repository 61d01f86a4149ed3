/*
 * Parses the reply to a set-call-in request by reading only the common header part of the XML.
 * Success is flagged when the result code is 0000, and any exception becomes result code 002 with
 * a fixed failure description.
 */
package com.ct.client.communication.response;

/**
 * 设置呼入
 */
public class SetCallInResponse extends Response {
    @Override
    public boolean parseXML(String strXml) {
        boolean result = false;
        try {
            // 解析公共部分
            result = parsePublicXML(strXml);
            if (getResultCode().equals("0000")) {
                setIsSuccess(true);
            }
        } catch (Exception e) {
            setIsSuccess(false);
            setResultCode("002");
            setResultDesc("\u89e3\u6790\u5931\u8d25");
            return false;
        }

        return result;
    }
}

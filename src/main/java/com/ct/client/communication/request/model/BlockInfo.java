/*
 * Holds four code strings and renders them as four sibling XML elements in a fixed order, with no
 * enclosing element.
 */
package com.ct.client.communication.request.model;

import java.io.Serializable;

/**
 * 信息封装
 *
 */
public class BlockInfo implements Serializable {
    /**
     * A fixed serialization id, so serialized instances stay readable after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = -7060210544600464481L;
    public String optCodes = "";
    public String smsCode = "";
    public String flowCode = "";
    public String voiceCode = "";

    @Override
    public String toString() {
        // All fields default to empty strings, so an untouched instance gives empty elements such
        // as <SmsCode></SmsCode>.
        StringBuffer xmlStr = new StringBuffer();

        xmlStr.append("<OptCodes>").append(optCodes).append("</OptCodes>");
        xmlStr.append("<SmsCode>").append(smsCode).append("</SmsCode>");
        xmlStr.append("<FlowCode>").append(flowCode).append("</FlowCode>");
        xmlStr.append("<VoiceCode>").append(voiceCode).append("</VoiceCode>");

        return xmlStr.toString();
    }
}

/*
 * Parses the reply to adding a friend note. Once parsePublicXML accepts the common part, the
 * BirthdayId from the Data element is kept in birthdayId, and result code 0000 marks success.
 * Exceptions set code 002 with a parse-failure description.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 添加好友备注
 * 
 * 
 */
public class BrAddFriendHeedResponse extends Response {
    public String birthdayId;
    @Override
    public boolean parseXML(String xml) {

        boolean isParseSuccess = false;
        try {
            isParseSuccess = parsePublicXML(xml);
        } catch (Exception e) {
            setIsSuccess(false);
            setResultCode("002");
            setResultDesc("解析失败");
            return false;
        }
        if (isParseSuccess) {
            try {
                Document document = getDocument(xml);
                Element databody = document.getDocumentElement();
                NodeList rootnList = databody.getElementsByTagName("Data");
                // The BirthdayId of the last Data element wins; with none, birthdayId stays null
                // on a fresh object.
                for (int i = 0; i < rootnList.getLength(); i++) {
                    Element calitem = (Element) rootnList.item(i);
                    birthdayId = getNodeValue(calitem, "BirthdayId");
                }
                if (getResultCode().equals("0000")) {
                    setIsSuccess(true);
                }
            } catch (Exception e) {
                setIsSuccess(false);
                setResultCode("002");
                setResultDesc("解析失败");
            }
        }
        // Reflects only the common part, so a body failure still returns true.
        return isParseSuccess;
    }

    @Override
    public String toString() {
        return "BrAddFriendHeedResponse [birthdayId=" + birthdayId + "]";
    }
}

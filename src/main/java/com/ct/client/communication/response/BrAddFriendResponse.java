/*
 * Parses the reply to saving a friend's birthday. The common part goes through parsePublicXML,
 * BirthdayId is then read from each Data element into birthdayId, and success is flagged only for
 * result code 0000.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 好友生日设置
 * 
 * 
 */
public class BrAddFriendResponse extends Response {
    public String birthdayId;
    @Override
    public boolean parseXML(String xml) {

        boolean isParseSuccess = false;
        try {
            // If this throws, the method returns false with code 002 and a parse-failure
            // description and skips the body.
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
        // Returns true when the common part parsed, even if reading the body failed and set code
        // 002.
        return isParseSuccess;
    }

    @Override
    public String toString() {
        return "BrAddFriendResponse [birthdayId=" + birthdayId + "]";
    }
}

/*
 * Parses the reply to adding a mark. Once parsePublicXML accepts the common part, the MarkId of
 * the Data element is stored in markId, and isSuccess is set only when the result code is 0000.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AddMarkResponse extends Response {

    public String markId;
    @Override
    public boolean parseXML(String xml) {
        boolean isParseSuccess = false;
        try {
            // A throw here ends parsing at once with code 002 and a false return, so the body is
            // never read.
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
                // With several Data elements, the last MarkId wins.
                for (int i = 0; i < rootnList.getLength(); i++) {
                    Element calitem = (Element) rootnList.item(i);
                    markId = getNodeValue(calitem, "MarkId");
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
        return isParseSuccess;
    }

    @Override
    public String toString() {
        return "AddMarkResponse [markId=" + markId + "]";
    }
}

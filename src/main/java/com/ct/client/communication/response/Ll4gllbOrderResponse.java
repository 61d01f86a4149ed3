/*
 * Reads an order reply: after the parent's header parse accepts it, the text is re-parsed and the
 * OrderId child of each Data element is copied into orderId. Success needs result code "0000"; a
 * failure in either stage sets code "002".
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Ll4gllbOrderResponse extends Response {
    /**
     * Stays null when parsing stops at the header or the reply has no Data element.
     */
    public String orderId;// 订单ID

    @Override
    public boolean parseXML(String xmlResult) {
        boolean p;
        try {
            p = parsePublicXML(xmlResult);
        } catch (Exception e) {
            setIsSuccess(false);
            setResultCode("002");
            setResultDesc("\u89e3\u6790\u5931\u8d25");
            return false;
        }
        if (!p) {
            return false;
        }
        try {
            Document doc = getDocument(xmlResult);
            Element root = doc.getDocumentElement();
            NodeList dataNodeLists = root.getElementsByTagName("Data");
            // With several Data elements, each assignment overwrites the previous one, so the last
            // OrderId remains.
            for (int i = 0; i < dataNodeLists.getLength(); i++) {
                Element dataElement = (Element) dataNodeLists.item(i);
                orderId = getNodeValue(dataElement, "OrderId");
            }
            if (getResultCode().equals("0000")) {
                setIsSuccess(true);
            }
        } catch (Exception e) {
            setIsSuccess(false);
            setResultCode("002");
            setResultDesc("\u89e3\u6790\u5931\u8d25");
        }
        // Returns true even when the body parse failed; check isSuccess or the result code for
        // that.
        return true;
    }

    @Override
    public String toString() {
        return "Ll4gllbOrderResponse [orderId=" + orderId + "]";
    }

}

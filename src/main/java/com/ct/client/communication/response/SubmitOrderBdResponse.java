/*
 * Turns an order-submission reply into an order ID in two passes. The common header is parsed
 * first, and only if that reports true is the same XML parsed again as a DOM to read OrderId from
 * its Data elements. Success is flagged only for result code 0000, and parse errors in either pass
 * record result code 002.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SubmitOrderBdResponse extends Response {
    private String orderId;

    @Override
    public boolean parseXML(String strXml) {
        boolean result = false;
        try {
            // 解析公共部分
            result = parsePublicXML(strXml);
        } catch (Exception e) {
            setIsSuccess(false);
            setResultCode("002");
            setResultDesc("\u89e3\u6790\u5931\u8d25");
            return false;
        }

        // 判断是否解析公共部分成功
        if (result) {
            try {
                Document doc = getDocument(strXml);
                Element root = doc.getDocumentElement();
                // getElementsByTagName searches the whole tree, so Data at any depth counts. With
                // two Data elements the second one's OrderId replaces the first, and with none
                // orderId keeps its previous value.
                NodeList dataNode = root.getElementsByTagName("Data");
                for (int i = 0; i < dataNode.getLength(); i++) {
                    Element subElement = (Element) dataNode.item(i);
                    orderId = this.getNodeValue(subElement, "OrderId");
                }
                if (getResultCode().equals("0000")) {
                    setIsSuccess(true);
                }
            } catch (Exception e) {
                setIsSuccess(false);
                setResultCode("002");
                setResultDesc("\u89e3\u6790\u5931\u8d25");
            }
        }

        return result;
    }

    public String getOrderId() {
        return orderId;
    }

    @Override
    public String toString() {
        return "SubmitOrderBdResponse [orderId=" + orderId + "]";
    }

}

/*
 * Parses a bank payment reply. Once parsePublicXML accepts the common part, order id, price,
 * status, creation date and flow are copied from the Data element, and success is flagged only for
 * result code 0000. Failures set code 002 with a parse-failure description.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BankTelePaymentResponse extends Response {

    /**
     * Fields start as empty strings rather than null, so they stay empty when there is no Data
     * element.
     */
    public String orderId = "";
    public String orderPrice = "";
    public String orderStatus = "";
    public String orderCreatedDate = "";
    /**
     * Private, and within this class it is read only by toString.
     */
    private String flow = "";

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
                for (int i = 0; i < rootnList.getLength(); i++) {

                    Element calitem = (Element) rootnList.item(i);

                    orderId = getNodeValue(calitem, "OrderId");
                    orderPrice = getNodeValue(calitem, "OrderPrice");
                    orderStatus = getNodeValue(calitem, "OrderStatus");
                    orderCreatedDate = getNodeValue(calitem, "OrderCreatedDate");
                    flow = getNodeValue(calitem, "Flow");

                }
                if (getResultCode().equals("0000")) {
                    setIsSuccess(true);
                }

            } catch (Exception e) {
                setIsSuccess(false);
                setResultCode("002");
                setResultDesc("解析失败");
                // Unlike a failure in the common part, a body failure also prints the stack trace,
                // and parseXML still returns true.
                e.printStackTrace();
            }

        }
        return isParseSuccess;
    }

    @Override
    public String toString() {
        return "BankTelePaymentResponse [orderId=" + orderId + ", orderPrice=" + orderPrice + ", orderStatus=" + orderStatus + ", orderCreatedDate=" + orderCreatedDate + ", flow=" + flow + "]";
    }
}

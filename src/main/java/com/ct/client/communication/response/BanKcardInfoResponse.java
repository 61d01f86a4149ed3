/*
 * Parses a payment reply into order id, price, status, creation date and flow, each read from the
 * Data element once parsePublicXML accepts the common part. isSuccess becomes true only for result
 * code 0000. Any exception sets code 002 and a parse-failure description.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 
 * 缴费返回对象
 */
public class BanKcardInfoResponse extends Response {

   /**
    * All five fields start as null and stay null when there is no Data element.
    */
   public String orderId;
    public String orderPrice;
    public String orderStatus;
    public String orderCreatedDate;
    public String flow;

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
                // The fields are reassigned for every Data element, so several elements leave the
                // values of the last one.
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
            }

        }
        // Returns true whenever the common part parsed, even if the body step failed and set code
        // 002.
        return isParseSuccess;
    }

    @Override
    public String toString() {
        return "BanKcardInfoResponse [orderId=" + orderId + ", orderPrice=" + orderPrice + ", orderStatus=" + orderStatus + ", orderCreatedDate=" + orderCreatedDate + ", flow=" + flow + "]";
    }
}

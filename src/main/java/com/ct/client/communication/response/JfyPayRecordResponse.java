/*
 * Turns a payment-record reply into a list of JfyPayRecordItem, each holding a payment amount,
 * paid time and payment method taken from one Item element. After the parent's header parse
 * succeeds, the text is re-parsed and every Item element in the document is read child by child.
 * Success needs result code "0000"; a failure in either stage sets code "002".
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.JfyPayRecordItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JfyPayRecordResponse extends Response {
    // 数据列表
    public List<JfyPayRecordItem> dataLists = new ArrayList<>();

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
            // Reset before each body parse so that repeated calls do not pile up records.
            dataLists = new ArrayList<>();
            // Matches Item elements at any depth, in document order, so each of them becomes a
            // record.
            NodeList dataNodeLists = root.getElementsByTagName("Item");
            for (int i = 0; i < dataNodeLists.getLength(); i++) {
                Element itemElement = (Element) dataNodeLists.item(i);
                JfyPayRecordItem jfyPayRecordItem = new JfyPayRecordItem();
                NodeList itemNodeLists = itemElement.getChildNodes();
                for (int j = 0; j < itemNodeLists.getLength(); j++) {
                    if (itemNodeLists.item(j).getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) itemNodeLists.item(j);
                        // The first child is taken as the text value. An empty element such as
                        // <PaidTime/> has no child and is skipped, leaving that field unset.
                        Node node = element.getFirstChild();
                        if (null == node) {
                            continue;
                        }
                        // PaymentAmount
                        if ("PaymentAmount".equals(element.getNodeName())) {
                            jfyPayRecordItem.setPaymentAmount(node.getNodeValue());
                        } else if ("PaidTime".equals(element.getNodeName())) {
                            jfyPayRecordItem.setPaidTime(node.getNodeValue());
                        } else if ("PaymentMethod".equals(element.getNodeName())) {
                            jfyPayRecordItem.setPaymentMethod(node.getNodeValue());
                        }
                    }
                }
                // A record is added even if none of its fields were found.
                dataLists.add(jfyPayRecordItem);
            }
            if (getResultCode().equals("0000")) {
                setIsSuccess(true);
            }
        } catch (Exception e) {
            setIsSuccess(false);
            setResultCode("002");
            setResultDesc("\u89e3\u6790\u5931\u8d25");
            e.printStackTrace();
        }
        // Returns true even after a body failure; the failure shows only in the result code and
        // success flag.
        return true;
    }

    @Override
    public String toString() {
        return "JfyPayRecordResponse [dataLists=" + dataLists + "]";
    }
}

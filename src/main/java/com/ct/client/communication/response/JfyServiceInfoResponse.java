/*
 * Turns a service-info reply into a list of JfyServiceInfoItem, each holding a service name and a
 * list of business entries. Once the parent's header parse succeeds, the text is re-parsed and
 * only the first Data element is examined. Each Item directly under its direct Items child becomes
 * one service item. Every Item nested anywhere below that item becomes a JfyServiceInfoServiceItem
 * with a business name and number. Success needs result code "0000"; a failure in either stage
 * sets code "002" with a fixed description and still returns true.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.JfyServiceInfoItem;
import com.ct.client.communication.response.model.JfyServiceInfoServiceItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JfyServiceInfoResponse extends Response {
    // 数据列表
    public List<JfyServiceInfoItem> dataLists = new ArrayList<>();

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
            // Reset before each body parse so that repeated calls do not accumulate entries.
            dataLists = new ArrayList<>();
            NodeList dataNodeLists = root.getElementsByTagName("Data");
            // Only the first Data element is used. When there is none, item(0) returns null and
            // the getChildNodes call throws, which ends in the catch with code "002".
            Element dataElement = (Element) dataNodeLists.item(0);
            NodeList dataNodeLists2 = dataElement.getChildNodes();
            for (int i = 0; i < dataNodeLists2.getLength(); i++) {
                if (dataNodeLists2.item(i).getNodeType() == Node.ELEMENT_NODE) {
                    Element dataElement2 = (Element) dataNodeLists2.item(i);
                    if (dataElement2.getNodeType() == Node.ELEMENT_NODE) {
                        // Only direct Items children of Data hold service items.
                        if ("Items".equals(dataElement2.getNodeName())) {
                            NodeList itemNodeLists2 = dataElement2.getChildNodes();
                            for (int j = 0; j < itemNodeLists2.getLength(); j++) {
                                if (itemNodeLists2.item(j).getNodeType() == Node.ELEMENT_NODE) {
                                    Element itemElement2 = (Element) itemNodeLists2.item(j);
                                    if (itemElement2.getNodeType() == Node.ELEMENT_NODE) {
                                        // Each direct Item child becomes one service item, named
                                        // from its ServiceName child through getNodeValue.
                                        if ("Item".equals(itemElement2.getNodeName())) {
                                            JfyServiceInfoItem jfyServiceInfoItem = new JfyServiceInfoItem();
                                            jfyServiceInfoItem.setServiceName(getNodeValue(itemElement2, "ServiceName"));
                                            // getElementsByTagName searches every depth below this
                                            // item, not only its direct children. An Item holding
                                            // an Items list with two Item children therefore
                                            // produces two business entries.
                                            NodeList itemElement3 = itemElement2.getElementsByTagName("Item");
                                            List<JfyServiceInfoServiceItem> jfyServiceInfoServiceItemList = new ArrayList<>();
                                            for (int k = 0; k < itemElement3.getLength(); k++) {
                                                Element itemElement4 = (Element) itemElement3.item(k);
                                                JfyServiceInfoServiceItem jfyServiceItem = new JfyServiceInfoServiceItem();
                                                NodeList itemNodeLists3 = itemElement4.getChildNodes();
                                                for (int m = 0; m < itemNodeLists3.getLength(); m++) {
                                                    if (itemNodeLists3.item(m).getNodeType() == Node.ELEMENT_NODE) {
                                                        Element element1 = (Element) itemNodeLists3.item(m);
                                                        // The first child is taken as the text; an empty
                                                        // element has no child and is skipped, leaving that
                                                        // field unset.
                                                        Node node = element1.getFirstChild();
                                                        if (null == node) {
                                                            continue;
                                                        }
                                                        // BusinessName
                                                        if ("BusinessName".equals(element1.getNodeName())) {
                                                            jfyServiceItem.setBusinessName(node.getNodeValue());
                                                        } else if ("BusinessNumber".equals(element1.getNodeName())) {
                                                            jfyServiceItem.setBusinessNumber(node.getNodeValue());
                                                        }
                                                    }
                                                }
                                                // Each nested Item adds a business entry, even one
                                                // with no recognised fields.
                                                jfyServiceInfoServiceItemList.add(jfyServiceItem);
                                            }
                                            // The business list is set even when empty, so a
                                            // service item without nested Items gets an empty
                                            // list.
                                            jfyServiceInfoItem.setService(jfyServiceInfoServiceItemList);
                                            dataLists.add(jfyServiceInfoItem);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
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
        // True reflects only the accepted header; a body failure is reported through the result
        // code and success flag.
        return true;
    }

    @Override
    public String toString() {
        return "JfyServiceInfoResponse [dataLists=" + dataLists + "]";
    }

}

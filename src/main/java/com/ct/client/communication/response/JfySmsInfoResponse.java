/*
 * Turns a reply about message quotas into a list of JfySmsInfoItem, each with an amount name, an
 * accumulated amount and a balance taken from one Item element. After the parent's header parse
 * accepts the reply, the text is re-parsed and every Item element in the document is read child by
 * child. The list is exposed both as a public field and through a getter. Success needs result
 * code "0000"; a failure in either stage sets code "002".
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.JfySmsInfoItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JfySmsInfoResponse extends Response {
    // 数据列表
    public List<JfySmsInfoItem> dataLists = new ArrayList<>();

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
            // Reset before each body parse so that entries from an earlier call are discarded.
            dataLists = new ArrayList<>();
            // Matches Item elements at any depth, in document order.
            NodeList dataNodeLists = root.getElementsByTagName("Item");
            for (int i = 0; i < dataNodeLists.getLength(); i++) {
                Element itemElement = (Element) dataNodeLists.item(i);
                JfySmsInfoItem jfyServiceInfoItem = new JfySmsInfoItem();
                NodeList itemNodeLists = itemElement.getChildNodes();
                for (int j = 0; j < itemNodeLists.getLength(); j++) {
                    if (itemNodeLists.item(j).getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) itemNodeLists.item(j);
                        // The first child is read as the text; an element with no content has no
                        // child and is skipped, leaving that field unset.
                        Node node = element.getFirstChild();
                        if (null == node) {
                            continue;
                        }
                        // AmountName
                        if ("AmountName".equals(element.getNodeName())) {
                            jfyServiceInfoItem.setAmountName(node.getNodeValue());
                        } else if ("AccAmount".equals(element.getNodeName())) {
                            jfyServiceInfoItem.setAccAmount(node.getNodeValue());
                        } else if ("BalanceAmount".equals(element.getNodeName())) {
                            jfyServiceInfoItem.setBalanceAmount(node.getNodeValue());
                        }
                    }
                }
                // An entry is added for every Item, even one with no recognised children.
                dataLists.add(jfyServiceInfoItem);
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
        return true;
    }

    /**
     * Returns the field itself, so changes to the returned list change this response's data.
     */
    public List<JfySmsInfoItem> getDataLists() {
        return dataLists;
    }

    @Override
    public String toString() {
        return "JfySmsInfoResponse [dataLists=" + dataLists + "]";
    }

}

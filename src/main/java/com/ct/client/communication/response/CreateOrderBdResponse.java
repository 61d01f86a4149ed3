/*
 * Parses a create-order reply into public fields. After the shared header parse in the superclass,
 * it walks the children of the first Data element, copying order-level values and building one
 * CreateContractOrderItem per element child of Items. Each item's fields come from the text of its
 * child elements, and gift names found under an item's Gifts element are collected into the
 * response-level gifts list. Callers read the public fields after parseXML returns; getAllGifts
 * and toString only read what parsing left behind. Parse failures are reported through the
 * inherited result code "002" and its description rather than thrown.
 */
package com.ct.client.communication.response;

import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.CreateContractOrderItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Introduction: 创建订单响应实体
 */
public class CreateOrderBdResponse extends Response {

    /**
     * Order-level values stay null unless the matching Data child has a first child node; each
     * holds that node's value as-is, with no trimming or number conversion.
     */
    public String provinceCode;
    public String realPrice;
    public String orderId;
    public String totalPrice;
    public String areaCode;
    /**
     * Replaced by a fresh list whenever an Items element is met, so a reply with two Items
     * elements keeps only the later one's entries.
     */
    public List<CreateContractOrderItem> items = new ArrayList<CreateContractOrderItem>();
    /**
     * Holds gift names only; the list is replaced each time a Gifts element inside an item is
     * read.
     */
    public List<String> gifts = new ArrayList<String>();

    /**
     * Returns the header parse result, not whether the Data section was read: a failure while
     * walking Data sets success to false and the code to "002" but still returns true when the
     * header parse succeeded.
     */
    @Override
    public boolean parseXML(String xmlContent) {
        boolean isNormal = false;
        try {
            // Any exception from the header parse ends the method here with code "002", so no Data
            // parsing is attempted.
            isNormal = parsePublicXML(xmlContent);
        } catch (Exception e) {
            this.setIsSuccess(false);
            this.setResultCode("002");
            this.setResultDesc("解析失败");
            return false;
        }

        // Success depends on result code "0000" alone, and it is set before, and independently of,
        // whether isNormal allows the Data section to be read.
        if (this.getResultCode().equals("0000")) {
            this.setIsSuccess(true);
        }

        if (isNormal) {
            try {
                // The XML is parsed a second time here through the inherited getDocument,
                // separately from the header parse.
                Document dom = getDocument(xmlContent);

                Element baseElement = dom.getDocumentElement();
                // getElementsByTagName searches all descendants in document order, so item(0) is
                // the first Data element anywhere; if there is none, item(0) yields null and the
                // next call throws, which the outer catch turns into code "002".
                NodeList dataNodes = baseElement.getElementsByTagName("Data");
                Element dataNote = (Element) dataNodes.item(0);
                NodeList dataNodeChild = dataNote.getChildNodes();

                for (int i = 0; i < dataNodeChild.getLength(); i++) {
                    // Whitespace and other non-element children are skipped, so the later
                    // node-type check on e is always true.
                    if (dataNodeChild.item(i).getNodeType() != Node.ELEMENT_NODE) {
                        continue;
                    }
                    Element e = (Element) dataNodeChild.item(i);
                    Node node = e.getFirstChild();

                    if (e.getNodeType() == Node.ELEMENT_NODE) {
                        // Elements with no child, such as an empty OrderId, are ignored and leave
                        // the field at its previous value; only the first child's value is read.
                        if (node != null) {
                            if ("ProvinceCode".equals(e.getNodeName())) {
                                provinceCode = node.getNodeValue();
                            } else if ("RealPrice".equals(e.getNodeName())) {
                                realPrice = node.getNodeValue();
                            } else if ("OrderId".equals(e.getNodeName())) {
                                orderId = node.getNodeValue();
                            } else if ("TotalPrice".equals(e.getNodeName())) {
                                totalPrice = node.getNodeValue();
                            } else if ("AreaCode".equals(e.getNodeName())) {
                                areaCode = node.getNodeValue();
                            } else if ("Items".equals(e.getNodeName())) {
                                // Each element child of Items becomes one item whose own children
                                // are read as fields; for example, two Item elements under Items
                                // give up to two entries.
                                items = new ArrayList<CreateContractOrderItem>();
                                NodeList eleChilds = e.getChildNodes();
                                for (int j = 0; j < eleChilds.getLength(); j++) {
                                    if (eleChilds.item(j).getNodeType() != Node.ELEMENT_NODE) {
                                        continue;
                                    }
                                    Element ele = (Element) eleChilds.item(j);
                                    CreateContractOrderItem item = new CreateContractOrderItem();

                                    NodeList itemEleChilds = ele.getChildNodes();
                                    for (int k = 0; k < itemEleChilds.getLength(); k++) {
                                        if(itemEleChilds.item(k).getNodeType() == Node.ELEMENT_NODE) {
                                            Element itemEle = (Element) itemEleChilds.item(k);
                                            // Item fields follow the same rule as the order
                                            // fields: an empty element is skipped, and only its
                                            // first child's value is kept.
                                            Node itemNode = itemEle.getFirstChild();

                                            if (itemEle.getNodeType() == Node.ELEMENT_NODE) {
                                                if (itemNode != null) {
                                                    if ("SalesProCode".equals(itemEle.getNodeName())) {
                                                        item.salesProCode = itemNode.getNodeValue();
                                                    } else if ("ComboDescription".equals(itemEle.getNodeName())) {
                                                        item.comboDescription = itemNode.getNodeValue();
                                                    } else if ("Count".equals(itemEle.getNodeName())) {
                                                        item.count = itemNode.getNodeValue();
                                                    } else if ("Remark".equals(itemEle.getNodeName())) {
                                                        item.remark = itemNode.getNodeValue();
                                                    } else if ("AreaCode".equals(itemEle.getNodeName())) {
                                                        // AreaCode and ProvinceCode here fill the item,
                                                        // separately from the order-level fields of the same
                                                        // names read above.
                                                        item.areaCode = itemNode.getNodeValue();
                                                    } else if ("PhoneNumberPrestoreAmount"
                                                            .equals(itemEle.getNodeName())) {
                                                        item.phoneNumberPrestoreAmount = itemNode
                                                                .getNodeValue();
                                                    } else if ("ProvinceCode".equals(itemEle.getNodeName())) {
                                                        item.provinceCode = itemNode.getNodeValue();
                                                    } else if ("ExchangeStatusDescription".equals(itemEle
                                                            .getNodeName())) {
                                                        item.exchangeStatusDescription = itemNode
                                                                .getNodeValue();
                                                    } else if ("SalesProId".equals(itemEle.getNodeName())) {
                                                        item.salesProId = itemNode.getNodeValue();
                                                    } else if ("Commented".equals(itemEle.getNodeName())) {
                                                        item.commented = itemNode.getNodeValue();
                                                    } else if ("NewPhoneNumber".equals(itemEle.getNodeName())) {
                                                        item.newPhoneNumber = itemNode.getNodeValue();
                                                    } else if ("SalesProdType".equals(itemEle.getNodeName())) {
                                                        item.salesProdType = itemNode.getNodeValue();
                                                    } else if ("ExchangeStatusCode".equals(itemEle.getNodeName())) {
                                                        item.exchangeStatusCode = itemNode.getNodeValue();
                                                    } else if ("Price".equals(itemEle.getNodeName())) {
                                                        item.price = itemNode.getNodeValue();
                                                    } else if ("SalesProName".equals(itemEle.getNodeName())) {
                                                        item.salesProName = itemNode.getNodeValue();
                                                    } else if ("PhoneNumber".equals(itemEle.getNodeName())) {
                                                        item.phoneNumber = itemNode.getNodeValue();
                                                    } else if ("PhoneNumberPrice".equals(itemEle.getNodeName())) {
                                                        item.phoneNumberPrice = itemNode.getNodeValue();
                                                    } else if ("ContractDescription".equals(itemEle.getNodeName())) {
                                                        item.contractDescription = itemNode.getNodeValue();
                                                    } else if ("RealPrice".equals(itemEle.getNodeName())) {
                                                        item.realPrice = itemNode.getNodeValue();
                                                    } else if ("SalesProIconUrl".equals(itemEle.getNodeName())) {
                                                        item.salesProIconUrl = itemNode.getNodeValue();
                                                    } else if ("PrestoreNames".equals(itemEle.getNodeName())) {
                                                        // 只取第一个子节点
                                                        NodeList items = itemEle.getChildNodes();
                                                        // Only the node at index 0 is examined, and it is
                                                        // used only when it is an element named Item that
                                                        // has a child; whitespace before the first Item
                                                        // makes index 0 a #text node and leaves prePaidFee
                                                        // unset. The local list here shadows the items field
                                                        // for this branch only.
                                                        if (0 < items.getLength()) {
                                                            Node  item2 = items.item(0);
                                                            if (item2 != null && item2.getNodeName().equals("Item")
                                                                    && item2.getFirstChild() != null) {
                                                                item.prePaidFee = item2.getFirstChild().getNodeValue();
                                                            }
                                                        }
                                                    } else if ("Gifts".equals(itemEle.getNodeName())) {
                                                        // The response-level list is reset for every
                                                        // item-level Gifts element, so when several items
                                                        // carry gifts, only the names from the last one
                                                        // processed remain.
                                                        gifts = new ArrayList<String>();
                                                        NodeList giftChilds = itemEle.getChildNodes();
                                                        for (int l = 0; l < giftChilds.getLength(); l++) {
                                                            if (giftChilds.item(l).getNodeType() != Node.ELEMENT_NODE) {
                                                                continue;
                                                            }
                                                            Element giftEle = (Element) giftChilds.item(l);
                                                            NodeList giftChildChilds = giftEle.getChildNodes();
                                                            // If a gift has several Name children, the last one
                                                            // with text wins; gifts with no Name text are not
                                                            // added.
                                                            String name = null;

                                                            for (int m = 0; m < giftChildChilds.getLength(); m++) {
                                                                if(giftChildChilds.item(m).getNodeType() == Node.ELEMENT_NODE) {
                                                                    Element giftElement = (Element) giftChildChilds.item(m);
                                                                    Node giftNode = giftElement.getFirstChild();

                                                                    if (giftElement.getNodeType() == Node.ELEMENT_NODE) {
                                                                        if (giftNode != null) {
                                                                            if ("Name".equals(giftElement.getNodeName())) {
                                                                                name = giftNode.getNodeValue();
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                            if(name != null) {
                                                                gifts.add(name);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // 只加入有 SalesProId 的商品
                                    if(!StringUtils.isEmpty(item.salesProId)) {
                                        // Items that fail the SalesProId check are dropped without
                                        // any change to the result code.
                                        items.add(item);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Fields already assigned before the exception keep their values, so a partly
                // filled response can accompany code "002"; isNormal is left unchanged and is
                // still returned.
                this.setIsSuccess(false);
                this.setResultCode("002");
                this.setResultDesc("解析失败");
                e.printStackTrace();
            }
        }
        return isNormal;
    }

    /**
     * Joins gift names with newlines and trims the result: ["Cup", "Bag"] builds "Cup\nBag\n" and
     * returns "Cup\nBag". An empty list returns an empty string, and the trim also strips
     * whitespace at the outer ends of the first and last names.
     */
    public String getAllGifts() {
        String giftString = "";
        for (String gift : gifts) {
            giftString = giftString + gift + "\n";
        }
        return giftString.trim();
    }

    /**
     * Lists items through their own toString and gifts as plain names; the inherited header fields
     * are not included.
     */
    @Override
    public String toString() {
        return "CreateOrderBdResponse [items=" + items + ", gifts=" + gifts
                + ", provinceCode=" + provinceCode + ", realPrice=" + realPrice
                + ", orderId=" + orderId + ", totalPrice=" + totalPrice
                + ", areaCode=" + areaCode + "]";
    }

}

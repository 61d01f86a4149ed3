/*
 * Turns a historical-bill XML reply into flat summary fields plus a three-level list of bill
 * items. parseXML first runs the parent's shared header parse, and stops there unless it returns
 * true. It then re-parses the same text into a DOM and, for each Data element, reads the summary
 * amounts with getNodeValue. It builds JfyHisBillDataItem objects from Data's direct Items/Item
 * children, charge-info entries from each item's nested Items/Item, and charge-detail entries from
 * one level deeper again. Success is flagged only for result code "0000"; a failure in either
 * stage sets code "002" with a fixed description.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.JfyHisBillDataChargeInfoChargeDetialItem;
import com.ct.client.communication.response.model.JfyHisBillDataChargeInfoItem;
import com.ct.client.communication.response.model.JfyHisBillDataItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JfyHisBillResponse extends Response {
    // 1、账单月合计费用
    public String chargeAll = "";
    /**
     * Paid amount as text, read from the Data element's ChargePaid child; empty until parseXML
     * assigns it.
     */
    public String chargePaid = "";
    // 3、本期账单
    public String chargeShouldpay = "";
    /**
     * Account name text from the AcctName child of Data; empty until parsed.
     */
    public String acctName = "";
    // 5、优惠金额
    public String chargeDiscount = "";
    /**
     * Account info text from the ChargeAccountInfo child of Data; empty until parsed.
     */
    public String chargeAccountInfo = "";
    // 7、账单数据集合
    public List<JfyHisBillDataItem> billData = new ArrayList<>();

    @Override
    public boolean parseXML(String xmlResult) {
        // Holds the header parse result, which decides whether the body is read at all.
        boolean p;
        try {
            // The shared header parse runs first; if it throws, the response is marked failed with
            // code "002" and the body is never read.
            p = parsePublicXML(xmlResult);
        } catch (Exception e) {
            setIsSuccess(false);
            setResultCode("002");
            setResultDesc("\u89e3\u6790\u5931\u8d25");
            return false;
        }
        // A header the parent rejects ends parsing here, so the body fields keep their previous
        // values.
        if (!p) {
            return false;
        }
        try {
            // The text is parsed again into its own DOM, separate from whatever the header parse
            // built.
            Document doc = getDocument(xmlResult);
            Element root = doc.getDocumentElement();
            // getElementsByTagName matches Data elements at any depth. With two Data elements,
            // every summary field and billData end up holding only the second one's values,
            // because each pass overwrites them.
            NodeList dataNodeList = root.getElementsByTagName("Data");
            for (int i = 0; i < dataNodeList.getLength(); i++) {
                Element dataElement = (Element) dataNodeList.item(i);
                chargeAll = getNodeValue(dataElement, "ChargeAll");
                chargePaid = getNodeValue(dataElement, "ChargePaid");
                chargeShouldpay = getNodeValue(dataElement, "ChargeShouldpay");
                acctName = getNodeValue(dataElement, "AcctName");
                chargeDiscount = getNodeValue(dataElement, "ChargeDiscount");
                chargeAccountInfo = getNodeValue(dataElement, "ChargeAccountInfo");
                // billData is replaced for each Data element, so items collected from an earlier
                // Data element are dropped.
                billData = new ArrayList<>();
                // getChildNodes also returns whitespace text nodes, which is why each child is
                // checked for ELEMENT_NODE before the cast.
                NodeList dataNodeLists = dataElement.getChildNodes();
                for (int j = 0; j < dataNodeLists.getLength(); j++) {
                    if (dataNodeLists.item(j).getNodeType() == Node.ELEMENT_NODE) {
                        Element dataElements = (Element) dataNodeLists.item(j);
                        JfyHisBillDataItem jfyHisBillDataItem = null;
                        if (dataElements.getNodeType() == Node.ELEMENT_NODE) {
                            // 7、账单数据集合
                            if ("Items".equals(dataElements.getNodeName())) {
                                NodeList itemNodeLists = dataElements.getChildNodes();
                                for (int k = 0; k < itemNodeLists.getLength(); k++) {
                                    if (itemNodeLists.item(k).getNodeType() == Node.ELEMENT_NODE) {
                                        Element itemElement = (Element) itemNodeLists.item(k);
                                        if (itemElement.getNodeType() == Node.ELEMENT_NODE) {
                                            if ("Item".equals(itemElement.getNodeName())) {
                                                // Each Item child of Items becomes one bill item,
                                                // with its ChargeDisname text read through
                                                // getNodeValue.
                                                jfyHisBillDataItem = new JfyHisBillDataItem();
                                                jfyHisBillDataItem.setChargeDisname(getNodeValue(itemElement, "ChargeDisname"));
                                                // This charge-info list is attached at the
                                                // setChargeInfo call below only if the Item has an
                                                // Items child; otherwise the item keeps whatever
                                                // chargeInfo it starts with.
                                                List<JfyHisBillDataChargeInfoItem> jfyHisBillDataChargeInfoItem = new ArrayList<>();
                                                NodeList itemNodeLists1 = itemElement.getChildNodes();
                                                for (int m = 0; m < itemNodeLists1.getLength(); m++) {
                                                    if (itemNodeLists1.item(m).getNodeType() == Node.ELEMENT_NODE) {
                                                        Element itemElement1 = (Element) itemNodeLists1.item(m);
                                                        if (itemElement1.getNodeType() == Node.ELEMENT_NODE) {
                                                            // A second Items level inside a bill item holds its
                                                            // charge-info entries.
                                                            if ("Items".equals(itemElement1.getNodeName())) {
                                                                NodeList itemNodeLists2 = itemElement1.getChildNodes();
                                                                JfyHisBillDataChargeInfoItem jfyHisBillDataChargeInfo = null;
                                                                for (int n = 0; n < itemNodeLists2.getLength(); n++) {
                                                                    if (itemNodeLists2.item(n).getNodeType() == Node.ELEMENT_NODE) {
                                                                        Element itemElement2 = (Element) itemNodeLists2.item(n);
                                                                        if (itemElement2.getNodeType() == Node.ELEMENT_NODE) {
                                                                            if ("Item".equals(itemElement2.getNodeName())) {
                                                                                // Each nested Item yields one charge-info entry
                                                                                // carrying ChargeName, Charge and AccountMobile.
                                                                                jfyHisBillDataChargeInfo = new JfyHisBillDataChargeInfoItem();
                                                                                jfyHisBillDataChargeInfo.setChargeName(getNodeValue(itemElement2, "ChargeName"));
                                                                                jfyHisBillDataChargeInfo.setCharge(getNodeValue(itemElement2, "Charge"));
                                                                                jfyHisBillDataChargeInfo.setAccountMobile(getNodeValue(itemElement2, "AccountMobile"));
                                                                                // The detail list is attached by setChargeDetial
                                                                                // only when the charge-info Item has its own Items
                                                                                // child.
                                                                                List<JfyHisBillDataChargeInfoChargeDetialItem> jfyHisBillDataChargeDetial = new ArrayList<>();
                                                                                NodeList itemNodeLists3 = itemElement2.getChildNodes();
                                                                                for (int r = 0; r < itemNodeLists3.getLength(); r++) {
                                                                                    if (itemNodeLists3.item(r).getNodeType() == Node.ELEMENT_NODE) {
                                                                                        Element itemElement3 = (Element) itemNodeLists3.item(r);
                                                                                        if (itemElement3.getNodeType() == Node.ELEMENT_NODE) {
                                                                                            if ("Items".equals(itemElement3.getNodeName())) {
                                                                                                NodeList itemNodeLists4 = itemElement3.getChildNodes();
                                                                                                JfyHisBillDataChargeInfoChargeDetialItem jfyHisBillDataChargeDetialTemp = null;
                                                                                                for (int q = 0; q < itemNodeLists4.getLength(); q++) {
                                                                                                    if (itemNodeLists4.item(q).getNodeType() == Node.ELEMENT_NODE) {
                                                                                                        Element itemElement4 = (Element) itemNodeLists4.item(q);
                                                                                                        if (itemElement4.getNodeType() == Node.ELEMENT_NODE) {
                                                                                                            if ("Item".equals(itemElement4.getNodeName())) {
                                                                                                                // The detail is built here and appended in the next
                                                                                                                // block. Both blocks test the same name, so each
                                                                                                                // Item element adds exactly one detail, and elements
                                                                                                                // with any other name add nothing.
                                                                                                                jfyHisBillDataChargeDetialTemp = new JfyHisBillDataChargeInfoChargeDetialItem();
                                                                                                                jfyHisBillDataChargeDetialTemp.setChargeName(getNodeValue(itemElement4, "ChargeName"));
                                                                                                                jfyHisBillDataChargeDetialTemp.setCharge(getNodeValue(itemElement4, "Charge"));
                                                                                                                jfyHisBillDataChargeDetialTemp.setAccountMobile(getNodeValue(itemElement4, "AccountMobile"));
                                                                                                            }
                                                                                                            if ("Item".equals(itemElement4.getNodeName())) {
                                                                                                                jfyHisBillDataChargeDetial.add(jfyHisBillDataChargeDetialTemp);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                                // If a charge-info Item has two Items children, both
                                                                                                // fill this same list and it is set twice with the
                                                                                                // same reference.
                                                                                                jfyHisBillDataChargeInfo.setChargeDetial(jfyHisBillDataChargeDetial);
                                                                                            }

                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                            // Same build-then-append pattern as the detail
                                                                            // level: one charge-info entry per Item element,
                                                                            // appended after its details are gathered.
                                                                            if ("Item".equals(itemElement2.getNodeName())) {
                                                                                jfyHisBillDataChargeInfoItem.add(jfyHisBillDataChargeInfo);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                // Runs after each nested Items child has been
                                                                // scanned, so the item holds the fully built
                                                                // charge-info list.
                                                                jfyHisBillDataItem.setChargeInfo(jfyHisBillDataChargeInfoItem);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // The bill item is appended only after all of its
                                            // nested levels have been built.
                                            if ("Item".equals(itemElement.getNodeName())) {
                                                billData.add(jfyHisBillDataItem);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This method sets isSuccess to true only here; any other result code leaves the flag
            // as the header parse left it.
            if (getResultCode().equals("0000")) {
                setIsSuccess(true);
            }
        } catch (Exception e) {
            setIsSuccess(false);
            setResultCode("002");
            setResultDesc("\u89e3\u6790\u5931\u8d25");
        }
        // True means only that the header was accepted; callers must check isSuccess or the result
        // code to know whether the body parsed.
        return true;
    }

    @Override
    public String toString() {
        // The fields are joined with no separator between them, so the output runs together, as in
        // chargeAll=10chargePaid=5.
        return "JfyHisBillResponse [chargeAll=" + chargeAll + "chargePaid=" + chargePaid + "chargeShouldpay=" + chargeShouldpay + "acctName=" + acctName + "chargeDiscount=" + chargeDiscount + ""
                + "chargeAccountInfo=" + chargeAccountInfo + "billData=" + billData + "]";
    }
}

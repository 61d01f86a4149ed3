/*
 * Parses a discount reply into two discount lists, five reminder texts and a link config. After
 * the common parsePublicXML returns true, HfList sections feed callDiscounts and LlList sections
 * feed flowDiscounts, both through getItems. The Data element then supplies the texts and triggers
 * reading LlbConfig. Results stay in fields exposed by getters, and toString prints both lists.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.DiscountInfo;
import com.ct.client.communication.response.model.QryDiscountLlbConfig;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class QryDiscountResponse extends Response {
    
    /**
     * Both lists start empty, so the getters and toString work before any parse. A parse that
     * reaches the body replaces both.
     */
    private List<DiscountInfo> flowDiscounts = new ArrayList<DiscountInfo>();
    private List<DiscountInfo> callDiscounts = new ArrayList<DiscountInfo>();
    private String HfWxts = "";
    private String LlWxts = "";
    private String GhWxts = "";
    private String HfWxtsCard = "";
    private String LlWxtsCard = "";
    /**
     * Stays null until at least one Data element is parsed.
     */
    private QryDiscountLlbConfig LlbConfig = null;
    
    @Override
    public boolean parseXML(String xmlBuffer) {

        boolean parsed;
        try {
            parsed = super.parsePublicXML(xmlBuffer);
        } catch (Exception e) {
            setIsSuccess(false);
            setResultCode("002");
            setResultDesc("解析失败");
            return false;
        }

        if (parsed) {

            try {

                Element rootElement = getDocument(xmlBuffer).getDocumentElement();
                
                NodeList hdNodes = rootElement.getElementsByTagName("HfList");
                
                // The mapping is by tag: HfList entries become call discounts and LlList entries
                // become flow discounts.
                callDiscounts = getItems(hdNodes);
                
                NodeList ldNodes = rootElement.getElementsByTagName("LlList");
                
                flowDiscounts = getItems(ldNodes);
                
                NodeList data_Nodes = rootElement.getElementsByTagName("Data"); 
                
                // With several Data elements, each pass overwrites all five texts, so the last
                // Data wins.
                for (int i = 0; i < data_Nodes.getLength(); i++) {

                    Element dataItem = (Element) data_Nodes.item(i);
                    
                    HfWxts = getNodeValue(dataItem,"HfWxts");
                    LlWxts = getNodeValue(dataItem,"LlWxts");
                    GhWxts = getNodeValue(dataItem,"GhWxts");
                    HfWxtsCard = getNodeValue(dataItem,"HfWxtsCard"); 
                    LlWxtsCard = getNodeValue(dataItem,"LlWxtsCard");
                    
                    // A new config is made on every Data pass. LlbConfig is then searched from the
                    // root rather than from this Data, so each pass reads the same elements and
                    // keeps the last LlbConfig's LinkType and Link.
                    LlbConfig = new QryDiscountLlbConfig();
                    
                    NodeList llbConfigNodes = rootElement.getElementsByTagName("LlbConfig");
                    
                    for (int j = 0; j < llbConfigNodes.getLength(); j++) {
                        Element llbConfigItem =  (Element) llbConfigNodes.item(j);
                        LlbConfig.linkType = getNodeValue(llbConfigItem,"LinkType");
                        LlbConfig.link = getNodeValue(llbConfigItem,"Link");
                    }
                }
                
                // Success is set only for code "0000". True is returned after a body failure, with
                // the failure code set.
                if (getResultCode().equals("0000")) {
                    setIsSuccess(true);
                }

            } catch (Exception e) {
                e.printStackTrace();
                setIsSuccess(false);
                setResultCode("002");
                setResultDesc("解析失败");
            }
        }

        return parsed;
    }

    public List<DiscountInfo> getFlowDiscounts() {
        return flowDiscounts;
    }

    public List<DiscountInfo> getCallDiscounts() {
        return callDiscounts;
    }
    
    public String getHfWxts() {
        return HfWxts;
    }

    public String getLlWxts() {
        return LlWxts;
    }

    public String getGhWxts() {
        return GhWxts;
    }

    public String getHfWxtsCard() {
        return HfWxtsCard ;
    }

    public String getLlWxtsCard() {
        return LlWxtsCard ;
    }
    
    public QryDiscountLlbConfig getLlbConfig() {
        return LlbConfig ;
    }

    @Override
    public String toString() {
        String infos = "流量折扣: ";
        for (DiscountInfo discountinfo : flowDiscounts) {
            infos += " fee = " + discountinfo.getFee();
            infos += ", discount = " + discountinfo.getDiscount();
            infos += ", endtime = " + discountinfo.getEndtime();
            infos += "; ";
        }
        infos += " 话费折扣: ";
        for (DiscountInfo discountinfo : callDiscounts) {
            infos += "fee = " + discountinfo.getFee();
            infos += ", discount = " + discountinfo.getDiscount();
            infos += ", endtime = " + discountinfo.getEndtime();
            infos += "; ";
        }
        return infos;

    }
    
    /**
     * Collects every Discount at any depth under the given list elements. Each entry is parsed in
     * its own try block, so a bad entry is logged and skipped while the others survive. Example:
     * Amount "30" with DiscountRate "0.8" gives fee 30 and discount 0.8f, while Amount "30.5"
     * makes Integer.valueOf throw and drops that Discount.
     */
    private List getItems(NodeList hdNodes) {

        List list = new ArrayList();
        
        for (int i = 0; i < hdNodes.getLength(); i++) {
            Element hd_element = (Element) hdNodes.item(i);

            NodeList discountNodes = hd_element.getElementsByTagName("Discount");
            for (int j = 0; j < discountNodes.getLength(); j++) {
                try {
                    DiscountInfo discount = new DiscountInfo();
                    Element d_element = (Element) discountNodes.item(j);
                    
                    String Amount = getNodeValue(d_element, "Amount");
                    String DiscountRate = getNodeValue(d_element, "DiscountRate");
                    String EndTime = getNodeValue(d_element, "EndTime");
                    // Amount must be whole-number text within int range. DiscountRate may be any
                    // text that Float.valueOf accepts.
                    discount.setFee(Integer.valueOf(Amount));
                    discount.setDiscount(Float.valueOf(DiscountRate));
                    discount.setEndtime(EndTime);
                    list.add(discount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        
        return list;
    }
    
}

/*
 * Parses a combo query reply into one of two models, chosen by the Type text of the Data element.
 * When Type is "10", qryComboFlyYoungInfo is filled with key/value items. Any other value fills
 * qryComboInfo with base, SMS, voice, flow, cash and UIM entries. parseXML first runs the common
 * parsePublicXML from Response, and only when that returns true does it rebuild the document and
 * walk the Data, PackageInfo, Cash and Uim elements. The public type field keeps the Type that
 * picked the branch, so a caller reads type first and then the matching model.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.QryComboFlyYoungInfo;
import com.ct.client.communication.response.model.QryComboFlyYoungInfoPackageInfo;
import com.ct.client.communication.response.model.QryComboFlyYoungInfoPackageInfoItem;
import com.ct.client.communication.response.model.QryComboInfo;
import com.ct.client.communication.response.model.QryComboInfoCashItem;
import com.ct.client.communication.response.model.QryComboInfoPackageInfo;
import com.ct.client.communication.response.model.QryComboInfoPackageInfoBaseItem;
import com.ct.client.communication.response.model.QryComboInfoPackageInfoFlowItem;
import com.ct.client.communication.response.model.QryComboInfoPackageInfoSmsItem;
import com.ct.client.communication.response.model.QryComboInfoPackageInfoVoiceItem;
import com.ct.client.communication.response.model.QryComboInfoUimItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class QryComboInfoResponse extends Response {
    
    /**
     * Starts empty, so if the reply has no Data element the later equals checks see "" and parsing
     * takes the general, non-"10" branch. After parsing it holds the Type of the last Data
     * element, because each loop pass overwrites it.
     */
    public String type = "";
    /**
     * Gets full package, cash and UIM data only when the deciding Type is not "10". Otherwise it
     * carries just the name and type of any non-"10" Data entries.
     */
    public QryComboInfo qryComboInfo;
    /**
     * Gets its package items only when the deciding Type is "10". In the other case it still
     * exists, holding just the name and type of any "10" Data entries.
     */
    public QryComboFlyYoungInfo qryComboFlyYoungInfo;
    
    /**
     * Returns the result of the common parse, not of the body walk. If the body walk throws, the
     * catch sets isSuccess false and code "002" but true is still returned, so callers must check
     * isSuccess. If the common parse itself throws, the method returns false with the same failure
     * code.
     */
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

        // The body is walked only when the common parse returned true. On false, both models keep
        // whatever they held before this call, which is null on a fresh instance.
        if (parsed) {

            try {

                // getDocument is called on the raw buffer again here, rather than reusing any tree
                // from parsePublicXML.
                Element rootElement = getDocument(xmlBuffer).getDocumentElement();
                
                // getElementsByTagName matches descendants at any depth, so a Data element nested
                // anywhere under the root is included here.
                NodeList dateNode = rootElement.getElementsByTagName("Data");
                
                // Both models are recreated before any field is set, so names and packages from an
                // earlier parse do not carry over into this one.
                qryComboInfo = new QryComboInfo();
                qryComboFlyYoungInfo = new QryComboFlyYoungInfo();
                
                for (int i = 0; i < dateNode.getLength(); i++) {

                    Element dataItem = (Element) dateNode.item(i);

                    // Each Data entry overwrites type. With two entries typed "10" and then "20",
                    // both models get a name, but the later "20" sends the rest of the parse to
                    // the general branch.
                    type = getNodeValue(dataItem, "Type");
                    
                    // Routing is decided per entry. A later entry of the same kind replaces the
                    // name and type set by an earlier one.
                    if(type.equals("10")){
                        qryComboFlyYoungInfo.setPackageName(getNodeValue(dataItem, "PackageName"));
                        qryComboFlyYoungInfo.setType(getNodeValue(dataItem, "Type"));
                    }else{
                        qryComboInfo.setPackageName(getNodeValue(dataItem, "PackageName"));
                        qryComboInfo.setType(getNodeValue(dataItem, "Type"));
                    }

                }
                
                // Only one branch runs. The model of the other branch keeps only the name and type
                // set above and gets no package, cash or UIM data.
                if(type.equals("10")){

                    // One package object is shared by every PackageInfo element, so scalar fields
                    // such as Tcwzf end up holding the last PackageInfo's value.
                    QryComboFlyYoungInfoPackageInfo packageInfo = new QryComboFlyYoungInfoPackageInfo();
                    
                    final NodeList packageNodes = rootElement.getElementsByTagName("PackageInfo");
                    
                    for (int i = 0; i < packageNodes.getLength(); i++) {
    
                        Element packageElement = (Element) packageNodes.item(i);
    
                        // A fresh list per PackageInfo. With two PackageInfo elements, the second
                        // one's list replaces the first through setItemsList, but only if the
                        // second has at least one Items element.
                        List<QryComboFlyYoungInfoPackageInfoItem> items = new ArrayList<QryComboFlyYoungInfoPackageInfoItem>();
                        
                        NodeList childNodes = packageElement.getElementsByTagName("Items");
                        
                        for (int j = 0; j < childNodes.getLength(); j++) {
                            
                            Element childElement = (Element) childNodes.item(j);
                            
                            // Item elements are matched at any depth inside this Items element.
                            // Each match yields one entry, in document order.
                            NodeList baseNodes = childElement.getElementsByTagName("Item");
                            
                            for(int k = 0; k< baseNodes.getLength(); k++){
                                
                                Element baseElement = (Element) baseNodes.item(k);
                                
                                QryComboFlyYoungInfoPackageInfoItem baseItem = new QryComboFlyYoungInfoPackageInfoItem();
                                
                                // Only direct children of the Item are read. The ELEMENT_NODE
                                // check skips whitespace text and any other non-element nodes
                                // between them.
                                NodeList sNodes = baseElement.getChildNodes();
                                
                                for (int l = 0; l < sNodes.getLength(); l++) {
                                    if (sNodes.item(l).getNodeType() == Node.ELEMENT_NODE) {
                                        Element s = (Element) sNodes.item(l);
                                        // An empty tag such as <Key/> has no first child, so this
                                        // guard leaves that field unset. Only the first child's
                                        // value is taken, which for plain text content is the
                                        // whole text.
                                        Node sNode = s.getFirstChild();
                                        if (sNode != null) {
                                            // Children other than Key and Value are ignored. A
                                            // repeated Key or Value tag overwrites the earlier one
                                            // within the same item.
                                            if ("Key".equals(s.getNodeName())) {
                                                baseItem.setKey(sNode.getNodeValue());
                                            } else if ("Value".equals(s.getNodeName())) {
                                                baseItem.setValue(sNode.getNodeValue());
                                            }
                                        }
                                    }
                                }
                                
                                items.add(baseItem);
                                
                            }
                            // Called after each Items element with the same growing list. With two
                            // Items blocks holding 2 and 3 Item entries, the last call passes all
                            // 5. With no Items element, no list is attached here.
                            packageInfo.setItemsList(items);
                        }
                        // Written onto the shared package object on every PackageInfo pass, so the
                        // last PackageInfo wins.
                        packageInfo.setTcwzf(getNodeValue(packageElement,"Tcwzf"));
                        
                    }
                    
                    // Attached even when no PackageInfo element exists, so the model then gets an
                    // empty package object rather than null.
                    qryComboFlyYoungInfo.setPackageInfo(packageInfo);
                    
                }else{
                    
                    // Same sharing rule as the other branch: one package object receives every
                    // PackageInfo, so Base, HfBack, Jtmf and Tcwzf keep the last value read.
                    QryComboInfoPackageInfo packageInfo = new QryComboInfoPackageInfo();
                    
                    final NodeList packageNodes = rootElement.getElementsByTagName("PackageInfo");
                    
                    for (int i = 0; i < packageNodes.getLength(); i++) {
    
                        Element packageElement = (Element) packageNodes.item(i);
                        
                        // Each Base element replaces the previous one through setBase, so only the
                        // last Base of the last PackageInfo remains.
                        NodeList childNodes = packageElement.getElementsByTagName("Base");
                        
                        for (int j = 0; j < childNodes.getLength(); j++) {
                            
                            Element childElement = (Element) childNodes.item(j);
                            
                            QryComboInfoPackageInfoBaseItem baseItem = new QryComboInfoPackageInfoBaseItem();
                            
                            baseItem.setName(getNodeValue(childElement, "Name"));
                            baseItem.setCode(getNodeValue(childElement, "Code"));
                            baseItem.setPrice(getNodeValue(childElement, "Price"));
                            
                            packageInfo.setBase(baseItem);
                            
                        }
                        
                        // Sms, Voice and Flow follow one pattern. Each gets a list per
                        // PackageInfo, filled from Item elements at any depth inside every section
                        // element of that tag. The list is attached after each section, so later
                        // sections of the same tag extend the same list.
                        List<QryComboInfoPackageInfoSmsItem> smsItemsList = new ArrayList<QryComboInfoPackageInfoSmsItem>();
                        
                        NodeList smsNodes = packageElement.getElementsByTagName("Sms");
                        
                        for (int j = 0; j < smsNodes.getLength(); j++) {
                            
                            Element childElement = (Element) smsNodes.item(j);
                            
                            NodeList baseNodes = childElement.getElementsByTagName("Item");
                            
                            for(int k = 0; k< baseNodes.getLength(); k++){
                                
                                Element baseElement = (Element) baseNodes.item(k);
                                
                                QryComboInfoPackageInfoSmsItem item = new QryComboInfoPackageInfoSmsItem();
                                
                                // Name, Code and Price are read from direct element children only.
                                // Other tags are ignored, and an empty tag leaves its field unset,
                                // as in the Key/Value walk above.
                                NodeList sNodes = baseElement.getChildNodes();
                                
                                for (int l = 0; l < sNodes.getLength(); l++) {
                                    if (sNodes.item(l).getNodeType() == Node.ELEMENT_NODE) {
                                        Element s = (Element) sNodes.item(l);
                                        Node sNode = s.getFirstChild();
                                        if (sNode != null) {
                                            if ("Name".equals(s.getNodeName())) {
                                                item.setName(sNode.getNodeValue());
                                            } else if ("Code".equals(s.getNodeName())) {
                                                item.setCode(sNode.getNodeValue());
                                            } else if ("Price".equals(s.getNodeName())) {
                                                item.setPrice(sNode.getNodeValue());
                                            }
                                        }
                                    }
                                }
                                
                                smsItemsList.add(item);
                                
                            }
                            packageInfo.setSmsList(smsItemsList);
                        }
                        
                        List<QryComboInfoPackageInfoVoiceItem> voiceItemsList = new ArrayList<QryComboInfoPackageInfoVoiceItem>();
                        
                        NodeList voiceNodes = packageElement.getElementsByTagName("Voice");
                        
                        for (int j = 0; j < voiceNodes.getLength(); j++) {
                            
                            Element childElement = (Element) voiceNodes.item(j);
                            
                            NodeList baseNodes = childElement.getElementsByTagName("Item");
                            
                            for(int k = 0; k< baseNodes.getLength(); k++){
                                
                                Element baseElement = (Element) baseNodes.item(k);
                                
                                QryComboInfoPackageInfoVoiceItem item = new QryComboInfoPackageInfoVoiceItem();

                                NodeList sNodes = baseElement.getChildNodes();
                                
                                for (int l = 0; l < sNodes.getLength(); l++) {
                                    if (sNodes.item(l).getNodeType() == Node.ELEMENT_NODE) {
                                        Element s = (Element) sNodes.item(l);
                                        Node sNode = s.getFirstChild();
                                        if (sNode != null) {
                                            if ("Name".equals(s.getNodeName())) {
                                                item.setName(sNode.getNodeValue());
                                            } else if ("Code".equals(s.getNodeName())) {
                                                item.setCode(sNode.getNodeValue());
                                            } else if ("Price".equals(s.getNodeName())) {
                                                item.setPrice(sNode.getNodeValue());
                                            }
                                        }
                                    }
                                }
                                
                                voiceItemsList.add(item);
                                
                            }
                            packageInfo.setVoiceList(voiceItemsList);
                        }
                        
                        List<QryComboInfoPackageInfoFlowItem> flowItemsList = new ArrayList<QryComboInfoPackageInfoFlowItem>();
                        
                        NodeList flowNodes = packageElement.getElementsByTagName("Flow");
                        
                        for (int j = 0; j < flowNodes.getLength(); j++) {
                            
                            Element childElement = (Element) flowNodes.item(j);
                            
                            NodeList baseNodes = childElement.getElementsByTagName("Item");
                            
                            for(int k = 0; k< baseNodes.getLength(); k++){
                                
                                Element baseElement = (Element) baseNodes.item(k);
                                
                                QryComboInfoPackageInfoFlowItem item = new QryComboInfoPackageInfoFlowItem();

                                NodeList sNodes = baseElement.getChildNodes();
                                
                                for (int l = 0; l < sNodes.getLength(); l++) {
                                    if (sNodes.item(l).getNodeType() == Node.ELEMENT_NODE) {
                                        Element s = (Element) sNodes.item(l);
                                        Node sNode = s.getFirstChild();
                                        if (sNode != null) {
                                            if ("Name".equals(s.getNodeName())) {
                                                item.setName(sNode.getNodeValue());
                                            } else if ("Code".equals(s.getNodeName())) {
                                                item.setCode(sNode.getNodeValue());
                                            } else if ("Price".equals(s.getNodeName())) {
                                                item.setPrice(sNode.getNodeValue());
                                            }
                                        }
                                    }
                                }
                                
                                flowItemsList.add(item);
                                
                            }
                            packageInfo.setFlowList(flowItemsList);
                        }
                        
                        packageInfo.setHfBack(getNodeValue(packageElement,"HfBack"));
                        packageInfo.setJtmf(getNodeValue(packageElement,"Jtmf"));
                        packageInfo.setTcwzf(getNodeValue(packageElement,"Tcwzf"));
                        
                    }
                    
                    
                    // Cash and Uim are searched from the root, not from PackageInfo, so they are
                    // collected once per parse however many packages exist.
                    NodeList cashNodes = rootElement.getElementsByTagName("Cash");
                    
                    List<QryComboInfoCashItem> cashItemsList = new ArrayList<QryComboInfoCashItem>();
                    
                    for (int j = 0; j < cashNodes.getLength(); j++) {
                        
                        Element cashElement = (Element) cashNodes.item(j);
                        
                        // Item is matched at any depth, so Item elements from every Cash element
                        // end up in the one cashItemsList, in document order.
                        NodeList baseNodes = cashElement.getElementsByTagName("Item");
                        
                        for(int k = 0; k< baseNodes.getLength(); k++){
                            
                            Element baseElement = (Element) baseNodes.item(k);
                            
                            // Cash entries carry six named fields, including their own Type and
                            // Default. They are read through getNodeValue on the Item rather than
                            // by the direct child walk used for Sms and Uim.
                            QryComboInfoCashItem item = new QryComboInfoCashItem();
                            
                            item.setCode(getNodeValue(baseElement, "Code"));
                            item.setName(getNodeValue(baseElement, "Name"));
                            item.setAmount(getNodeValue(baseElement, "Amount"));
                            item.setTip(getNodeValue(baseElement, "Tip"));
                            item.setType(getNodeValue(baseElement, "Type"));
                            item.setDefault(getNodeValue(baseElement, "Default"));
                            
                            cashItemsList.add(item);
                        }
                    }
                    
                    // Uim entries keep only Name and Code. Any other child tag of an Item is
                    // dropped, and empty tags leave the field unset.
                    NodeList uimNodes = rootElement.getElementsByTagName("Uim");
                    
                    List<QryComboInfoUimItem> uimItemsList = new ArrayList<QryComboInfoUimItem>();
                    
                    for (int j = 0; j < uimNodes.getLength(); j++) {
                        
                        Element childElement = (Element) uimNodes.item(j);
                        
                        NodeList baseNodes = childElement.getElementsByTagName("Item");
                        
                        for(int k = 0; k< baseNodes.getLength(); k++){
                            
                            Element baseElement = (Element) baseNodes.item(k);
                            
                            QryComboInfoUimItem item = new QryComboInfoUimItem();

                            NodeList sNodes = baseElement.getChildNodes();
                            
                            for (int l = 0; l < sNodes.getLength(); l++) {
                                if (sNodes.item(l).getNodeType() == Node.ELEMENT_NODE) {
                                    Element s = (Element) sNodes.item(l);
                                    Node sNode = s.getFirstChild();
                                    if (sNode != null) {
                                        if ("Name".equals(s.getNodeName())) {
                                            item.setName(sNode.getNodeValue());
                                        } else if ("Code".equals(s.getNodeName())) {
                                            item.setCode(sNode.getNodeValue());
                                        } 
                                    }
                                }
                            }
                            
                            uimItemsList.add(item);
                            
                        }
                    }
                    
                    // The cash and UIM lists handed to the model are never null; they are empty
                    // when the reply has no Cash or Uim elements.
                    qryComboInfo.setPackageInfo(packageInfo);
                    qryComboInfo.setCashList(cashItemsList);
                    qryComboInfo.setUimList(uimItemsList);
                    
                }
                
                // Success is switched on only when the result code is "0000". Any other code
                // leaves the flag as it was, and the filled models are kept either way.
                if (getResultCode().equals("0000")) {
                    setIsSuccess(true);
                }

            } catch (Exception e) {
                // Reached on any runtime failure in the body, such as a NullPointerException from
                // a missing value. The models keep whatever was filled before the failure, so they
                // may be partial.
                setIsSuccess(false);
                setResultCode("002");
                setResultDesc("解析失败");
                e.printStackTrace();
            }

        }

        return parsed;

    }

    @Override
    public String toString() {
        // The printout leaves out type, so on its own it does not show which model carries the
        // package data.
        return "QryComboInfoResponse [qryComboInfo=" + qryComboInfo + ", qryComboFlyYoungInfo=" + qryComboFlyYoungInfo + "]";
    }

}

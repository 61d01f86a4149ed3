/*
 * Builds one GrComboInfo tree from an XML reply describing a user's package and its configurable
 * parts. After the inherited common parse succeeds, parseXML re-parses the document and fills
 * several parts in turn: user combo info, separate SMS, voice and flow quota configs with price
 * bands, cash items, Uim items and a few root-level values. The method writes all of these into a
 * fresh GrComboInfo on each call. A failure at any step is recorded through the inherited result
 * fields rather than thrown.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.GrComboInfo;
import com.ct.client.communication.response.model.GrComboInfoComboConfig;
import com.ct.client.communication.response.model.GrComboInfoComboConfigCashItem;
import com.ct.client.communication.response.model.GrComboInfoComboConfigUimItem;
import com.ct.client.communication.response.model.GrComboInfoConfigUnitPrice;
import com.ct.client.communication.response.model.GrComboInfoConfigUnitPriceItem;
import com.ct.client.communication.response.model.GrComboInfoFlowConfig;
import com.ct.client.communication.response.model.GrComboInfoSmsConfig;
import com.ct.client.communication.response.model.GrComboInfoUserComboInfo;
import com.ct.client.communication.response.model.GrComboInfoVoiceConfig;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GrComboInfoResponse extends Response {
	
	/**
	 * Null until parseXML gets past the common parse; each call after that replaces it with a new
	 * object.
	 */
	public GrComboInfo grComboInfo;
	
	@Override
	public boolean parseXML(String info) {
		boolean isParseOk;
		try{
			isParseOk = parsePublicXML(info);
		}catch(Exception e){
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}
		if(isParseOk){
			try{
				Document document = getDocument(info);
				Element root = document.getDocumentElement();
				
				grComboInfo = new GrComboInfo();
				
				GrComboInfoUserComboInfo userComboInfo = new GrComboInfoUserComboInfo();
				
				// Each UserComboInfo element overwrites the same holder, so the last one's values
				// remain; with none, an empty holder is still attached.
				NodeList resultNodeList = root.getElementsByTagName("UserComboInfo");
				for(int i = 0; i < resultNodeList.getLength(); i++){
					Element mElement = (Element) resultNodeList.item(i);
					userComboInfo.setResult(getNodeValue(mElement, "Result"));
					userComboInfo.setSmsCount(getNodeValue(mElement, "SmsCount"));
					userComboInfo.setFlowCount(getNodeValue(mElement, "FlowCount"));
					userComboInfo.setVoiceCount(getNodeValue(mElement, "VoiceCount"));
					userComboInfo.setComboInfo(getNodeValue(mElement, "ComboInfo"));
				}
				
				grComboInfo.userComboInfo = userComboInfo;
				
				// For SMS, voice and flow, one config object is created and attached whether or
				// not its element appears, and is filled from that element when present.
				GrComboInfoComboConfig comboConfig = new GrComboInfoComboConfig();
				
				GrComboInfoSmsConfig smsConfig = new GrComboInfoSmsConfig();
				
				NodeList smsConfigNodeList = root.getElementsByTagName("SmsConfig");
				for(int i = 0; i < smsConfigNodeList.getLength(); i++){
					Element mElement = (Element) smsConfigNodeList.item(i);
					smsConfig.setmMaxValue(getNodeValue(mElement, "MaxValue"));
					smsConfig.setmTips(getNodeValue(mElement, "Tips"));
					smsConfig.setmDefault(getNodeValue(mElement, "Default"));
					smsConfig.setmGrain(getNodeValue(mElement, "Grain"));
					smsConfig.setmTcwzf(getNodeValue(mElement, "Tcwzf"));
					// The search is scoped to this SmsConfig element, so Items from other sections
					// are not mixed in; each Item becomes one price band from Begin, End and
					// Price.
					NodeList itemNodeList = mElement.getElementsByTagName("Item");
					GrComboInfoConfigUnitPrice unitPrice = new GrComboInfoConfigUnitPrice();
					List<GrComboInfoConfigUnitPriceItem> unitPriceList = new ArrayList<GrComboInfoConfigUnitPriceItem>();
					for(int j =0;j < itemNodeList.getLength(); j++){
						GrComboInfoConfigUnitPriceItem item = new GrComboInfoConfigUnitPriceItem();
						Element mElement2 = (Element) itemNodeList.item(j);
						item.begin = getNodeValue(mElement2, "Begin");
						item.end = getNodeValue(mElement2, "End");
						item.price = getNodeValue(mElement2, "Price");
						unitPriceList.add(item);
					}
					unitPrice.unitPriceList = unitPriceList;
					// A fresh unit-price object is built per SmsConfig element, so a later element
					// replaces an earlier one's bands instead of adding to them.
					smsConfig.setmUnitPrice(unitPrice);
				}
				
				comboConfig.smsConfig = smsConfig;
				
				GrComboInfoVoiceConfig voiceConfig = new GrComboInfoVoiceConfig();
				
				// Mirrors the SmsConfig block, including the scoped Item search and
				// last-element-wins.
				NodeList voiceConfigNodeList = root.getElementsByTagName("VoiceConfig");
				for(int i = 0; i < voiceConfigNodeList.getLength(); i++){
					Element mElement = (Element) voiceConfigNodeList.item(i);
					voiceConfig.setmMaxValue(getNodeValue(mElement, "MaxValue"));
					voiceConfig.setmTips(getNodeValue(mElement, "Tips"));
					voiceConfig.setmDefault(getNodeValue(mElement, "Default"));
					voiceConfig.setmGrain(getNodeValue(mElement, "Grain"));
					voiceConfig.setmTcwzf(getNodeValue(mElement, "Tcwzf"));
					NodeList itemNodeList = mElement.getElementsByTagName("Item");
					GrComboInfoConfigUnitPrice unitPrice = new GrComboInfoConfigUnitPrice();
					List<GrComboInfoConfigUnitPriceItem> unitPriceList = new ArrayList<GrComboInfoConfigUnitPriceItem>();
					for(int j =0;j < itemNodeList.getLength(); j++){
						GrComboInfoConfigUnitPriceItem item = new GrComboInfoConfigUnitPriceItem();
						Element mElement2 = (Element) itemNodeList.item(j);
						item.begin = getNodeValue(mElement2, "Begin");
						item.end = getNodeValue(mElement2, "End");
						item.price = getNodeValue(mElement2, "Price");
						unitPriceList.add(item);
					}
					unitPrice.unitPriceList = unitPriceList;
					voiceConfig.setmUnitPrice(unitPrice);
				}
				
				comboConfig.voiceConfig = voiceConfig;
				
				GrComboInfoFlowConfig flowConfig = new GrComboInfoFlowConfig();
				
				// Same pattern again for FlowConfig.
				NodeList flowConfigNodeList = root.getElementsByTagName("FlowConfig");
				for(int i = 0; i < flowConfigNodeList.getLength(); i++){
					Element mElement = (Element) flowConfigNodeList.item(i);
					flowConfig.setmMaxValue(getNodeValue(mElement, "MaxValue"));
					flowConfig.setmTips(getNodeValue(mElement, "Tips"));
					flowConfig.setmDefault(getNodeValue(mElement, "Default"));
					flowConfig.setmGrain(getNodeValue(mElement, "Grain"));
					flowConfig.setmTcwzf(getNodeValue(mElement, "Tcwzf"));
					NodeList itemNodeList = mElement.getElementsByTagName("Item");
					GrComboInfoConfigUnitPrice unitPrice = new GrComboInfoConfigUnitPrice();
					List<GrComboInfoConfigUnitPriceItem> unitPriceList = new ArrayList<GrComboInfoConfigUnitPriceItem>();
					for(int j =0;j < itemNodeList.getLength(); j++){
						GrComboInfoConfigUnitPriceItem item = new GrComboInfoConfigUnitPriceItem();
						Element mElement2 = (Element) itemNodeList.item(j);
						item.begin = getNodeValue(mElement2, "Begin");
						item.end = getNodeValue(mElement2, "End");
						item.price = getNodeValue(mElement2, "Price");
						unitPriceList.add(item);
					}
					unitPrice.unitPriceList = unitPriceList;
					flowConfig.setmUnitPrice(unitPrice);
				}
				
				comboConfig.flowConfig = flowConfig;
				
				NodeList cashNodeList = root.getElementsByTagName("Cash");
				// Items from every Cash element go into one list in document order; for example,
				// two Cash elements holding 2 and 3 items give a list of 5.
				List<GrComboInfoComboConfigCashItem> cashList = new ArrayList<GrComboInfoComboConfigCashItem>();
				for(int i =0;i < cashNodeList.getLength(); i++){
					Element mElement = (Element) cashNodeList.item(i);
					NodeList itemNodeList = mElement.getElementsByTagName("Item");
					for(int j = 0; j < itemNodeList.getLength();j++){
						Element mElement1 = (Element) itemNodeList.item(j);
						GrComboInfoComboConfigCashItem item = new  GrComboInfoComboConfigCashItem();
						item.code = getNodeValue(mElement1, "Code");
						item.name = getNodeValue(mElement1, "Name");
						item.Amount = getNodeValue(mElement1, "Amount");
						item.Tip = getNodeValue(mElement1, "Tip");
						item.Type = getNodeValue(mElement1, "Type");
						item.Default = getNodeValue(mElement1, "Default");
						cashList.add(item);
					}
				}
				
				comboConfig.cashList = cashList;
				
				NodeList uimNodeList = root.getElementsByTagName("Uim");
				// Uim items are read child by child instead of through getNodeValue, keeping only
				// Name and Code; empty children are skipped, so those fields keep their defaults.
				List<GrComboInfoComboConfigUimItem> uimList = new ArrayList<GrComboInfoComboConfigUimItem>();
				for(int i =0;i < uimNodeList.getLength(); i++){
					Element mElement = (Element) uimNodeList.item(i);
					NodeList itemNodeList = mElement.getElementsByTagName("Item");
					for(int j = 0; j < itemNodeList.getLength();j++){
						Element mElement1 = (Element) itemNodeList.item(j);
						GrComboInfoComboConfigUimItem item = new  GrComboInfoComboConfigUimItem();
						NodeList cashNodeList2 = mElement1.getChildNodes();
						for(int x = 0; x < cashNodeList2.getLength(); x++){
							Node cdNode = cashNodeList2.item(x);
							// This check skips whitespace text nodes, which would otherwise fail
							// the cast to Element.
							if(cdNode.getNodeType() == Node.ELEMENT_NODE){
								Element mChildElement = (Element) cashNodeList2.item(x);
								Node node = mChildElement.getFirstChild();
								if(node == null)continue;
								if("Name".equals(mChildElement.getNodeName())) {
									item.name = node.getNodeValue();
								} else if("Code".equals(mChildElement.getNodeName())) {
									 item.code = node.getNodeValue();
								}
							}
						}
						
						uimList.add(item);
					}
				}
				
				comboConfig.uimList = uimList;
				
				// These five values are looked up from the root rather than from any one section.
				comboConfig.minpay = getNodeValue(root, "Minpay");
				comboConfig.discount = getNodeValue(root, "Discount");
				comboConfig.caltype = getNodeValue(root, "Caltype");
				comboConfig.median = getNodeValue(root, "Median");
				comboConfig.wxts = getNodeValue(root, "Wxts");
				
				// comboConfig is attached only here, so an exception part way through leaves the
				// new grComboInfo with its user info but without this call's config.
				grComboInfo.comboConfig = comboConfig;
				
				// Only a 0000 code switches success on; any other code keeps the state left by the
				// common parse.
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			}catch(Exception e){
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
				e.printStackTrace();
			}
		}
		
		return isParseOk;
		
	}
	
	@Override
	public String toString() {
		return "GrComboInfoResponse [grComboInfo=" + grComboInfo + "]";
	}
}

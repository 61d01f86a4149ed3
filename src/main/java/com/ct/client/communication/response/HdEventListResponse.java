/*
 * Turns an XML reply into a two-level list of event entries once the shared header has been read.
 * parseXML first runs the inherited parsePublicXML. Only if that returns true does it parse the
 * same string into a DOM tree and walk Data, then HdEventList, then HdEventDetail elements,
 * copying each known child tag's text into a HdEventListFirstItem. A HdEventList nested inside a
 * detail is walked the same way into HdEventListSndItem objects attached to that item. Results are
 * kept in the public list field, which parseXML replaces, so it holds parsed entries only after
 * parseXML has run.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.HdEventListFirstItem;
import com.ct.client.communication.response.model.HdEventListSndItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HdEventListResponse extends Response {
	
	/**
	 * Starts empty and is replaced with a new list for every Data element, so after parsing it
	 * holds only the entries under the last Data; it is left untouched when the reply has no Data
	 * element.
	 */
	public List<HdEventListFirstItem> hdEventListFirstItemList = new ArrayList<HdEventListFirstItem>();

	/**
	 * Fills hdEventListFirstItemList from the body only after the header parse succeeds; the
	 * return value comes from that header parse alone.
	 */
	@Override
	public boolean parseXML(String response) {
		boolean returnValue = false;
		try {
			// Any exception from the header parse sets the parse-error status and returns false
			// before the body is touched.
			returnValue = this.parsePublicXML(response);
		} catch (Exception e) {
			this.setIsSuccess(false);
			this.setResultCode("002"); //报文解析错误
			this.setResultDesc("解析失败");
			return false;
		}
		
		if(returnValue) {
			try {
				// getDocument parses the same string again; any exception from here to the end of
				// the loops falls to the catch below.
				Document doc = getDocument(response);
				Element root = doc.getDocumentElement();
				// getElementsByTagName matches Data elements at any depth, in document order, not
				// only children of the root.
				NodeList dataList = root.getElementsByTagName("Data");
				for(int i=0;i<dataList.getLength();i++) {
					Element dataItem = (Element)dataList.item(i);
					hdEventListFirstItemList = new ArrayList<HdEventListFirstItem>();
					NodeList typeNameList = dataItem.getChildNodes();
					Node typeName_node = null;
					Element typeName_value = null;
					//查找Data下的HdEventList节点
					for(int ii=0;ii<typeNameList.getLength();ii++){
						// Child lists include whitespace text and other non-element nodes; every
						// level skips them before casting to Element.
						if(typeNameList.item(ii).getNodeType()!=Element.ELEMENT_NODE) continue;
							typeName_node = typeNameList.item(ii);
							typeName_value = (Element) typeName_node;
							// Only direct children of Data named HdEventList are walked; other
							// elements are skipped.
							if(!"HdEventList".equals(typeName_value.getNodeName())) continue;
							NodeList accounts = typeName_value.getChildNodes();
							Node account_node = null;
							Element account_value = null;
							//遍历所有HdEventDetail获取数据
							for(int iii=0;iii<accounts.getLength();iii++){
								if(accounts.item(iii).getNodeType()!=Element.ELEMENT_NODE) continue;
								account_node = accounts.item(iii);
								account_value = (Element) account_node;
								// Each direct HdEventDetail child yields one first-level item, and
								// the item is added even if none of its fields matched.
								if(!"HdEventDetail".equals(account_value.getNodeName())) continue;

								//遍历HdEventListFirstItem数据
								HdEventListFirstItem hiItem = new HdEventListFirstItem();
								NodeList hi = account_value.getChildNodes();
								Node hi_node = null;
								Element hi_value = null;

								for(int d=0;d<hi.getLength();d++){
									if(hi.item(d).getNodeType()!=Element.ELEMENT_NODE) continue;
									hi_node = hi.item(d);
									hi_value = (Element) hi_node;
									// Only the first child node is read: for <Name>abc</Name> it
									// is the text node with value "abc", while an empty <Name/>
									// has no child, so the field keeps whatever
									// HdEventListFirstItem gave it. Tags not listed below are
									// ignored.
									Node hi_valueNode = hi_value.getFirstChild();
									if(hi_valueNode != null) {
										if(("Id").equals(hi_value.getNodeName())) {
											hiItem.id = hi_valueNode.getNodeValue();
										} else if(("Name").equals(hi_value.getNodeName())) {
											hiItem.name = hi_valueNode.getNodeValue();
										} else if(("Intro").equals(hi_value.getNodeName())) {
											hiItem.intro = hi_valueNode.getNodeValue();
										} else if(("LinkType").equals(hi_value.getNodeName())) {
											hiItem.linkType = hi_valueNode.getNodeValue();
										} else if(("Link").equals(hi_value.getNodeName())) {
											hiItem.link = hi_valueNode.getNodeValue();
										} else if(("RewardPoints").equals(hi_value.getNodeName())) {
											hiItem.rewardPoints = hi_valueNode.getNodeValue();
										} else if(("MapIcon").equals(hi_value.getNodeName())) {
											hiItem.mapIcon = hi_valueNode.getNodeValue();
										} else if(("MapIconText").equals(hi_value.getNodeName())) {
											hiItem.mapIconText = hi_valueNode.getNodeValue();
										} else if(("Icon").equals(hi_value.getNodeName())) {
											hiItem.icon = hi_valueNode.getNodeValue();
										} else if(("Image").equals(hi_value.getNodeName())) {
											hiItem.image = hi_valueNode.getNodeValue();
										} else if(("ShowSort").equals(hi_value.getNodeName())) {
											hiItem.showSort = hi_valueNode.getNodeValue();
										} else if(("MapAreaId").equals(hi_value.getNodeName())) {
											hiItem.mapAreaId = hi_valueNode.getNodeValue();
										} else if(("ShareRichText").equals(hi_value.getNodeName())) {
											hiItem.shareRichText = hi_valueNode.getNodeValue();
										} else if(("ShareTitle").equals(hi_value.getNodeName())) {
											hiItem.shareTitle = hi_valueNode.getNodeValue();
										} else if(("ShareImage").equals(hi_value.getNodeName())) {
											hiItem.shareImage = hi_valueNode.getNodeValue();
										} else if(("ShareIntro").equals(hi_value.getNodeName())) {
											hiItem.shareIntro = hi_valueNode.getNodeValue();
										} else if(("ShareLink").equals(hi_value.getNodeName())) {
											hiItem.shareLink = hi_valueNode.getNodeValue();
										} else if(("MenuLevel").equals(hi_value.getNodeName())) {
											hiItem.menuLevel = hi_valueNode.getNodeValue();
										} else if(("HdEventList").equals(hi_value.getNodeName())) {
											//遍历HdEventListSndItem数据
											NodeList sndHi = hi_value.getChildNodes();
											// Reached only when the nested HdEventList has a first
											// child; an empty <HdEventList/> has none, so
											// hdEventListSndItemList is not assigned for that
											// item. Its HdEventDetail children are read with the
											// same tag set as the first level, but a HdEventList
											// inside them is not descended into.
											Node sndHi_node = null;
											Element sndHi_value = null;
											List<HdEventListSndItem> hi_hiList= new ArrayList<HdEventListSndItem>();

											for(int l=0;l<sndHi.getLength();l++){
												if(sndHi.item(l).getNodeType()!=Element.ELEMENT_NODE) continue;
												sndHi_node = sndHi.item(l);
												sndHi_value = (Element) sndHi_node;
												if(!"HdEventDetail".equals(sndHi_value.getNodeName())) continue;
												HdEventListSndItem sndHi_valueItem = new HdEventListSndItem();
												NodeList rewards = sndHi_value.getChildNodes();
												Node reward_node = null;
												Element reward_value = null;

												for(int n=0;n<rewards.getLength();n++){
													if(rewards.item(n).getNodeType()!=Element.ELEMENT_NODE) continue;
													reward_node = rewards.item(n);
													reward_value = (Element) reward_node;
													Node reward_valueNode = reward_value.getFirstChild();
													if(reward_valueNode != null) {
														if(("Id").equals(reward_value.getNodeName())) {
															sndHi_valueItem.id = reward_valueNode.getNodeValue();
														} else if(("Name").equals(reward_value.getNodeName())) {
															sndHi_valueItem.name = reward_valueNode.getNodeValue();
														} else if(("Intro").equals(reward_value.getNodeName())) {
															sndHi_valueItem.intro = reward_valueNode.getNodeValue();
														} else if(("LinkType").equals(reward_value.getNodeName())) {
															sndHi_valueItem.linkType = reward_valueNode.getNodeValue();
														} else if(("Link").equals(reward_value.getNodeName())) {
															sndHi_valueItem.link = reward_valueNode.getNodeValue();
														} else if(("RewardPoints").equals(reward_value.getNodeName())) {
															sndHi_valueItem.rewardPoints = reward_valueNode.getNodeValue();
														} else if(("MapIcon").equals(reward_value.getNodeName())) {
															sndHi_valueItem.mapIcon = reward_valueNode.getNodeValue();
														} else if(("MapIconText").equals(reward_value.getNodeName())) {
															sndHi_valueItem.mapIconText = reward_valueNode.getNodeValue();
														} else if(("Icon").equals(reward_value.getNodeName())) {
															sndHi_valueItem.icon = reward_valueNode.getNodeValue();
														} else if(("Image").equals(reward_value.getNodeName())) {
															sndHi_valueItem.image = reward_valueNode.getNodeValue();
														} else if(("ShowSort").equals(reward_value.getNodeName())) {
															sndHi_valueItem.showSort = reward_valueNode.getNodeValue();
														} else if(("MapAreaId").equals(reward_value.getNodeName())) {
															sndHi_valueItem.mapAreaId = reward_valueNode.getNodeValue();
														} else if(("ShareRichText").equals(reward_value.getNodeName())) {
															sndHi_valueItem.shareRichText = reward_valueNode.getNodeValue();
														} else if(("ShareTitle").equals(reward_value.getNodeName())) {
															sndHi_valueItem.shareTitle = reward_valueNode.getNodeValue();
														} else if(("ShareImage").equals(reward_value.getNodeName())) {
															sndHi_valueItem.shareImage = reward_valueNode.getNodeValue();
														} else if(("ShareIntro").equals(reward_value.getNodeName())) {
															sndHi_valueItem.shareIntro = reward_valueNode.getNodeValue();
														} else if(("ShareLink").equals(reward_value.getNodeName())) {
															sndHi_valueItem.shareLink = reward_valueNode.getNodeValue();
														} else if(("MenuLevel").equals(reward_value.getNodeName())) {
															sndHi_valueItem.menuLevel = reward_valueNode.getNodeValue();
														}
													}
												}
												hi_hiList.add(sndHi_valueItem);
											}
											// Assigned once per nested HdEventList, so if a detail
											// holds two, the list from the later one replaces the
											// earlier.
											hiItem.hdEventListSndItemList = hi_hiList;
										}
									}
								}
								// For Data > HdEventList > HdEventDetail(Id 7, HdEventList >
								// HdEventDetail(Id 8)) this adds one item with id "7" whose
								// sub-list holds one item with id "8"; all values stay strings.
								hdEventListFirstItemList.add(hiItem);
							}
						}
					}
					// isSuccess is set true only when the result code is exactly "0000"; otherwise
					// it is not changed here.
					if(this.getResultCode().equals("0000")) {
						this.setIsSuccess(true);
					}
			} catch (Exception e) {
				// A body failure keeps returnValue true, so the caller gets true from parseXML
				// alongside isSuccess false and the parse-error code; items added before the
				// failure stay in the list.
				this.setIsSuccess(false);
				this.setResultCode("002"); //报文解析错误
				this.setResultDesc("解析失败");
			}
		}
		return returnValue;
	}

	@Override
	public String toString() {
		return "HdEventListResponse [hdEventListFirstItemList="
				+ hdEventListFirstItemList + "]";
	}

}

/*
 * Parses the system menu reply into a three-level tree of top-level items, each holding
 * second-level items, each holding third-level items. parseXML first runs the shared header parse
 * from Response and stops if that fails. It then parses the same text again into a DOM and walks
 * Data > FirstConfig > Items > Item, going down through SndConfig > Items > Item and TrdConfig >
 * Items > Item. Each level copies the same six text fields through getNodeValue and attaches the
 * next level's list. The result is kept in firstConfig and read through getFirstConfig.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.CxblFirstConfigItem;
import com.ct.client.communication.response.model.CxblSndConfigItem;
import com.ct.client.communication.response.model.CxblTrdConfigItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 系统菜单配置
 *
 */
public class QuerySystemMenuResponse extends Response {
	
	/**
	 * Stays null if parsing stops before any Data element, for example when the header parse fails
	 * or the reply has no Data, and getFirstConfig then returns that null.
	 */
	private List<CxblFirstConfigItem> firstConfig;

	@Override
	public boolean parseXML(String responseInfo) {
		boolean success = false;

		try {
			// Any exception from the header parse is reported as code 002 instead of being thrown,
			// including the null document produced by malformed XML.
			success = parsePublicXML(responseInfo);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return success;
		}

		// A false result means the reply was empty or carried X104/X110, and parsePublicXML has
		// already set the code and description, so the body is not read.
		if (!success) {
			return success;
		}

		try {
			// The text is parsed a second time because parsePublicXML does not hand back its
			// Document.
			Document doc = getDocument(responseInfo);
			Element rootElement = doc.getDocumentElement();
			
			// 解析Datas
			NodeList datas = rootElement.getElementsByTagName("Data");
			// firstConfig is replaced with a new list on each pass, so with two Data elements only
			// the second one's items are kept.
			for (int k = 0; k < datas.getLength(); k++) {
				Element data = (Element) datas.item(k);
				
				// 一级配置
				firstConfig = new ArrayList<CxblFirstConfigItem>();
				// getElementsByTagName searches all descendants, so FirstConfig elements at any
				// depth under Data are visited.
				NodeList firstConfigs = data.getElementsByTagName("FirstConfig");
				for (int m = 0; m < firstConfigs.getLength(); m++) {
					Element firstConfigElement = (Element) firstConfigs.item(m);
					// Items
					NodeList firstConfigItemsChildren = firstConfigElement.getChildNodes();
					// Only direct children named Items are used, and the node-type test skips text
					// nodes such as whitespace between tags.
					for (int mmm = 0; mmm < firstConfigItemsChildren.getLength(); mmm++) {
						if (firstConfigItemsChildren.item(mmm).getNodeType() == Node.ELEMENT_NODE){
							Element firstConfigItems = (Element) firstConfigItemsChildren.item(mmm);
							if (firstConfigItems.getNodeType() != Node.ELEMENT_NODE
									|| !"Items".equals(firstConfigItems.getNodeName())) {
								continue;
							}
							// 一级配置Item
							CxblFirstConfigItem itemTemp = null;
							NodeList FirstConfigItem = firstConfigItems.getChildNodes();
							for (int mm = 0; mm < FirstConfigItem.getLength(); mm++) {
								if (FirstConfigItem.item(mm).getNodeType() == Node.ELEMENT_NODE){
									Element fci = (Element) FirstConfigItem.item(mm);
									if (fci.getNodeType() == Node.ELEMENT_NODE && "Item".equals(fci.getNodeName())) {
										// getNodeValue takes the first matching descendant in
										// document order, so an Item without its own IconUrl can
										// pick up the IconUrl of a nested second-level item.
										itemTemp = new CxblFirstConfigItem();
										itemTemp.iconUrl = getNodeValue(fci, "IconUrl");
										itemTemp.title = getNodeValue(fci, "Title");
										itemTemp.actionType = getNodeValue(fci, "ActionType");
										itemTemp.linkType = getNodeValue(fci, "LinkType");
										itemTemp.linkUrl = getNodeValue(fci, "LinkUrl");
										itemTemp.showSort = getNodeValue(fci, "ShowSort");

										// Items
										List<CxblSndConfigItem> sndConfigs = new ArrayList<CxblSndConfigItem>();
										// 二级配置
										NodeList sndConfig1 = fci.getElementsByTagName("SndConfig");
										// Example: an Item whose SndConfig holds one Items with
										// two Item children produces a sndConfigs list of two
										// entries, each with its own trdConfig list.
										for (int s1 = 0; s1 < sndConfig1.getLength(); s1++) {
											Element sndConfig = (Element) sndConfig1.item(s1);
											NodeList sndConfigItemsChildren = sndConfig.getChildNodes();
											for (int sss = 0; sss < sndConfigItemsChildren.getLength(); sss++) {
												if (sndConfigItemsChildren.item(sss).getNodeType() == Node.ELEMENT_NODE){
													Element sndConfigItems = (Element) sndConfigItemsChildren.item(sss);
													if (sndConfigItems.getNodeType() != Node.ELEMENT_NODE
															|| !"Items".equals(sndConfigItems.getNodeName())) {
														continue;
													}
													// 二级配置ITEMS
													CxblSndConfigItem sndTemp = null;
													NodeList sndConfigItem = sndConfigItems.getChildNodes();
													for (int ss = 0; ss < sndConfigItem.getLength(); ss++) {
														if (sndConfigItem.item(ss).getNodeType() == Node.ELEMENT_NODE){
															Element sci = (Element) sndConfigItem.item(ss);
															if (sci.getNodeType() == Node.ELEMENT_NODE
																	&& "Item".equals(sci.getNodeName())) {
																
																sndTemp = new CxblSndConfigItem();
																sndTemp.iconUrl = getNodeValue(sci, "IconUrl");
																sndTemp.title = getNodeValue(sci, "Title");
																sndTemp.actionType = getNodeValue(sci, "ActionType");
																sndTemp.linkType = getNodeValue(sci, "LinkType");
																sndTemp.linkUrl = getNodeValue(sci, "LinkUrl");
																sndTemp.showSort = getNodeValue(sci, "ShowSort");
																
																// A fresh list is made for each second-level item,
																// so third-level entries do not mix between
																// siblings, and it stays empty when there is no
																// TrdConfig.
																List<CxblTrdConfigItem> trdConfigs = new ArrayList<CxblTrdConfigItem>();
																NodeList trdConfig1 = sci.getElementsByTagName("TrdConfig");
																for (int t1 = 0; t1 < trdConfig1.getLength(); t1++) {
																	Element trdConfig = (Element) trdConfig1.item(t1);
																	NodeList trdConfigItemsChildren = trdConfig.getChildNodes();
																	for (int ttt = 0; ttt < trdConfigItemsChildren.getLength(); ttt++) {
																		if (trdConfigItemsChildren.item(ttt).getNodeType() == Node.ELEMENT_NODE){
																			Element trdConfigItems = (Element) trdConfigItemsChildren.item(ttt);
																			if (trdConfigItems.getNodeType() != Node.ELEMENT_NODE
																					|| !"Items".equals(trdConfigItems.getNodeName())) {
																				continue;
																			}
																			// 三级配置ITEMS
																			CxblTrdConfigItem trdTemp = null;
																			NodeList trdConfigItem = trdConfigItems.getChildNodes();
																			for (int tt = 0; tt < trdConfigItem.getLength(); tt++) {
																				if (trdConfigItem.item(tt).getNodeType() == Node.ELEMENT_NODE){
																					Element tci = (Element) trdConfigItem.item(tt);
																					if (tci.getNodeType() == Node.ELEMENT_NODE
																							&& "Item".equals(tci.getNodeName())) {
																						trdTemp = new CxblTrdConfigItem();
																						trdTemp.iconUrl = getNodeValue(tci, "IconUrl");
																						trdTemp.title = getNodeValue(tci, "Title");
																						trdTemp.actionType = getNodeValue(tci, "ActionType");
																						trdTemp.linkType = getNodeValue(tci, "LinkType");
																						trdTemp.linkUrl = getNodeValue(tci, "LinkUrl");
																						trdTemp.showSort = getNodeValue(tci, "ShowSort");
																					}
																					trdConfigs.add(trdTemp);
																				}
																			}
																		}
																	}
																}
																
																sndTemp.trdConfig = trdConfigs;
															}
															sndConfigs.add(sndTemp);
														}
													}
												}
											}
										}
										// The child list is attached even when it is empty, so
										// built items have non-null sndConfig and trdConfig lists.
										itemTemp.sndConfig = sndConfigs;
									}
									firstConfig.add(itemTemp);
								}
							}
						}
					}
				}
			}

			// isSuccess is set only for result code 0000, and the returned value only says that
			// the header parse completed, so it stays true even when this body walk throws.
			if (this.getResultCode().equals("0000")) {
				this.setIsSuccess(true);
			}
		} catch (Exception e) {
			// Errors while walking the tree end here and are recorded as code 002, including a
			// null resultCode when the reply had no ResponseData.
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
		}
		return success;
	}

	/**
	 * Returns the stored list itself, not a copy, and null before a body walk has run.
	 */
	public List<CxblFirstConfigItem> getFirstConfig() {
		return this.firstConfig;
	}
	
	@Override
	public String toString() {
		return "CxblConfigResponse [ firstConfig=" + firstConfig
				+ "]";
	}

}

/*
 * Parses a three-level menu configuration into a tree. Item children of FirstConfig/Items become
 * CxblFirstConfigItem entries, and each entry holds a list built from the SndConfig/Items/Item
 * elements below it. Each second-level entry in turn holds a list from TrdConfig/Items/Item. Every
 * level reads the same six tags (IconUrl, Title, ActionType, LinkType, LinkUrl, ShowSort) through
 * getNodeValue. The body is read only when the shared header parse returns true, and code "0000"
 * flags success. An exception sets code "002" and leaves firstConfig holding whatever was built
 * before it.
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

public class CxblConfigResponse extends Response {

	/** 配置 */
	public List<CxblFirstConfigItem> firstConfig = new ArrayList<CxblFirstConfigItem>();

	@Override
	public boolean parseXML(String res) {
		boolean result = false;
		try {
			result = parsePublicXML(res);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}
		if (result) {
			try {
				Document doc = getDocument(res);
				Element root = doc.getDocumentElement();
				NodeList sNodeList = root.getElementsByTagName("Data");
				for (int i = 0; i < sNodeList.getLength(); i++) {
					Element pathEle = (Element) sNodeList.item(i);

					// The list is recreated for each Data element, so with several Data elements
					// only the last one's menu survives.
					firstConfig = new ArrayList<CxblFirstConfigItem>();// 一级模块集合
					// Only elements named FirstConfig match here, at any depth under this Data,
					// while Items and Item are then taken only as direct children at each level.
					NodeList firstConfigNodeList = pathEle.getElementsByTagName("FirstConfig");

					// Worked example: one FirstConfig/Items holding two Item elements, the first
					// with SndConfig/Items/Item and that Item with TrdConfig/Items/Item, gives
					// firstConfig of size two. The first entry's sndConfig has one entry, whose
					// trdConfig has one; the second entry's sndConfig is empty.
					for (int firstConfigIndex = 0; firstConfigIndex < firstConfigNodeList.getLength(); firstConfigIndex++) {
						Element firstConfigElement = (Element) firstConfigNodeList.item(firstConfigIndex);
						NodeList firstChildren = firstConfigElement.getChildNodes();
						for (int firstChildIndex = 0; firstChildIndex < firstChildren.getLength(); firstChildIndex++) {
							Node item = firstChildren.item(firstChildIndex);
							// Whitespace text and other non-element children are skipped at every
							// level, so indentation in the XML never produces entries.
							if (item.getNodeType() == Node.ELEMENT_NODE) {
								Element itemsEle = (Element) firstChildren.item(firstChildIndex);
								// Only a child literally named Items is descended into, and any
								// other child of FirstConfig is ignored.
								if (itemsEle.getNodeType() == Node.ELEMENT_NODE && "Items".equals(itemsEle.getNodeName())) {// 如果一级模块集合下的子节点是：Items

									NodeList itemsNodeList = itemsEle.getChildNodes();
									CxblFirstConfigItem firstConfigItem = null;
									for (int firstConfigItemIndex = 0; firstConfigItemIndex < itemsNodeList
											.getLength(); firstConfigItemIndex++) {
										// firstConfigItemIndex:第一级
										Node itemsNode = itemsNodeList.item(firstConfigItemIndex);
										if (itemsNode.getNodeType() == Node.ELEMENT_NODE) {
											Element firstConfigItemEle = (Element) itemsNodeList
													.item(firstConfigItemIndex);
											if (firstConfigItemEle.getNodeType() == Node.ELEMENT_NODE
													&& "Item".equals(firstConfigItemEle.getNodeName())) {// 如果items下的子节点是：Item
												// Each matching Item gets a fresh object, so entries
												// never share state.
												firstConfigItem = new CxblFirstConfigItem();
												firstConfigItem.iconUrl = getNodeValue(firstConfigItemEle, "IconUrl");
												firstConfigItem.title = getNodeValue(firstConfigItemEle, "Title");
												firstConfigItem.actionType = getNodeValue(firstConfigItemEle, "ActionType");
												firstConfigItem.linkType = getNodeValue(firstConfigItemEle, "LinkType");
												firstConfigItem.linkUrl = getNodeValue(firstConfigItemEle, "LinkUrl");
												firstConfigItem.showSort = getNodeValue(firstConfigItemEle, "ShowSort");
												// Each first-level entry gets its own new
												// second-level list, filled only from SndConfig
												// blocks under that entry.
												List<CxblSndConfigItem> sndConfigItemList = new ArrayList<CxblSndConfigItem>();// 二级模块集合
												// This lookup covers every descendant of the
												// first-level Item, so a SndConfig at any depth
												// below it is gathered in document order.
												NodeList sndConfigNodeList = firstConfigItemEle.getElementsByTagName("SndConfig");
												for (int sndConfigIndex = 0; sndConfigIndex < sndConfigNodeList
														.getLength(); sndConfigIndex++) {
													Element sndConfigElement = (Element) sndConfigNodeList
															.item(sndConfigIndex);
													NodeList sndChildren = sndConfigElement.getChildNodes();
													for (int sndChildIndex = 0; sndChildIndex < sndChildren
															.getLength(); sndChildIndex++) {
														Node sndChildItem = sndChildren.item(sndChildIndex);
														if (sndChildItem.getNodeType() == Node.ELEMENT_NODE) {
															Element sndItemsEle = (Element) sndChildren.item(sndChildIndex);
															// Same Items-then-Item filtering as the first level,
															// applied one level down.
															if (sndItemsEle.getNodeType() == Node.ELEMENT_NODE
																	&& "Items".equals(sndItemsEle.getNodeName())) {// 如果二级模块集合下的子节点是：Items
																NodeList sndItemsNodeList = sndItemsEle.getChildNodes();
																CxblSndConfigItem sndConfigItem = null;
																for (int sndItemIndex = 0; sndItemIndex < sndItemsNodeList
																		.getLength(); sndItemIndex++) {
																	Node item1 = sndItemsNodeList.item(sndItemIndex);
																	if (item1.getNodeType() == Node.ELEMENT_NODE) {
																		Element sndConfigItemEle = (Element) sndItemsNodeList
																				.item(sndItemIndex);
																		if (sndConfigItemEle.getNodeType() == Node.ELEMENT_NODE
																				&& "Item".equals(sndConfigItemEle.getNodeName())) {// 如果二级items下的子节点是：Item
																			sndConfigItem = new CxblSndConfigItem();
																			sndConfigItem.iconUrl = getNodeValue(sndConfigItemEle, "IconUrl");
																			sndConfigItem.title = getNodeValue(sndConfigItemEle, "Title");
																			sndConfigItem.actionType = getNodeValue(sndConfigItemEle, "ActionType");
																			sndConfigItem.linkType = getNodeValue(sndConfigItemEle, "LinkType");
																			sndConfigItem.linkUrl = getNodeValue(sndConfigItemEle, "LinkUrl");
																			sndConfigItem.showSort = getNodeValue(sndConfigItemEle, "ShowSort");

																			// Each second-level entry gets its own third-level
																			// list, built only from TrdConfig blocks beneath
																			// that entry.
																			List<CxblTrdConfigItem> trdConfigItemList = new ArrayList<CxblTrdConfigItem>();// 第三级模块
																			NodeList trdConfigNodeList = sndConfigItemEle
																					.getElementsByTagName("TrdConfig");
																			for (int trdConfigIndex = 0; trdConfigIndex < trdConfigNodeList
																					.getLength(); trdConfigIndex++) {
																				Element trdConfigElement = (Element) trdConfigNodeList
																						.item(trdConfigIndex);
																				NodeList trdChildren = trdConfigElement
																						.getChildNodes();
																				for (int trdChildIndex = 0; trdChildIndex < trdChildren
																						.getLength(); trdChildIndex++) {
																					Node sndItem = trdChildren
																							.item(trdChildIndex);
																					if (sndItem.getNodeType() == Node.ELEMENT_NODE) {
																						Element trdItemsEle = (Element) trdChildren
																								.item(trdChildIndex);
																						if (trdItemsEle
																								.getNodeType() == Node.ELEMENT_NODE
																								&& "Items"
																										.equals(trdItemsEle
																												.getNodeName())) {// 如果三级模块集合下的子节点是：Items
																							NodeList trdItemsNodeList = trdItemsEle
																									.getChildNodes();
																							CxblTrdConfigItem trdConfigItem = null;
																							for (int trdItemIndex = 0; trdItemIndex < trdItemsNodeList
																									.getLength(); trdItemIndex++) {
																								Node trdConfigItemIndex = trdItemsNodeList
																										.item(trdItemIndex);
																								if (trdConfigItemIndex
																										.getNodeType() == Node.ELEMENT_NODE) {
																									Element trdConfigItemEle = (Element) trdItemsNodeList
																											.item(trdItemIndex);
																									if (trdConfigItemEle
																											.getNodeType() == Node.ELEMENT_NODE
																											&& "Item".equals(trdConfigItemEle
																													.getNodeName())) {
																										// Third-level entries are leaves: they read the six
																										// tags and carry no child list.
																										trdConfigItem = new CxblTrdConfigItem();
																										trdConfigItem.iconUrl = getNodeValue(trdConfigItemEle, "IconUrl");
																										trdConfigItem.title = getNodeValue(trdConfigItemEle, "Title");
																										trdConfigItem.actionType = getNodeValue(trdConfigItemEle, "ActionType");
																										trdConfigItem.linkType = getNodeValue(trdConfigItemEle, "LinkType");
																										trdConfigItem.linkUrl = getNodeValue(trdConfigItemEle, "LinkUrl");
																										trdConfigItem.showSort = getNodeValue(trdConfigItemEle, "ShowSort");

																									}
																									trdConfigItemList.add(trdConfigItem);
																								}
																							}
																						}
																					}
																				}
																			}
																			// The list is attached after all TrdConfig blocks
																			// are read, so a second-level Item without TrdConfig
																			// gets an empty list rather than null.
																			sndConfigItem.trdConfig = trdConfigItemList;
																		}
																		sndConfigItemList.add(sndConfigItem);
																	}
																}
															}
														}
													}
												}
												// Likewise, a first-level Item without SndConfig
												// ends up with an empty sndConfig list rather than
												// null.
												firstConfigItem.sndConfig = sndConfigItemList;
											}
											firstConfig.add(firstConfigItem);
										}
									}
								}
							}
						}
					}
				}
				// Reached only when the whole tree was walked without throwing.
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
			}
		}
		return result;
	}

	@Override
	public String toString() {
		// The tree is printed through the lists' own toString, which renders each nested entry.
		return "CxblConfigResponse [ firstConfig=" + firstConfig + "]";
	}

}

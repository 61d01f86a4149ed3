/*
 * Reads a business-hall list reply into OoHallDetailItem records, each carrying its own list of
 * OoHallDetailItemsItem time entries. The walk goes from Data to its direct child Items and then
 * to each direct child Item, which becomes a hall. A hall's scalar fields come from getNodeValue,
 * and the Item elements nested inside it become its time entries. totalCount is taken from each
 * Data element. The success flag is set only when the result code is "0000" after the walk
 * completes.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.OoHallDetailItem;
import com.ct.client.communication.response.model.OoHallDetailItemsItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 营业厅列表信息响应类
 * 
 * 
 */
public class OoHallDetailListResponse extends Response {
	/** 营业厅总数量 */
	public String totalCount = "";
	/** 营业厅列表数据集合 */
	public List<OoHallDetailItem> dataLists = new ArrayList<OoHallDetailItem>();

	@Override
	public boolean parseXML(String xmlStr) {
		boolean result = false;

		try {
			result = parsePublicXML(xmlStr);
		} catch (Exception e) {
			result = false;
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");

			return result;
		}

		if (result) {
			try {
				Document doc = getDocument(xmlStr);
				Element response = doc.getDocumentElement();

				Element event;
				// 清空数据集合
				dataLists = new ArrayList<OoHallDetailItem>();

				OoHallDetailItem item = null;
				OoHallDetailItemsItem itemsItem = null;
				Element detailsitem = null;

				NodeList eventList = response.getElementsByTagName("Data");

				for (int i = 0; i < eventList.getLength(); i++) {
					event = (Element) eventList.item(i);
					totalCount = getNodeValue(event, "TotalCount");

					// Only direct children are examined here, so an Items element nested deeper
					// under Data is ignored.
					NodeList nodeList2 = event.getChildNodes();
					for (int j = 0; j < nodeList2.getLength(); j++) {
						if (nodeList2.item(j).getNodeType() != Node.ELEMENT_NODE) {
							continue;
						}

						Element tempTelement2 = (Element) nodeList2.item(j);
						if (tempTelement2.getNodeType() == Node.ELEMENT_NODE) {
							if ("Items".equals(tempTelement2.getNodeName())) {
								NodeList nodeListdetail = tempTelement2
										.getChildNodes();

								for (int k = 0; k < nodeListdetail.getLength(); k++) {

									if (nodeListdetail.item(k).getNodeType() != Node.ELEMENT_NODE) {
										continue;
									}

									Element tempTelement3 = (Element) nodeListdetail
											.item(k);
									if (tempTelement3.getNodeType() == Node.ELEMENT_NODE) {
										// Only Item elements directly under Items become halls;
										// other child tags are passed over.
										if ("Item".equals(tempTelement3
												.getNodeName())) {
											item = new OoHallDetailItem();
											item.setHallId(getNodeValue(
													tempTelement3, "HallId"));
											item.setName(getNodeValue(
													tempTelement3, "Name"));
											item.setAddress(getNodeValue(
													tempTelement3, "Address"));
											item.setPhoneNumber(getNodeValue(
													tempTelement3,
													"PhoneNumber"));
											item.setPostCode(getNodeValue(
													tempTelement3, "PostCode"));
											item.setLinkMan(getNodeValue(
													tempTelement3, "LinkMan"));
											item.setOpenClock(getNodeValue(
													tempTelement3, "OpenClock"));
											item.setShutClock(getNodeValue(
													tempTelement3, "ShutClock"));
											item.setAcceptRange(getNodeValue(
													tempTelement3,
													"AcceptRange"));
											item.setPosition(getNodeValue(
													tempTelement3, "Position"));
											item.setProvince(getNodeValue(
													tempTelement3, "Province"));
											item.setCity(getNodeValue(
													tempTelement3, "City"));
											item.setArea(getNodeValue(
													tempTelement3, "Area"));
											item.setProvinceCode(getNodeValue(
													tempTelement3,
													"ProvinceCode"));
											item.setCityCode(getNodeValue(
													tempTelement3, "CityCode"));
											item.setAreaCode(getNodeValue(
													tempTelement3, "AreaCode"));
											item.setRank(getNodeValue(
													tempTelement3, "Rank"));
											// getElementsByTagName returns every descendant Item
											// of the hall, at any depth and in document order, and
											// each one becomes a time entry.
											NodeList itemsItems = tempTelement3
													.getElementsByTagName("Item");
											// A fresh list per hall, so entries never carry over
											// between halls; a hall with no inner Item gets an
											// empty list.
											List<OoHallDetailItemsItem> itemDetailsItem = new ArrayList<OoHallDetailItemsItem>();
											for (int l = 0; l < itemsItems
													.getLength(); l++) {
												detailsitem = (Element) itemsItems
														.item(l);
												itemsItem = new OoHallDetailItemsItem();
												NodeList nodeList = detailsitem
														.getChildNodes();
												for (int j2 = 0; j2 < nodeList
														.getLength(); j2++) {
													if (nodeList.item(j2)
															.getNodeType() != Node.ELEMENT_NODE) {
														continue;
													}

													Element temp = (Element) nodeList
															.item(j2);
													Node node = temp
															.getFirstChild();
													// Empty tags are skipped, so that time-entry field
													// stays unset.
													if (null == node) {
														continue;
													}

													// Only the first child's value is read; Description,
													// StartTime and EndTime are recognized, and any
													// other tag is ignored.
													if ("Description"
															.equals(temp
																	.getNodeName())) {
														itemsItem.setDescription(node
																.getNodeValue());
													} else if ("StartTime"
															.equals(temp
																	.getNodeName())) {
														itemsItem
																.setStartTime(node
																		.getNodeValue());
													} else if ("EndTime"
															.equals(temp
																	.getNodeName())) {
														itemsItem
																.setEndTime(node
																		.getNodeValue());
													}
												}
												itemDetailsItem.add(itemsItem);
											}
											item.setItems(itemDetailsItem);
											dataLists.add(item);
										}
									}
								}
							}
						}
					}
				}

				// A null result code would throw here and fall into the catch below.
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
				e.printStackTrace();
			}
		}

		return result;
	}

	@Override
	public String toString() {
		return "JfyServiceInfoResponse [totalCount=" + totalCount
				+ dataLists
				+ dataLists + "]";
	}
}

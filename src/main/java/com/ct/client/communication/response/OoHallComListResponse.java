/*
 * Parses a hall review-list reply into a total count and a list of OoHallComItem, one per Item
 * element. parseXML runs the shared header parse and then reads the body through the DOM.
 * getTotalCount turns the stored count text into a number.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.OoHallComItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 厅点评列表
 * 
 * 
 */
public class OoHallComListResponse extends Response {
	/** 评论总数 */
	private String totalCount = "";
	/**
	 * Rebuilt on each successful header parse; entries follow the document order of Item elements
	 * anywhere under the root.
	 */
	public List<OoHallComItem> dataLists = new ArrayList<OoHallComItem>();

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

			return false;
		}

		if (result) {
			try {
				Document doc = getDocument(xmlStr);
				Element response = doc.getDocumentElement();

				Element event;
				NodeList eventList = response.getElementsByTagName("Data");

				for (int i = 0; i < eventList.getLength(); i++) {
					event = (Element) eventList.item(i);
					// Reads the Total tag; with several Data elements the last one wins.
					totalCount = getNodeValue(event, "Total");
				}

				OoHallComItem item;
				Element element;
				dataLists = new ArrayList<OoHallComItem>();
				NodeList items = response.getElementsByTagName("Item");
				for (int i = 0; i < items.getLength(); i++) {
					element = (Element) items.item(i);
					item = new OoHallComItem();
					// 遍历每个点评结点的子节点
					NodeList nodeList = element.getChildNodes();
					for (int j = 0; j < nodeList.getLength(); j++) {
						if (nodeList.item(j).getNodeType() != Node.ELEMENT_NODE) {
							continue;
						}

						// 将节点转化为元素，便于处理
						Element temp = (Element) nodeList.item(j);
						Node node = temp.getFirstChild();
						// Empty child tags are skipped, leaving that review field unset.
						if (null == node) {
							continue;
						}

						if ("ComId".equals(temp.getNodeName())) {
							item.setComId(node.getNodeValue());
						} else if ("Date".equals(temp.getNodeName())) {
							item.setDate(node.getNodeValue());
						} else if ("UserName".equals(temp.getNodeName())) {
							item.setUserName(node.getNodeValue());
						} else if ("Rank".equals(temp.getNodeName())) {
							item.setRank(node.getNodeValue());
						} else if ("Comment".equals(temp.getNodeName())) {
							item.setComment(node.getNodeValue());
						}
					}
					dataLists.add(item);
				}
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

	/**
	 * Parses the Total text as a decimal int, so "12" returns 12. Text that does not parse prints
	 * a stack trace and returns 0; this covers an empty string, a non-number, or "3000000000",
	 * which is beyond the int range.
	 */
	public int getTotalCount() {
		int count;
		try {
			count = Integer.valueOf(totalCount);
		} catch (Exception e) {
			e.printStackTrace();
			count = 0;
		}

		return count;
	}

	@Override
	public String toString() {
		return "OoHallComListResponse [totalCount=" + totalCount
				+ ", dataLists=" + dataLists + "]";
	}

}

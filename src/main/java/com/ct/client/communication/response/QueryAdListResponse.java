/*
 * Parses an ad list reply in two passes over the document after parsePublicXML succeeds. The first
 * pass takes a TotalCount value from the Data elements, and the second builds one AdItem per
 * AdItem element from its named child elements. Success is set only for result code "0000", and
 * any exception in these passes sets code "002" but still returns true. getTotalCount turns the
 * stored text into an int.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.AdItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class QueryAdListResponse extends Response {

	/**
	 * Kept as text, and stays "0" when no TotalCount element carries text.
	 */
	public String totalCount = "0";
	/**
	 * Null until a parse gets past the TotalCount pass; each such parse replaces it with a new
	 * list.
	 */
	public List<AdItem> adItems;

	@Override
	public boolean parseXML(String xml) {
		boolean publicParsed;
		try {
			publicParsed = parsePublicXML(xml);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("\u89e3\u6790\u5931\u8d25");
			return false;
		}
		if (!publicParsed) {
			// When parsePublicXML returns false, the parse ends without this method touching the
			// status fields.
			return false;
		}
		try {
			Document doc = getDocument(xml);
			Element root = doc.getDocumentElement();
			// 解析TotalCount
			NodeList dataNodes = root.getElementsByTagName("Data");
			for (int i = 0; i < dataNodes.getLength(); i++) {
				Element item = (Element) dataNodes.item(i);
				NodeList childNodes = item.getChildNodes();
				for (int j = 0; j < childNodes.getLength(); j++) {
					Node childElement = childNodes.item(j);
					Node textNode = childElement.getFirstChild();
					// Skips whitespace text, comment nodes and empty elements such as
					// <TotalCount/>, whose first child is null.
					if (childElement.getNodeType() != Node.ELEMENT_NODE
							|| textNode == null) {
						continue;
					}

					if ("TotalCount".equals(childElement.getNodeName())) {
						// Only the first child node is read, so the value must be the element's
						// leading text.
						totalCount = textNode.getNodeValue();
					}
				}
			}
			// 解析包信息
			adItems = new ArrayList<AdItem>();
			// getElementsByTagName matches AdItem elements at any depth below the root, in
			// document order.
			NodeList adItemNodes = root.getElementsByTagName("AdItem");
			for (int i = 0; i < adItemNodes.getLength(); i++) {
				Element item = (Element) adItemNodes.item(i);
				AdItem adItem = new AdItem();
				NodeList childNodes = item.getChildNodes();
				for (int j = 0; j < childNodes.getLength(); j++) {
					Node childElement = childNodes.item(j);
					Node textNode = childElement.getFirstChild();
					if (childElement.getNodeType() != Node.ELEMENT_NODE
							|| textNode == null) {
						continue;
					}
					if ("Detail".equals(childElement.getNodeName())) {
						adItem.setDetail(textNode.getNodeValue());
					} else if ("OtherIntro".equals(childElement.getNodeName())) {
						adItem.setOtherIntro(textNode.getNodeValue());
					} else if ("News".equals(childElement.getNodeName())) {
						adItem.setNews(textNode.getNodeValue());
					} else if ("Order".equals(childElement.getNodeName())) {
						adItem.setOrder(textNode.getNodeValue());
					} else if ("Introduction".equals(childElement.getNodeName())) {
						adItem.setIntroduction(textNode.getNodeValue());
					} else if ("Title".equals(childElement.getNodeName())) {
						adItem.setTitle(textNode.getNodeValue());
					} else if ("Link".equals(childElement.getNodeName())) {
						adItem.setLink(textNode.getNodeValue());
					} else if ("LinkType".equals(childElement.getNodeName())) {
						adItem.setLinkType(textNode.getNodeValue());
					} else if ("ImageUrl".equals(childElement.getNodeName())) {
						adItem.setImageUrl(textNode.getNodeValue());
					} else if ("IconUrl".equals(childElement.getNodeName())) {
						// Child names not listed here are ignored, and the matching AdItem field
						// stays unset.
						adItem.setIconUrl(textNode.getNodeValue());
					}
				}
				adItems.add(adItem);
			}
			// 如果解析的返回码为0，表示请求是成功
			if (getResultCode().equals("0000")) {
				setIsSuccess(true);
			}
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("\u89e3\u6790\u5931\u8d25");
		}
		return true;
	}

	public int getTotalCount() {
		int total = 0;
		try {
			// For "12" this returns 12; text such as "abc", or a null, makes valueOf throw, so the
			// trace is printed and 0 is returned.
			total = Integer.valueOf(totalCount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return total;
	}

	public List<AdItem> getAdItems() {
		return adItems;
	}

	@Override
	public String toString() {
		return "QueryAdListResponse [totalCount=" + totalCount + ", adItems="
				+ adItems + "]";
	}

}

/*
 * Parses a message-list reply into a count and a list of MsgItem. parseXML first runs
 * parsePublicXML. Only when that returns true does it read the document again: it takes Count from
 * the Data elements and builds one MsgItem from the recognised children of each Item element. An
 * exception in either stage sets isSuccess false, result code 002 and the failure text. The method
 * returns the header result, so it still returns true when a later body failure has been recorded.
 * getCount turns the stored Count string into an int.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.MsgItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 获取消息列表响应
 * 
 * 
 */
public class GetMessageListResponse extends Response {

	public String Count;

	public List<MsgItem> dataLists; // Item集合

	public GetMessageListResponse() {
		super();
		// Count starts as "0", so getCount returns 0 before any parse or when no Data element is
		// present.
		Count = "0";
		dataLists = new ArrayList<MsgItem>();
	}

	/**
	 * 根据String返回的XML信息 解析出XMl所包含的实际内容
	 */
	@Override
	public boolean parseXML(String xml) {
		boolean ret = false;
		try {
			ret = parsePublicXML(xml);

		} catch (Exception e) {

			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			// The header parse threw, so the body is never read and the fields keep their earlier
			// values.
			return false;
		}
		if (ret) {
			try {
				Document doc = getDocument(xml);
				Element root = doc.getDocumentElement();
				NodeList rootNodeList = root.getElementsByTagName("Data");
				for (int i = 0; i < rootNodeList.getLength(); i++) {
					Element childElement = (Element) rootNodeList.item(i);
					// When there are several Data elements, each one overwrites Count, so the last
					// one wins.
					Count = getNodeValue(childElement, "Count");
				}

				// A fresh list is made on every parse, so calling parseXML twice does not append
				// to the earlier items.
				dataLists = new ArrayList<MsgItem>();
				// getElementsByTagName searches all descendants, so Item elements at any depth are
				// collected in document order.
				NodeList nodelist = root.getElementsByTagName("Item");
				for (int i = 0; i < nodelist.getLength(); i++) {
					Element childElement = (Element) nodelist.item(i);
					MsgItem requiredData = new MsgItem();
					NodeList cNodeList = childElement.getChildNodes();
					for (int j = 0; j < cNodeList.getLength(); j++) {
						Node childNode = cNodeList.item(j);
						// 跳过文本等非元素节点
						if (childNode.getNodeType() != Node.ELEMENT_NODE) {
							continue;
						}
						Element dChildElement = (Element) childNode;
						// Only the first child supplies the value; an empty element such as
						// <Title/> has no child, so its setter is not called.
						Node node = dChildElement.getFirstChild();
						if (dChildElement.getNodeType() == Element.ELEMENT_NODE
								&& node != null) {
							if ("Id".equals(dChildElement.getNodeName())) {
								requiredData.setId(node.getNodeValue());
							} else if ("LinkType".equals(dChildElement
									.getNodeName())) {
								requiredData.setLinkType(node.getNodeValue());
							} else if ("Link".equals(dChildElement.getNodeName())) {
								requiredData.setLink(node.getNodeValue());
							} else if ("Title".equals(dChildElement
									.getNodeName())) {
								requiredData.setTitle(node.getNodeValue());
							} else if ("Introduction".equals(dChildElement
									.getNodeName())) {
								requiredData.setIntroduction(node.getNodeValue());
							} else if ("Usertype".equals(dChildElement
									.getNodeName())) {
								requiredData.setUsertype(node.getNodeValue());
							} else if ("ImageUrl".equals(dChildElement
									.getNodeName())) {
								requiredData.setImageUrl(node.getNodeValue());
							} else if ("IconUrl".equals(dChildElement
									.getNodeName())) {
								requiredData.setIconUrl(node.getNodeValue());
							} else if ("News".equals(dChildElement
									.getNodeName())) {
								requiredData.setNews(node.getNodeValue());
							} 
						}
					}
					// Every Item element adds one entry, even when none of its children were
					// recognised.
					dataLists.add(requiredData);
				}
				// Success needs result code exactly "0000"; for any other code this method leaves
				// isSuccess unchanged.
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
		return ret;
	}

	public int getCount() {
		int total = 0;
		try {
			// For "12" this gives 12. For null or non-numeric text such as "abc", the exception is
			// caught, the stack trace is printed and 0 is returned.
			total = Integer.valueOf(Count);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return total;
	}

	@Override
	public String toString() {
		return "GetMessageListResponse [Count=" + Count + ", dataLists="
				+ dataLists + "]";
	}

}

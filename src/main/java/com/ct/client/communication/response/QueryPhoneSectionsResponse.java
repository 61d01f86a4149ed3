/*
 * Collects phone-number section strings from a reply. For each Sections element it walks the
 * direct child elements and adds the first-child value of each one named Section to the sections
 * list. As in the other responses, the header must pass parsePublicXML, and success is set only
 * for result code "0000".
 */
package com.ct.client.communication.response;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 目的：查询号段
 */
public class QueryPhoneSectionsResponse extends Response {

	/**
	 * Created at construction and only ever added to, so calling parseXML twice on one instance
	 * puts the second reply's sections after the first.
	 */
	public List<String> sections = new ArrayList<String>();

	@Override
	public boolean parseXML(String xml) {
		boolean isLegal = false;
		try {
			isLegal = parsePublicXML(xml);
		} catch (Exception e) {
			super.setIsSuccess(false);
			super.setResultCode("002");
			// 添加缺省解析失败
			super.setResultDesc("解析失败");
			return false;
		}
		if (isLegal) {
			try {
				Document document = getDocument(xml);
				Element rootElm = document.getDocumentElement();
				NodeList phoneSectionsNodeList = rootElm.getElementsByTagName("Sections");
				String countStr = "";
				for (int i = 0; i < phoneSectionsNodeList.getLength(); i++) {
					Element e = (Element) phoneSectionsNodeList.item(i);
					NodeList childList = e.getChildNodes();
					// countStr is appended once per Section element with a first child, so each
					// such Section adds its own text and other child nodes add nothing.
					for (int n = 0; n < childList.getLength(); n++) {// 判斷element下子节点是一个节点為元素节点
						// This element-type check skips the text and whitespace nodes between
						// tags.
						if (childList.item(n).getNodeType() == Node.ELEMENT_NODE) {
							Element current = (Element) childList.item(n);
							Node textNode = current.getFirstChild();

							Node tempNode = current;
							// A Section with no child node, such as an empty <Section/>, is
							// skipped. Any other child element whose name is not Section is
							// ignored.
							if (null != textNode && "Section".equals(tempNode.getNodeName())) {
								countStr = textNode.getNodeValue();
								sections.add(countStr);
							}
						}
					}
				}

				if (getResultCode().equals("0000")) {
					super.setIsSuccess(true);
				}
			} catch (Exception ex) {
				super.setIsSuccess(false);
				super.setResultCode("002");
				// 添加缺省解析失败
				super.setResultDesc("解析失败");
			}
		}
		return isLegal;
	}

	@Override
	public String toString() {
		return "QueryPhoneSectionsResponse [sections=" + sections + "]";
	}

}

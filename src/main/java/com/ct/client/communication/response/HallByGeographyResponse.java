/*
 * Turns the reply XML into a list of HallsItem. parsePublicXML handles the shared result fields
 * first. Only when it returns true is the document read again, and each HallsItem element becomes
 * one item filled from its child elements by tag name. An exception in either stage sets result
 * code "002", the failure description and isSuccess false.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.HallsItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HallByGeographyResponse extends Response {

	/**
	 * Stays null when parsePublicXML throws or returns false, and getHalls then returns null.
	 */
	private List<HallsItem> halls;// 当前页记录

	@Override
	public boolean parseXML(String xml) {
		boolean result = false;

		try {
			result = parsePublicXML(xml);
		} catch (Exception e1) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}
		
		if (!result) {
			return result;
		}
		
		try {
			Document dataDoc = getDocument(xml);
			Element root = dataDoc.getDocumentElement();

			halls = new ArrayList<HallsItem>();
			// getElementsByTagName searches all descendants in document order, so nested HallsItem
			// elements also add entries. If there are none, the result is an empty list.
			NodeList list = root.getElementsByTagName("HallsItem");
			for (int i = 0; i < list.getLength(); i++) {
				Element divNode = (Element) list.item(i);
				HallsItem module = new HallsItem();
				NodeList childNodes = divNode.getChildNodes();
				for (int j = 0; j < childNodes.getLength(); j++) {
					Node fieldNode = childNodes.item(j);
					// Only element children that have a first child are read, using that child's
					// node value. <Name>abc</Name> gives "abc", an empty <Name/> is skipped, a
					// first child that is itself an element yields null, and unknown tags are
					// ignored.
					Node node = fieldNode.getFirstChild();
					if (fieldNode.getNodeType() == Node.ELEMENT_NODE
							&& node != null) {
						if ("Province".equals(fieldNode.getNodeName())) {
							module.setProvince(node.getNodeValue());
						} else if ("City".equals(fieldNode.getNodeName())) {
							module.setCity(node.getNodeValue());
						} else if ("Area".equals(fieldNode.getNodeName())) {
							module.setArea(node.getNodeValue());
						} else if ("Name".equals(fieldNode.getNodeName())) {
							module.setName(node.getNodeValue());
						} else if ("PhoneNumber".equals(fieldNode.getNodeName())) {
							module.setPhoneNumber(node.getNodeValue());
						} else if ("Address".equals(fieldNode.getNodeName())) {
							module.setAddress(node.getNodeValue());
						} else if ("Longitude".equals(fieldNode.getNodeName())) {
							module.setLongitude(node.getNodeValue());
						} else if ("Latitude".equals(fieldNode.getNodeName())) {
							module.setLatitude(node.getNodeValue());
						}
					}
				}
				halls.add(module);
			}
			this.setHalls(halls);
			
			// isSuccess becomes true only for result code "0000". A null result code throws here
			// and lands in the catch.
			if (getResultCode().equals("0000")) {
				setIsSuccess(true);
			}
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
		}
		
		// Returns parsePublicXML's result, so it can be true even when the list stage set "002".
		// isSuccess distinguishes the two cases.
		return result;
	}

	public List<HallsItem> getHalls() {
		return halls;
	}

	public void setHalls(List<HallsItem> halls) {
		this.halls = halls;
	}

	@Override
	public String toString() {
		return "HallInfoResponse [halls=" + halls + "]";
	}
}

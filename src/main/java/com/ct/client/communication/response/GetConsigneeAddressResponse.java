/*
 * Reads a consignee address list. After parsePublicXML accepts the common fields, every Item
 * element becomes one GetConsigneeAddressItem, filled by matching its child element names. Unlike
 * the getNodeValue-based responses, it walks child nodes directly and takes each element's first
 * child value. Success needs result code 0000, and any exception records code 002 with 解析失败.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.GetConsigneeAddressItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GetConsigneeAddressResponse extends Response {

	/**
	 * Holds the addresses from the last parse. A fresh list is made on each parse that gets this
	 * far, so repeated calls do not append to old results.
	 */
	public List<GetConsigneeAddressItem> items = new ArrayList<GetConsigneeAddressItem>();

	@Override
	public boolean parseXML(String result) {
		boolean flag;
		try {
			flag = parsePublicXML(result);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}
		if (flag) {
			try {
				Document document = getDocument(result);
				Element root = document.getDocumentElement();
				// Made before the loop, so if an exception stops the loop, items keeps the
				// addresses built up to that point.
				items = new ArrayList<GetConsigneeAddressItem>();

				// Matches Item elements at any depth in document order, so an Item nested inside
				// another Item would also become an entry.
				NodeList nodeList = root.getElementsByTagName("Item");
				for (int i = 0; i < nodeList.getLength(); i++) {
					Element item = (Element) nodeList.item(i);
					GetConsigneeAddressItem infoItem = new GetConsigneeAddressItem();
					// Child nodes include whitespace text and other non-element nodes; only
					// element nodes are used below.
					NodeList nodeCardList = item.getChildNodes();
					for (int j = 0; j < nodeCardList.getLength(); j++) {
						Node nodeCard = nodeCardList.item(j);
						// For an element holding only text, the first child is that text node, so
						// <CityName>X</CityName> gives X. An element with mixed content yields
						// only its first child's value.
						Node nodeText = nodeCard.getFirstChild();
						if (nodeCard.getNodeType() == Node.ELEMENT_NODE) {
							// An empty element such as <PostCode/> has no child and is skipped,
							// leaving that field unset by this loop.
							if (nodeText == null) {
								continue;
							}
							// Names are matched case-sensitively. Unknown names are ignored, and a
							// repeated name keeps its last value.
							if ("CusMobile".equals(nodeCard.getNodeName())) {
								infoItem.CusMobile = nodeText.getNodeValue();
							} else if ("CityName".equals(nodeCard.getNodeName())) {
								infoItem.CityName = nodeText.getNodeValue();
							} else if ("PostCode".equals(nodeCard.getNodeName())) {
								infoItem.PostCode = nodeText.getNodeValue();
							} else if ("ProvinceName".equals(nodeCard
									.getNodeName())) {
								infoItem.ProvinceName = nodeText.getNodeValue();
							} else if ("AddressId".equals(nodeCard.getNodeName())) {
								infoItem.AddressId = nodeText.getNodeValue();
							} else if ("UserType".equals(nodeCard.getNodeName())) {
								infoItem.UserType = nodeText.getNodeValue();
							} else if ("City".equals(nodeCard.getNodeName())) {
								infoItem.City = nodeText.getNodeValue();
							} else if ("CountyName".equals(nodeCard
									.getNodeName())) {
								infoItem.CountyName = nodeText.getNodeValue();
							} else if ("CusEmail".equals(nodeCard.getNodeName())) {
								infoItem.CusEmail = nodeText.getNodeValue();
							} else if ("CusTelnum".equals(nodeCard.getNodeName())) {
								infoItem.CusTelnum = nodeText.getNodeValue();
							} else if ("County".equals(nodeCard.getNodeName())) {
								infoItem.County = nodeText.getNodeValue();
							} else if ("Address".equals(nodeCard.getNodeName())) {
								infoItem.Address = nodeText.getNodeValue();
							} else if ("UserId".equals(nodeCard.getNodeName())) {
								infoItem.UserId = nodeText.getNodeValue();
							} else if ("IfDefault".equals(nodeCard.getNodeName())) {
								infoItem.IfDefault = nodeText.getNodeValue();
							} else if ("Province".equals(nodeCard.getNodeName())) {
								infoItem.Province = nodeText.getNodeValue();
							} else if ("UserName".equals(nodeCard.getNodeName())) {
								infoItem.UserName = nodeText.getNodeValue();
							} else if ("CusName".equals(nodeCard.getNodeName())) {
								infoItem.CusName = nodeText.getNodeValue();
							}
						}

					}
					// Every Item is added, even one with no recognized children.
					items.add(infoItem);

				}

				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
			}
		}
		return flag;
	}

	@Override
	public String toString() {
		return "GetConsigneeAddressResponse [items=" + items + "]";
	}

}

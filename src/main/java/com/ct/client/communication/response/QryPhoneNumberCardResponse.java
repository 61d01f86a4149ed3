/*
 * Turns an XML reply into a total count and a list of number-card items. parseXML first runs the
 * shared header parse from Response, and only when that returns true does it parse the XML again,
 * read TotalCount from Data elements and map each Item element's child tags onto one item object.
 * The success flag is set true only for result code 0000, and an exception at either stage marks
 * the response failed with code 002. getTotalCount and getItems read what parseXML leaves behind,
 * so they hold parsed values only after it has run.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.QryPhoneNumberCardItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * @ClassName: QryPhoneNumberCardResponse
 * @Description: 查询号卡详情
 */
public class QryPhoneNumberCardResponse extends Response {
	/**
	 * Raw text from the reply; "0" stands until a Data element supplies TotalCount, and
	 * getTotalCount turns it into an int.
	 */
	private String totalCount = "0";
	/**
	 * Null until parseXML gets past the header parse; each such pass builds a fresh list.
	 */
	private List<QryPhoneNumberCardItem> items;
	
	@Override
	public boolean parseXML(String xml) {
		boolean result;
		try {
			// A header that throws ends the call with code 002 before any body is read.
			result = super.parsePublicXML(xml);
		} catch (Exception e) {
			super.setIsSuccess(false);
			super.setResultCode("002");
			super.setResultDesc("解析失败");
			return false;
		}

		if (result) {
			try {
				Document doc = getDocument(xml);
				Element root = doc.getDocumentElement();
				NodeList nodeList = root.getElementsByTagName("Data");
				// With several Data elements each one overwrites totalCount, so the last one wins.
				for (int i = 0; i < nodeList.getLength(); i++) {
					Element element = (Element) nodeList.item(i); 
					this.totalCount = getNodeValue(element, "TotalCount");
				}
				
				items = new ArrayList<QryPhoneNumberCardItem>();
				// getElementsByTagName matches Item at any depth below the root, in document
				// order.
				nodeList = root.getElementsByTagName("Item");
				for (int i = 0; i < nodeList.getLength(); i++) {
					Element element = (Element) nodeList.item(i);
					QryPhoneNumberCardItem item = new QryPhoneNumberCardItem();
					NodeList nodes = element.getChildNodes();
					Node node;
					Element child;
					for (int ii = 0; ii < nodes.getLength(); ii++) {
						node = nodes.item(ii);
						// Whitespace text between tags is skipped here.
						if (node.getNodeType() != Node.ELEMENT_NODE)
							continue;
						child = (Element) nodes.item(ii);
						// Only the first child's value is read, so an empty tag such as <Status/>
						// has none and leaves that field unset.
						node = child.getFirstChild();
						if (node == null) {
							continue;
						}
						// Tag names not listed below are ignored.
						if("PhoneNumber".equals(child.getNodeName())) {
							item.setPhoneNumber(node.getNodeValue());
						} else if ("PrepayMent".equals(child.getNodeName())) {
							item.setPrepayMent(node.getNodeValue());
						} else if ("Status".equals(child.getNodeName())) {
							item.setStatus(node.getNodeValue());
						} else if ("MinAmount".equals(child.getNodeName())) {
							item.setMinAmount(node.getNodeValue());
						} else if ("SalesProdId".equals(child.getNodeName())) {
							item.setSalesProdId(node.getNodeValue());
						} else if ("Level".equals(child.getNodeName())) {
							item.setLevel(node.getNodeValue());
						} else if ("TipText".equals(child.getNodeName())) {
							item.setTipText(node.getNodeValue());
						} else if ("HlStart".equals(child.getNodeName())) {
							item.setHlStart(node.getNodeValue());
						} else if ("HlEnd".equals(child.getNodeName())) {
							item.setHlEnd(node.getNodeValue());
						} else if ("Province".equals(child.getNodeName())) {
							item.setProvince(node.getNodeValue());
						} else if ("City".equals(child.getNodeName())) {
							item.setCity(node.getNodeValue());
						} else if ("ProvinceCode".equals(child.getNodeName())) {
							item.setProvinceCode(node.getNodeValue());
						} else if ("CityCode".equals(child.getNodeName())) {
							item.setCityCode(node.getNodeValue());
						} else if ("SpecialOffers".equals(child.getNodeName())) {
							item.setSpecialOffers(node.getNodeValue());
						} else if ("TypeId".equals(child.getNodeName())) {
							item.setTypeId(node.getNodeValue());
						}
					}
					items.add(item);
				}
				
				// For any other code this method leaves the success flag as it was.
				if (getResultCode().equals("0000")) {
					super.setIsSuccess(true);
				}
			} catch (Exception e) {
				// The method still returns result, which is true here, so a body failure shows
				// only through the flag and code 002.
				super.setIsSuccess(false);
				super.setResultCode("002");
				super.setResultDesc("解析失败");
			}
		}
		return result;
	}

	public int getTotalCount() {
		try {
			// For example "25" gives 25, while null or "2a" throws and falls back to 0.
			return Integer.valueOf(this.totalCount);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
	
	public List<QryPhoneNumberCardItem> getItems() {
		return items;
	}

	@Override
	public String toString() {
		return "QryPhoneNumberInfoResponse [totalCount=" + totalCount + ", items=" + items + "]";
	}

}

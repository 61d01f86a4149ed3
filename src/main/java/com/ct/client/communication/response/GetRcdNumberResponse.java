/*
 * Parses a reply listing phone numbers into a total count and a list of QryNumByCnlItem.
 * TotalCount is taken from the Data elements. Each element named Items becomes one record, filled
 * from its recognised child elements. The body is read only after parsePublicXML returns true, and
 * result code 0000 marks success. Exceptions in the body set code 002 without printing a trace.
 * getTotalCount converts the stored count to an int.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.QryNumByCnlItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 根据渠道获取可办理的号码集合响应
 * 
 * 
 */
public class GetRcdNumberResponse extends Response {

	public String totalCount;

	public List<QryNumByCnlItem> items; // Item集合

	public GetRcdNumberResponse() {
		super();
		// totalCount starts as "0", so getTotalCount returns 0 when no Data element is parsed.
		totalCount = "0";
		items = new ArrayList<QryNumByCnlItem>();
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
			return false;
		}
		if (ret) {
			try {
				Document doc = getDocument(xml);
				Element root = doc.getDocumentElement();
				NodeList rootNodeList = root.getElementsByTagName("Data");
				for (int i = 0; i < rootNodeList.getLength(); i++) {
					Element childElement = (Element) rootNodeList.item(i);
					// When there are several Data elements, the last one's TotalCount wins.
					totalCount = getNodeValue(childElement, "TotalCount");
				}

				// The list is reset per parse so that earlier results are not kept.
				items = new ArrayList<QryNumByCnlItem>();
				// Records here come from elements named Items, not Item. Each Items element, at
				// any depth, yields one record.
				NodeList nodelist = root.getElementsByTagName("Items");
				for (int i = 0; i < nodelist.getLength(); i++) {
					Element childElement = (Element) nodelist.item(i);
					QryNumByCnlItem requiredData = new QryNumByCnlItem();
					NodeList cNodeList = childElement.getChildNodes();
					for (int j = 0; j < cNodeList.getLength(); j++) {
						Node childNode = cNodeList.item(j);
						// 跳过文本等非元素节点
						if (childNode.getNodeType() != Node.ELEMENT_NODE) {
							continue;
						}
						Element dChildElement = (Element) childNode;
						// The value is the first child's node value. An empty element has no
						// child, so its setter is not called.
						Node node = dChildElement.getFirstChild();
						if (dChildElement.getNodeType() == Element.ELEMENT_NODE
								&& node != null) {
							// Child names are matched case-sensitively; any unrecognised name is
							// ignored.
							if ("PhoneNumber".equals(dChildElement
									.getNodeName())) {
								requiredData.setPhoneNumber(node.getNodeValue());
							} else if ("PrepayMent".equals(dChildElement
									.getNodeName())) {
								requiredData.setPrepayMent(node.getNodeValue());
							} else if ("Status".equals(dChildElement
									.getNodeName())) {
								requiredData.setStatus(node.getNodeValue());
							} else if ("MinAmount".equals(dChildElement
									.getNodeName())) {
								requiredData.setMinAmount(node.getNodeValue());
							} else if ("SalesProdId".equals(dChildElement
									.getNodeName())) {
								requiredData.setSalesProdId(node.getNodeValue());
							} else if ("Level".equals(dChildElement
									.getNodeName())) {
								requiredData.setLevel(node.getNodeValue());
							} else if ("TipText".equals(dChildElement
									.getNodeName())) {
								requiredData.setTipText(node.getNodeValue());
							} else if ("HlStart".equals(dChildElement
									.getNodeName())) {
								requiredData.setHlStart(node.getNodeValue());
							} else if ("HlEnd".equals(dChildElement
									.getNodeName())) {
								requiredData.setHlEnd(node.getNodeValue());
							} else if ("Province".equals(dChildElement
									.getNodeName())) {
								requiredData.setProvince(node.getNodeValue());
							} else if ("City".equals(dChildElement
									.getNodeName())) {
								requiredData.setCity(node.getNodeValue());
							} else if ("ProvinceCode".equals(dChildElement
									.getNodeName())) {
								requiredData.setProvinceCode(node.getNodeValue());
							} else if ("CityCode".equals(dChildElement
									.getNodeName())) {
								requiredData.setCityCode(node.getNodeValue());
							} else if ("SpecialOffers".equals(dChildElement
									.getNodeName())) {
								requiredData.setSpecialOffers(node.getNodeValue());
							} else if ("TypeId".equals(dChildElement
									.getNodeName())) {
								requiredData.setTypeId(node.getNodeValue());
							}
						}
					}
					// Each Items element adds exactly one record, even if none of its children
					// matched.
					items.add(requiredData);
				}
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				// No stack trace is printed here, so the failure shows only through code 002 and
				// the description.
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
			}
		}
		return ret;
	}

	public int getTotalCount() {
		int totalnum = 0;
		try {
			// For "25" this gives 25. For null or "" the exception is caught, its trace is printed
			// and 0 is returned.
			totalnum = Integer.valueOf(totalCount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return totalnum;
	}

	@Override
	public String toString() {
		return "QryPhoneNumberInfoResponse [totalCount=" + totalCount
				+ ", items=" + items + "]";
	}

}

/*
 * Parses a phone-number detail reply into a total count and a list of QryPhoneNumberInfoItem
 * records. After the parent's header parse succeeds, the body is read as a DOM. Data elements
 * supply TotalCount, and each Items element becomes one record built from its direct children.
 * Child tags not listed, and tags with no content, leave the record's field at its default.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.QryPhoneNumberInfoItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 号码详情
 */
public class QryPhoneNumberInfoResponse extends Response {
	/** 记录总数 */
	private String totalCount = "0";

	/** 号码信息列表 */
	private List<QryPhoneNumberInfoItem> items;

	@Override
	public boolean parseXML(String result) {

		// Returned as is; failures in the body parse show only through the result code and success
		// flag.
		boolean isSuccess = false;

		try {
			isSuccess = parsePublicXML(result);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}

		if (isSuccess) {
			try {
				Document domRoot = getDocument(result);
				Element document_root = domRoot.getDocumentElement();

				NodeList parentNodes = document_root.getElementsByTagName("Data");
				for (int i = 0; i < parentNodes.getLength(); i++) {
					Element place = (Element) parentNodes.item(i);
					totalCount = getNodeValue(place, "TotalCount");
				}

				items = new ArrayList<QryPhoneNumberInfoItem>();
				// Items is matched at any depth, so nested Items elements would each add a record
				// too.
				parentNodes = document_root.getElementsByTagName("Items");
				for (int i = 0; i < parentNodes.getLength(); i++) {
					Element place = (Element) parentNodes.item(i);
					QryPhoneNumberInfoItem item_list = new QryPhoneNumberInfoItem();
					NodeList nl = place.getChildNodes();
					for (int j = 0; j < nl.getLength(); j++) {
						// Non-element children such as whitespace text are skipped here, which
						// keeps the cast below from failing.
						if (nl.item(j).getNodeType() != Node.ELEMENT_NODE) {
							continue;
						}
						Element e = (Element) nl.item(j);
						// Only the first child's value is read, so <City>X</City> gives "X", while
						// an element whose first child is another element gives null.
						Node n = e.getFirstChild();
						if (e.getNodeType() == Node.ELEMENT_NODE && n != null) {
							if ("PhoneNumber".equals(e.getNodeName())) {
								item_list.phoneNumber = n.getNodeValue();
							} else if ("Province".equals(e.getNodeName())) {
								item_list.province = n.getNodeValue();
							} else if ("City".equals(e.getNodeName())) {
								item_list.city = n.getNodeValue();
							} else if ("PrepayMent".equals(e.getNodeName())) {
								item_list.prepayMent = n.getNodeValue();
							} else if ("Level".equals(e.getNodeName())) {
								item_list.level = n.getNodeValue();
							} else if ("SalesProdId".equals(e.getNodeName())) {
								item_list.salesProdId = n.getNodeValue();
							}
						}
					}
					// Added even when no child matched, so a bare Items element still yields an
					// all-default record.
					items.add(item_list);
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
		return isSuccess;
	}

	/**
	 * Text "7" gives 7; anything Integer.valueOf rejects, null included, gives 0.
	 */
	public int getTotalCount() {
		int valCount = 0;
		try {
			valCount = Integer.valueOf(totalCount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return valCount;
	}

	public List<QryPhoneNumberInfoItem> getItems() {
		return items;
	}

	@Override
	public String toString() {
		return "QryPhoneNumberInfoResponse [totalCount=" + totalCount
				+ ", items=" + items + "]";
	}
}

/*
 * Parses a product-list XML reply into a total count and a list of QrySalesProductList models, one
 * per List element. parseXML reads TotalCount from each Data element, and the last one wins. It
 * then walks the direct child elements of each List element and maps eight known tag names onto
 * the model's fields, ignoring any other tag. getTotalCount converts the stored text to an int and
 * falls back to 0 when it cannot.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.QrySalesProductList;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class QrySalesProductListResponse extends Response {

	/**
	 * Stays null until the body parse reaches its creation, so it is still null after a header
	 * failure or if getDocument throws.
	 */
	private List<QrySalesProductList> dataList;

	/**
	 * Holds the raw text. It starts as "0" so that getTotalCount yields 0 when no Data element is
	 * present.
	 */
	private String totalCount = "0";

	@Override
	public boolean parseXML(String xml) {

		try {
			if (!parsePublicXML(xml))
				return false;
		} catch (Exception e) {
			this.setIsSuccess(false);
			this.setResultCode("002");
			this.setResultDesc("\u89e3\u6790\u5931\u8d25");
			return false;
		}

		try {
			Document doc = getDocument(xml);
			Element root = doc.getDocumentElement();

			NodeList DataList = root.getElementsByTagName("Data");
			for (int i = 0; i < DataList.getLength(); i++) {
				Element data = (Element) DataList.item(i);
				this.totalCount = getNodeValue(data, "TotalCount");
			}

			// A new list is made on each call, so parsing twice does not add to the entries of the
			// earlier parse.
			dataList = new ArrayList<QrySalesProductList>();
			NodeList promDataListList = root.getElementsByTagName("List");

			for (int i = 0; i < promDataListList.getLength(); ++i) {
				Element promElement = (Element) promDataListList.item(i);
				QrySalesProductList qrySalesProductList = new QrySalesProductList();

				NodeList List = promElement.getChildNodes();

				// Only element children that have a first child are read. Whitespace text nodes
				// and empty tags such as <Price/> are skipped, which leaves that model field at
				// its default.
				for (int j = 0; j < List.getLength(); j++) {
					if (List.item(j).getNodeType() != Node.ELEMENT_NODE) {
						continue;
					}
					Element elem = (Element) List.item(j);
					Node node = elem.getFirstChild();

					if (elem.getNodeType() != Element.ELEMENT_NODE
							|| node == null) {
						continue;
					}

					// For <Name>abc</Name> the value is "abc". If the first child is itself an
					// element, the value is null.
					String value = node.getNodeValue();
					if ("Price".equals(elem
							.getNodeName())) {
						qrySalesProductList.price = value;
					} else if ("AbType".equals(elem
							.getNodeName())) {
						qrySalesProductList.abType = value;
					} else if ("StockStatus".equals(elem
							.getNodeName())) {
						qrySalesProductList.stockStatus = value;
					} else if ("IconUrl".equals(elem
							.getNodeName())) {
						qrySalesProductList.iconUrl = value;
					} else if ("Name".equals(elem
							.getNodeName())) {
						qrySalesProductList.name = value;
					} else if ("Code".equals(elem
							.getNodeName())) {
						qrySalesProductList.code = value;
					} else if ("SalesProdType"
							.equals(elem.getNodeName())) {
						qrySalesProductList.salesProdType = value;
					} else if ("SalesProdId".equals(elem
							.getNodeName())) {
						qrySalesProductList.salesProdId = value;
					}
				}
				// Each List element adds one entry, even when none of its tags matched.
				dataList.add(qrySalesProductList);
			}
			if (getResultCode().equals("0000"))
				this.setIsSuccess(true);
		} catch (Exception e) {
			this.setIsSuccess(false);
			this.setResultCode("002");
			this.setResultDesc("\u89e3\u6790\u5931\u8d25");
		}

		return true;
	}

	public List<QrySalesProductList> getDataList() {
		return dataList;
	}
	
	/**
	 * For example, totalCount "25" gives 25. A value of "abc" or null prints a stack trace and
	 * gives 0.
	 */
	public int getTotalCount() {
		int count =0;
		try {
			count = Integer.valueOf(totalCount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public String toString() {
		return "QrySalesProductListResponse [dataList=" + dataList
				+ ", totalCount=" + totalCount + "]";
	}

	
}

/*
 * Parses a product image reply into a list of QrySalesProductAlbumList records, one per List
 * element, each holding Default and Url values. The parent's header parse runs first, and the body
 * is read only when it reports success.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.QrySalesProductAlbumList;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 商品图片列表
 */
public class QrySalesProductAlbumResponse extends Response {
	private List<QrySalesProductAlbumList> dataList;
	
	@Override
	public boolean parseXML(String result) {
		// Returned unchanged; a body failure only sets code "002" and the failed flag on the
		// object.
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
				
				dataList = new ArrayList<QrySalesProductAlbumList>();

				// List elements are matched at any depth, in document order.
				NodeList parentNodes = document_root.getElementsByTagName("List");
				for (int i = 0; i < parentNodes.getLength(); i++) {
					Element place = (Element) parentNodes.item(i);
					QrySalesProductAlbumList data = new QrySalesProductAlbumList();

					NodeList nl = place.getChildNodes();
					for (int j = 0; j < nl.getLength(); j++) {
						Node child = nl.item(j);
						// Non-element children are skipped, so the cast below holds.
						if (child.getNodeType() != Node.ELEMENT_NODE) {
							continue;
						}
						Element e = (Element) child;
						// Only the first child's text is stored; <Url/> with no content is skipped
						// and leaves url unset.
						Node n = e.getFirstChild();
						if (e.getNodeType() == Node.ELEMENT_NODE && n != null) {
							if ("Default".equals(e.getNodeName())) {
								data.Default = n.getNodeValue();
							} else if ("Url".equals(e.getNodeName())) {
								data.url = n.getNodeValue();
							} 
						}
					}
					// Added even when neither Default nor Url was present, leaving both fields at
					// their defaults.
					dataList.add(data);
				}
				// Only result code "0000" sets the success flag to true.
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
	 * Returns the live list, or null if no body parse has run.
	 */
	public List<QrySalesProductAlbumList> getDataList() {
		return dataList;
	}

	@Override
	public String toString() {
		return "QrySalesProductAlbumResponse [dataList=" + dataList + "]";
	}
}

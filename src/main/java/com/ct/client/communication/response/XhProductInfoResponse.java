/*
 * Turns a product-info XML reply into a three-level tree. Each Tctype element becomes an
 * XhProductInfoTctypeItem holding its Tcmx items, and each Tcmx item holds its Kxb items. parseXML
 * runs the shared parsePublicXML step first and walks the DOM only when that step returns true. An
 * exception in either stage sets isSuccess false, result code "002" and a fixed description. The
 * returned boolean is the parsePublicXML result, so a failure during the tree walk still returns
 * true while the result fields report failure.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.XhProductInfoTctypeItem;
import com.ct.client.communication.response.model.XhProductInfoTctypeTcmxItem;
import com.ct.client.communication.response.model.XhProductInfoTctypeTcmxKxbItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XhProductInfoResponse extends Response {
	/**
	 * Stays null until a parseXML call gets past parsePublicXML, and each such call replaces it
	 * with a fresh list, so readers must check for null first.
	 */
	public List<XhProductInfoTctypeItem> tctypes = null;

	@Override
	public boolean parseXML(String xml) {
		boolean dealXmlResult = false;
		try {
			dealXmlResult = parsePublicXML(xml);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}
		if (dealXmlResult) {
			try {
				// getDocument is called again on the same string to reach the root element for the
				// typed fields.
				Element root = getDocument(xml).getDocumentElement();
				tctypes = new ArrayList<XhProductInfoTctypeItem>();
				// getElementsByTagName matches descendants at any depth in document order, so
				// Tctype elements anywhere under the root are collected, not only direct children.
				NodeList tctypeList = root.getElementsByTagName("Tctype");
				for (int k = 0; k < tctypeList.getLength(); k++) {
					XhProductInfoTctypeItem tctype = new XhProductInfoTctypeItem();
					Element element = (Element) tctypeList.item(k);
					tctype.tcTypeId = getNodeValue(element, "TcTypeId");
					tctype.tcTypeName = getNodeValue(element, "TcTypeName");

					List<XhProductInfoTctypeTcmxItem> tcmxList = new ArrayList<XhProductInfoTctypeTcmxItem>();
					// The search is scoped to the current Tctype element, so each Tcmx item is
					// attached to the Tctype that encloses it.
					NodeList tcmxListEle = element.getElementsByTagName("Tcmx");
					for (int j = 0; j < tcmxListEle.getLength(); j++) {
						XhProductInfoTctypeTcmxItem tcmx = new XhProductInfoTctypeTcmxItem();
						Element ele = (Element) tcmxListEle.item(j);
						tcmx.tcMxname = getNodeValue(ele, "TcMxName");
						tcmx.tcMxId = getNodeValue(ele, "TcMxId");
						tcmx.tcMxPrice = getNodeValue(ele, "TcMxPrice");
						tcmx.yy = getNodeValue(ele, "Yy");
						tcmx.ll = getNodeValue(ele, "Ll");
						tcmx.dx = getNodeValue(ele, "Dx");
						tcmx.cx = getNodeValue(ele, "Cx");
						tcmx.wifisc = getNodeValue(ele, "Wifisc");
						tcmx.prodCode = getNodeValue(ele, "ProdCode");
						tcmx.prodNbr = getNodeValue(ele, "ProdNbr");
						tcmx.tsSpName = getNodeValue(ele, "TsSpName");
						List<XhProductInfoTctypeTcmxKxbItem> kxbList = new ArrayList<XhProductInfoTctypeTcmxKxbItem>();
						// The search is scoped to the current Tcmx element, so a Tcmx with no Kxb
						// descendants gets an empty list rather than null.
						NodeList listEle = ele.getElementsByTagName("Kxb");
						for (int i = 0; i < listEle.getLength(); i++) {
							XhProductInfoTctypeTcmxKxbItem item = new XhProductInfoTctypeTcmxKxbItem();
							Element e = (Element) listEle.item(i);
							item.id = getNodeValue(e, "Id");
							item.code = getNodeValue(e, "Code");
							item.name = getNodeValue(e, "Name");
							item.description = getNodeValue(e, "Description");
							item.type = getNodeValue(e, "Type");
							kxbList.add(item);
						}
						tcmx.kxbs = kxbList;
						tcmxList.add(tcmx);

					}
					tctype.tcmxs = tcmxList;
					tctypes.add(tctype);

				}
				// isSuccess becomes true only for result code "0000"; any other code leaves it
				// unchanged, and a null code throws into the catch below.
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

		return dealXmlResult;
	}

	@Override
	public String toString() {
		return "XhProductInfoResponse [tctypes=" + tctypes + "]";
	}
}

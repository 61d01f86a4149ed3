/*
 * Parses a product query reply into a list of ResultInfo records, one per ResultInfo element at
 * any depth. The parent's header parse runs first and decides the return value; if it throws, the
 * code is set to "002" and false is returned. On a successful header, the body is read again as a
 * DOM. The direct children of each ResultInfo are matched by tag name into its fields, and unknown
 * or empty tags are ignored.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.ResultInfo;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 产品信息列表
 */
public class QryProductInfoResponse extends Response {

	/** 查询返回信息 */
	private List<ResultInfo> resultInfoList;

	@Override
	public boolean parseXML(String result) {
		// Stays the header result; the body catch below does not change it.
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
				// Made before the lookup, so a reply with no ResultInfo elements gives an empty
				// list.
				resultInfoList = new ArrayList<ResultInfo>();

				NodeList parentNodes = document_root.getElementsByTagName("ResultInfo");

				for (int i = 0; i < parentNodes.getLength(); i++) {
					Element place = (Element) parentNodes.item(i);
					ResultInfo resultInfo = new ResultInfo();

					NodeList nl = place.getChildNodes();
					for (int j = 0; j < nl.getLength(); j++) {
						// Skips non-element children such as whitespace text, so only elements
						// reach the cast on the next line.
						if (nl.item(j).getNodeType() != Node.ELEMENT_NODE) {
							continue;
						}
						Element e = (Element) nl.item(j);
						// For <Status>1</Status>, n is the text node and its value "1" is stored;
						// an empty <Status/> has no child and leaves status unset.
						Node n = e.getFirstChild();
						if (e.getNodeType() == Node.ELEMENT_NODE && n != null) {
							if ("VProductId".equals(e.getNodeName())) {
								resultInfo.vProductId = n.getNodeValue();
							} else if ("VProductName".equals(e.getNodeName())) {
								resultInfo.vProductName = n.getNodeValue();
							} else if ("SPID".equals(e.getNodeName())) {
								resultInfo.sPID = n.getNodeValue();
							} else if ("SPName".equals(e.getNodeName())) {
								resultInfo.sPName = n.getNodeValue();
							} else if ("ProductOfferId"
									.equals(e.getNodeName())) {
								resultInfo.productOfferId = n.getNodeValue();
							} else if ("ProductOfferName"
									.equals(e.getNodeName())) {
								resultInfo.productOfferName = n.getNodeValue();
							} else if ("ChargingPolicyCN"
									.equals(e.getNodeName())) {
								resultInfo.chargingPolicyCN = n.getNodeValue();
							} else if ("ProductOfferType" .equals(e.getNodeName())) {
								resultInfo.productOfferType = n.getNodeValue();
							} else if ("Status".equals(e.getNodeName())) {
								resultInfo.status = n.getNodeValue();
							} else if ("SubscribeTime" .equals(e.getNodeName())) {
								resultInfo.subscribeTime = n.getNodeValue();
							} else if ("EffDate".equals(e.getNodeName())) {
								resultInfo.effDate = n.getNodeValue();
							} else if ("ExpDate".equals(e.getNodeName())) {
								resultInfo.expDate = n.getNodeValue();
							}
						}

					}
					// Every ResultInfo element is added, even one whose children matched none of
					// the tags.
					resultInfoList.add(resultInfo);

				}
				// Only "0000" marks the object successful; other codes keep the flag from the
				// header parse.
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
	 * Null until a body parse starts; after that, the live list rather than a copy.
	 */
	public List<ResultInfo> getResultInfoList() {
		return resultInfoList;
	}
	
	@Override
	public String toString() {
		return "QryProductInfoResponse [resultInfoList=" + resultInfoList + "]";
	}
}

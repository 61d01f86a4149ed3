/*
 * Turns a response XML string into a list of ResultInfo records, one per ResultInfo element. The
 * shared header is read first by parsePublicXML from the Response base class, and its boolean
 * result decides whether the body is read at all. The body pass rebuilds resultInfoList from
 * scratch and matches each record's child elements by tag name onto its fields. Success is flagged
 * only when the result code equals "0000". An exception in either pass sets code "002" with a
 * failure description.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.ResultInfo;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ProductOfferAddInfoResponse extends Response {

	/**
	 * Replaced by a new list on each body parse, so a reference taken before parseXML keeps the
	 * old contents.
	 */
	public List<ResultInfo> resultInfoList = new ArrayList<ResultInfo>();
	
	@Override
	public boolean parseXML(String xml) {
		boolean result = false;
		
		try {
			result = parsePublicXML(xml);
			
			if (getResultCode().equals("0000")) {
				setIsSuccess(true);
			} 
			
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			// Returning here skips the body pass, so resultInfoList keeps whatever it held before.
			return false;
		}
		
		if(result) {
			try {
				Element rootElement = getDocument(xml).getDocumentElement();
				
				resultInfoList = new ArrayList<ResultInfo>();
				// getElementsByTagName searches all descendants, so a ResultInfo element at any
				// depth under the root becomes its own entry.
				NodeList dataList = rootElement.getElementsByTagName("ResultInfo");

				for (int i = 0; i < dataList.getLength(); i++) {
					Element detailElement = (Element) dataList.item(i);
					
					ResultInfo resultInfo = new ResultInfo();

					NodeList nodeList = detailElement.getChildNodes();

					for (int j = 0; j < nodeList.getLength(); j++) {
						// skip text and other non-element children before casting
						if (nodeList.item(j).getNodeType() != Node.ELEMENT_NODE) {
							continue;
						}
						Element subDetailElement = (Element) nodeList.item(j);
						Node node = subDetailElement.getFirstChild();
						// An element with no child, such as an empty Status, leaves the matching
						// field as ResultInfo starts it. Tag names not listed below are ignored.
						if (node != null) {
							if ("VProductId".equals(subDetailElement.getNodeName())) {
								resultInfo.vProductId = node.getNodeValue();
							} else if ("VProductName".equals(subDetailElement.getNodeName())) {
								resultInfo.vProductName = node.getNodeValue();
							} else if ("SPID".equals(subDetailElement.getNodeName())) {
								resultInfo.sPID = node.getNodeValue();
							} else if ("SPName".equals(subDetailElement.getNodeName())) {
								resultInfo.sPName = node.getNodeValue();
							} else if ("ProductOfferId".equals(subDetailElement.getNodeName())) {
								resultInfo.productOfferId = node.getNodeValue();
							} else if ("ProductOfferName".equals(subDetailElement.getNodeName())) {
								resultInfo.productOfferName = node.getNodeValue();
							} else if ("ChargingPolicyCN".equals(subDetailElement.getNodeName())) {
								resultInfo.chargingPolicyCN = node.getNodeValue();
							} else if ("ProductOfferType".equals(subDetailElement.getNodeName())) {
								resultInfo.productOfferType = node.getNodeValue();
							} else if ("Status".equals(subDetailElement.getNodeName())) {
								resultInfo.status = node.getNodeValue();
							} else if ("SubscribeTime".equals(subDetailElement.getNodeName())) {
								resultInfo.subscribeTime = node.getNodeValue();
							} else if ("EffDate".equals(subDetailElement.getNodeName())) {
								resultInfo.effDate = node.getNodeValue();
							} else if ("ExpDate".equals(subDetailElement.getNodeName())) {
								resultInfo.expDate = node.getNodeValue();
							} 
						}
						
					}
					
					// Each ResultInfo element adds exactly one record, even when none of its
					// children matched a known name.
					resultInfoList.add(resultInfo);
				}
				
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				} 
				
			} catch (Exception e) {
				// Records added before the exception stay in the list, and the method still
				// returns true because result is not reset.
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
			}
		}
		
		return result;
	}

}

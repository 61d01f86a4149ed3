/*
 * Parses a broadband query response into a total count and one BroadbandInfo per Items element.
 * After parsePublicXML accepts the header, the Data element's TotalCount text is stored as a
 * string. Each Items element's children are then matched by name onto ComAddress, FibreFlag,
 * ComName and AreaId. getTotalCount turns the stored text into an int, with 0 as the fallback.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.BroadbandInfo;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class QryBroadbandInfoResponse extends Response {

	private String totalCount = "0";

	/**
	 * Replaced by a fresh list on each body parse, so a second call does not extend earlier
	 * results.
	 */
	public List<BroadbandInfo> dataLists = new ArrayList<BroadbandInfo>();

	@Override
	public boolean parseXML(String xml) {
		boolean result = false;
		try {
			result = parsePublicXML(xml);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}
		
		if (result) {
			try {
				Element rootElement = getDocument(xml).getDocumentElement();
				NodeList datas = rootElement.getElementsByTagName("Data");
				for (int i = 0; i < datas.getLength(); i++) {
					Element data = (Element) datas.item(i);
					totalCount = getNodeValue(data, "TotalCount");
					
				}
				dataLists = new ArrayList<BroadbandInfo>();
				// The tag read here is Items, and each Items element found at any depth becomes
				// one record.
				NodeList items = rootElement.getElementsByTagName("Items");
				for (int i = 0; i < items.getLength(); i++) {
					Element item = (Element) items.item(i);
					BroadbandInfo info = new BroadbandInfo();

					NodeList nodeList = item.getChildNodes();
					for (int j = 0; j < nodeList.getLength(); j++) {
						Node ik = (Node) nodeList.item(j);
						if (ik.getNodeType() == Node.ELEMENT_NODE) {
							Element subDetailElement = (Element) nodeList.item(j);
							Node node = subDetailElement.getFirstChild();

							// A child with no content, such as an empty ComName, is skipped and
							// leaves that field unset.
							if (node == null)
								continue;
							if ("ComAddress".equals(subDetailElement.getNodeName())) {
								info.ComAddress = node.getNodeValue();
							} else if ("FibreFlag".equals(subDetailElement.getNodeName())) {
								info.FibreFlag = node.getNodeValue();
							} else if ("ComName".equals(subDetailElement.getNodeName())) {
								info.ComName = node.getNodeValue();
							} else if ("AreaId".equals(subDetailElement.getNodeName())) {
								info.AreaId = node.getNodeValue();
							} 
						}

					}
					dataLists.add(info);
				}

				
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				} 
				
			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
				// Records added before the exception remain in dataLists, and the method still
				// returns true.
				e.printStackTrace();
			}
			
		}
		return result;
	}
	
	/**
	 * Returns 0 for text that Integer.valueOf rejects, for example "" or "3a". The text "7" gives
	 * 7.
	 */
	public int getTotalCount() {
		int count = 0;
		try {
			count = Integer.valueOf(totalCount);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return count;
	}

	@Override
	public String toString() {
		return "QryBroadbandInfoResponse [totalCount=" + totalCount + ", dataLists=" + dataLists + "]";
	}


	
	
}

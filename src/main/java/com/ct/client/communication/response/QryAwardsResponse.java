/*
 * Parses an awards query response into a total count, a total worth and one RecommendAwardsInfo
 * per Item element. Once parsePublicXML accepts the header, the Data element supplies TotalCount
 * and TotalWorth as strings. Each Item's element children are then matched by name onto the info
 * fields. totalCount stays text and is converted only when getTotalCount is called.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.RecommendAwardsInfo;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class QryAwardsResponse extends Response {

	/**
	 * Kept as the raw text from the XML, so a non-numeric value only shows up when getTotalCount
	 * converts it.
	 */
	private String totalCount = "0";
	public String totalWorth = "0";
	public List<RecommendAwardsInfo> dataLists = new ArrayList<RecommendAwardsInfo>();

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
				// With several Data elements, both totals come from the last one.
				for (int i = 0; i < datas.getLength(); i++) {
					Element data = (Element) datas.item(i);
					totalCount = getNodeValue(data, "TotalCount");
					totalWorth = getNodeValue(data, "TotalWorth");
				}
				dataLists = new ArrayList<RecommendAwardsInfo>();
				// Items are found anywhere under the root. Each one yields an entry even if none
				// of its children match a known name.
				NodeList items = rootElement.getElementsByTagName("Item");
				for (int i = 0; i < items.getLength(); i++) {
					Element item = (Element) items.item(i);
					RecommendAwardsInfo info = new RecommendAwardsInfo();
					NodeList nodeList = item.getChildNodes();
					for (int j = 0; j < nodeList.getLength(); j++) {
						Node ik = (Node) nodeList.item(j);
						if (ik.getNodeType() == Node.ELEMENT_NODE) {
							Element subDetailElement = (Element) nodeList.item(j);
							Node node = subDetailElement.getFirstChild();

							// An empty child element, such as an empty Award, leaves that field
							// unset instead of causing a null dereference.
							if (node == null)
								continue;
							if ("Id".equals(subDetailElement.getNodeName())) {
								info.Id = node.getNodeValue();
							} else if ("DownloadDate".equals(subDetailElement.getNodeName())) {
								info.DownloadDate = node.getNodeValue();
							} else if ("ActType".equals(subDetailElement.getNodeName())) {
								info.ActType = node.getNodeValue();
							} else if ("AwardType".equals(subDetailElement.getNodeName())) {
								info.AwardType = node.getNodeValue();
							} else if ("Award".equals(subDetailElement.getNodeName())) {
								info.Award = node.getNodeValue();
							} else if ("AwardQua".equals(subDetailElement.getNodeName())) {
								info.AwardQua = node.getNodeValue();
							} else if ("Worth".equals(subDetailElement.getNodeName())) {
								info.Worth = node.getNodeValue();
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
				// Entries added before the failure stay in dataLists, and the method still returns
				// true.
				e.printStackTrace();
			}
			
		}
		return result;
	}

	/**
	 * Falls back to 0 when the text is null or not an integer. Integer.valueOf throws, the stack
	 * trace is printed, and count keeps its initial 0. For "12" it returns 12.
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
		return "QryAwardsResponse [totalCount=" + totalCount + ", dataLists=" + dataLists + "]";
	}

	
	
}

/*
 * Reads a customer level plus a link type and link from a reply's Data element, once the shared
 * header has parsed; the three public fields hold the values.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Hgo4GLevelResponse extends Response {
	
	public String custLevel;
	public String linkType;
	public String link;

	@Override
	public boolean parseXML(String response) {
		boolean returnValue = false;
		try {
			returnValue = this.parsePublicXML(response);
		} catch (Exception e) {
			this.setIsSuccess(false);
			this.setResultCode("002"); //报文解析错误
			this.setResultDesc("解析失败");
			return false;
		}
		
		if(returnValue) {
			try {
				Document doc = getDocument(response);
				Element root = doc.getDocumentElement();
				
				NodeList dataList = root.getElementsByTagName("Data");
				// Each Data element overwrites all three fields, so the last one in document order
				// wins; with no Data they keep their earlier values, null on a new object.
				for(int i=0;i<dataList.getLength();i++) {
					Element dataItem = (Element)dataList.item(i);
					custLevel = this.getNodeValue(dataItem, "CustLevel");
					linkType = this.getNodeValue(dataItem, "LinkType");
					link = this.getNodeValue(dataItem, "Link");
				}
				
				if(this.getResultCode().equals("0000")) {
					this.setIsSuccess(true);
				}
			} catch (Exception e) {
				this.setIsSuccess(false);
				this.setResultCode("002"); //报文解析错误
				this.setResultDesc("解析失败");
			}
		}
		// Reflects the header parse only; a body failure shows in isSuccess and the result code.
		return returnValue;
	}

	@Override
	public String toString() {
		return "Hgo4GLevelResponse [custLevel=" + custLevel + ", linkType="
				+ linkType + ", link=" + link + "]";
	}

}

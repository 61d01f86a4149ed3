/*
 * Parses a traffic usage reply in two steps: the parent parser reads the shared header, then the
 * accumulated amount, used amount and unit id are read from the Data element. The success flag is
 * set only for result code 0000, and any parse exception records code 002.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 查询用户可用流量 实体类
 * 
 *
 */
public class QueryFlowInfoResponse extends Response {

	private String accAmount;// 累计量
	private String usedAmount;// 账户已使用量
	private String unitTypeId;// 累计量单位

	@Override
	public boolean parseXML(String xml) {
		boolean result = false;

		try {
			result = super.parsePublicXML(xml);
		} catch (Exception e1) {
			this.setIsSuccess(false);
			this.setResultCode("002");
			this.setResultDesc("解析失败");
			return false;
		}

		// A false header parse stops here and leaves all three fields null.
		if (result == false) {
			return result;
		}

		try {
			Document doc = this.getDocument(xml);
			Element rootNode = doc.getDocumentElement();

			// 取得数据节点
			NodeList dataNodes = rootNode.getElementsByTagName("Data");
			for (int i = 0; i < dataNodes.getLength(); i++) {
				Element dataElement = (Element) dataNodes.item(i);
				this.accAmount = super.getNodeValue(dataElement, "AccAmount");
				this.usedAmount = super.getNodeValue(dataElement, "UsedAmount");
				this.unitTypeId = super.getNodeValue(dataElement, "UnitTypeId");
			}

			if (this.getResultCode().equals("0000")) {
				this.setIsSuccess(true);
			}
		} catch (Exception exception) {
			this.setIsSuccess(false);
			this.setResultCode("002");
			this.setResultDesc("解析失败");
		}

		// Returns the header result even when the Data step threw; that failure shows only in the
		// success flag and code 002.
		return result;
	}

	public String getAccAmount() {
		return accAmount;
	}

	public String getUsedAmount() {
		return usedAmount;
	}

	public String getUnitTypeId() {
		return unitTypeId;
	}

	@Override
	public String toString() {
		return "QueryFlowInfoResponse [accAmount=" + accAmount
				+ ", usedAmount=" + usedAmount + ", unitTypeId=" + unitTypeId
				+ "]";
	}
}

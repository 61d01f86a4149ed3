/*
 * Parses a reply into eight string settings taken from the Data elements and a list of
 * GetVirtualNoItem built from the children of each Items element. The body is read only after
 * parsePublicXML returns true. Result code 0000 marks success. Exceptions set code 002 and print a
 * trace.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.GetVirtualNoItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * GetVirtualNo响应类
 * 
 * 
 */
public class GetVirtualNoResponse extends Response {

	public String phoneCount; // 获取号码个数
	public String isPalm; // 是否是掌上轻松合约号码
	public String virPhone; // 是否获取虚拟号码
	public String prefixPhoneNumber;
	public String prefixSMS; // 短信预存，虚拟密码短信前缀
	public String prefixCall; // 话费预存，虚拟密码短信前缀
	public String logOffRules; // 注销规则
	public String salesProdId; // 销售品ID
	public List<GetVirtualNoItem> dataLists; // Item集合

	public GetVirtualNoResponse() {
		// Instantiation
		phoneCount = "";
		// Every string field starts empty, so an unparsed response prints "" rather than null.
		isPalm = "";
		virPhone = "";
		prefixPhoneNumber = "";
		prefixSMS = "";
		prefixCall = "";
		logOffRules = "";
		salesProdId = "";
		dataLists = new ArrayList<GetVirtualNoItem>();
	}

	/**
	 * 根据String返回的XML信息 解析出XMl所包含的实际内容
	 */
	@Override
	public boolean parseXML(String xml) {
		boolean ret = false;
		try {
			ret = parsePublicXML(xml);

		} catch (Exception e) {

			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}
		if (ret) {
			try {
				Document doc = getDocument(xml);
				Element root = doc.getDocumentElement();
				NodeList rootNodeList = root.getElementsByTagName("Data");
				for (int i = 0; i < rootNodeList.getLength(); i++) {
					Element childElement = (Element) rootNodeList.item(i);
					// When there are several Data elements, each field takes the last one's value.
					phoneCount = getNodeValue(childElement, "PhoneCount");
					isPalm = getNodeValue(childElement, "IsPalm");
					virPhone = getNodeValue(childElement, "VirPhone");
					prefixPhoneNumber = getNodeValue(childElement, "PrefixPhoneNumber");
					prefixSMS = getNodeValue(childElement, "PrefixSMS");
					prefixCall = getNodeValue(childElement, "PrefixCall");
					logOffRules = getNodeValue(childElement, "LogOffRules");
					salesProdId = getNodeValue(childElement, "SalesProdId");
				}

				// The list is reset per parse, so repeated calls do not append to earlier results.
				dataLists = new ArrayList<GetVirtualNoItem>();
				NodeList nodelist = root.getElementsByTagName("Items");
				for (int i = 0; i < nodelist.getLength(); i++) {
					Element itemsElement = (Element) nodelist.item(i);
					NodeList ItemschildNode=itemsElement.getChildNodes();
					// An entry is added for every child element of each Items element; text
					// nodes add none. Only a child element named Item with a first child gets its
					// item value set; other entries are added as constructed.
					for(int j=0;j<ItemschildNode.getLength();j++){
						GetVirtualNoItem requiredData = new GetVirtualNoItem();
						// For <Items><Item>a</Item><Other>b</Other></Items> the list gains two
						// entries: one with item "a" and one whose item was never set.
						if (ItemschildNode.item(j).getNodeType() == Element.ELEMENT_NODE) {
							Element childElement = (Element) ItemschildNode
									.item(j);
							Node node = childElement.getFirstChild();
							if (node != null
									&& "Item".equals(childElement.getNodeName())) {
								// The first child's value is used, so <Item>a</Item> gives "a". An
								// empty <Item/> leaves item unset but is still added.
								requiredData.item = node.getNodeValue();
							}
							dataLists.add(requiredData);
						}
					}
				}
				
				// isSuccess becomes true only for code "0000"; any other code leaves it unchanged.
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
				// The trace is printed, and the list keeps any entries added before the exception.
				e.printStackTrace();
			}
		}
		return ret;
	}

	@Override
	public String toString() {
		return "GetVirtualNoResponse [phoneCount=" + phoneCount + ", isPalm="
				+ isPalm + ", virPhone=" + virPhone + ", prefixPhoneNumber="
				+ prefixPhoneNumber + ", prefixSMS=" + prefixSMS
				+ ", prefixCall=" + prefixCall + ", logOffRules="
				+ logOffRules + ", salesProdId=" + salesProdId
				+ ", dataLists=" + dataLists + "]";
	}

}

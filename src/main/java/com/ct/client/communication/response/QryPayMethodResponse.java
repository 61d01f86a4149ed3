/*
 * Parses a payment-method reply. After parsePublicXML accepts the header, each Item element in the
 * DOM becomes a PayMethodItem filled from its Code, Text and Default children, and getDataLists
 * exposes the list. The return value is the header result. isSuccess turns true only for code
 * "0000" with no exception, and an exception sets code "002".
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.PayMethodItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 支付方式
 */
public class QryPayMethodResponse extends Response{
	
	/**
	 * 支付方式列表
	 */
	private List<PayMethodItem> dataLists;

	@Override
	public boolean parseXML(String str) {
		boolean state = true;
		try {
			state = this.parsePublicXML(str);
		} catch (Exception e) {
			state = false;
			this.setIsSuccess(false);
			this.setResultCode("002");
			this.setResultDesc("解析失败");
			// Returning early skips the DOM pass, so dataLists stays null.
			return state;
		}
		
		if (state) {
			try {
				// 获取文档对象
				Document doc = this.getDocument(str);
				// 获得XML信息的根节点
				Element rootElement = doc.getDocumentElement();
				
				// 实例化对象
				dataLists = new ArrayList<PayMethodItem>();
				
				// Item elements at any depth below the root are counted, in document order.
				NodeList itemList = rootElement.getElementsByTagName("Item");
				for (int i = 0; i < itemList.getLength(); i++) {
					Element itemElement = (Element) itemList.item(i); //当前的Item
					PayMethodItem item = new PayMethodItem();
					
					NodeList element = itemElement.getChildNodes(); //该Item所有子元素
					for(int j = 0; j < element.getLength(); j++) {
						// Only element children count; the text between tags is skipped.
						if (element.item(j).getNodeType() == Node.ELEMENT_NODE) {
							Element childElement = (Element) element.item(j);
							Node childNode = childElement.getFirstChild();
							
							// An empty Code, Text or Default element has no text child, so its
							// field stays unset. Child elements with other names are ignored, and
							// a repeated name overwrites the earlier value.
							if ((childNode != null)) {
								if ("Code".equals(childElement.getNodeName())) {
									item.setCode(childNode.getNodeValue());
								} else if ("Text".equals(childElement.getNodeName())) {
									item.setText(childNode.getNodeValue());
								} else if ("Default".equals(childElement.getNodeName())) {
									item.setDefault(childNode.getNodeValue());
								} 
							}
						}
					}
					
					// 添加到集合中
					dataLists.add(item);
				}
				
				// 5 更新公共属性信息
				if (this.getResultCode().equals("0000")) {
					this.setIsSuccess(true);
				}
			} catch (Exception e) {
				this.setIsSuccess(false);
				this.setResultCode("002");
				this.setResultDesc("解析失败");
				e.printStackTrace();
			}
		}
		// A failure in the DOM pass shows only in isSuccess and the result code.
		return state;
	}

	/** 
	 * dataLists
	 *
	 * @return  the dataLists
	 */
	public List<PayMethodItem> getDataLists() {
		return dataLists;
	}

	@Override
	public String toString() {
		return "QryPayMethodResponse [dataLists=" + dataLists + "]";
	}
	
}

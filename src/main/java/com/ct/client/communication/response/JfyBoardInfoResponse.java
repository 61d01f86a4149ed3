/*
 * Parses a broadband account reply into JfyBoardInfoItem objects in the public dataLists field.
 * parsePublicXML from the superclass must succeed first. Then each Item element becomes one item
 * from its AccountName, BroadNumber, BroadAmount, StartTime and EndTime children. The inherited
 * setters record success, or code "002" with a failure description.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.JfyBoardInfoItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 宽带信息解析 类
 */
public class JfyBoardInfoResponse extends Response{
	/**
	 * 宽带信息列表
	 */
	public List<JfyBoardInfoItem> dataLists = new ArrayList<JfyBoardInfoItem>();
	
	/**
	 * Returns only the parsePublicXML result. Errors in the item pass are visible through
	 * isSuccess and the result code, while the method still returns true.
	 */
	@Override
	/**
	 * 解析xml数据
	 */
	public boolean parseXML(String strXML) {
		boolean res = false;
		try {
			res = super.parsePublicXML(strXML);
		} catch (Exception e) {
			res = false;
			super.setIsSuccess(res);
			super.setResultCode("002");
			super.setResultDesc("解析失败");
			return res;
		}
		
		// 解析成功则进入解析
		if(res){
			try {
				final Document document = super.getDocument(strXML);
				Element root = document.getDocumentElement();

				// The list is rebuilt here only, so when the public part fails, the previous
				// reply's items remain. When a later item throws, the list holds the items added
				// before the failure.
				dataLists = new ArrayList<JfyBoardInfoItem>();

					NodeList items = root.getElementsByTagName("Item");
					JfyBoardInfoItem item;
					for (int j=0; j<items.getLength(); j++) {
						Element item2 = (Element)items.item(j);
						item = new JfyBoardInfoItem();
						
						// 设置各值
						NodeList nodes = item2.getChildNodes();
						for(int i=0; i<nodes.getLength(); i++){
							if(nodes.item(i).getNodeType() == Node.ELEMENT_NODE){
								Element element1;
								Node kid;
								element1 = (Element) nodes.item(i);
								kid = element1.getFirstChild();
								// An empty child is skipped, so its item field keeps its default.
								// Text nodes between elements are filtered out by the ELEMENT_NODE
								// check above.
								if(kid == null){
									continue;
								}
								
								if("AccountName".equals(element1.getNodeName())){
									item.accountName = kid.getNodeValue();
								}else
								if("BroadNumber".equals(element1.getNodeName())){
									item.broadNumber = kid.getNodeValue();
								}else
								if("BroadAmount".equals(element1.getNodeName())){
									item.broadAmount = kid.getNodeValue();
								}else
								if("StartTime".equals(element1.getNodeName())){
									item.startTime = kid.getNodeValue();
								}else
								if("EndTime".equals(element1.getNodeName())){
									item.endTime = kid.getNodeValue();
								}
							}
						}
						
						dataLists.add(item);
					}
					
					// 如果返回码为0000，表示处理成功
					if (super.getResultCode().equals("0000")) {
						super.setIsSuccess(true);
					}
			} catch (Exception e) {
				super.setIsSuccess(false);
				super.setResultCode("002");
				super.setResultDesc("解析失败");
				e.printStackTrace();
			}
		}
		
		return res;
	}
	
	@Override
	public String toString() {
		return "JfyBoardInfoResponse [dataLists="
				+ dataLists + "]";
	}
	
}

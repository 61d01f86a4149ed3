/*
 * Parses a data-card reply into JfyFlowCardInfoItem objects in the public dataLists field. The
 * superclass's parsePublicXML must accept the XML before the document is rebuilt with getDocument.
 * Each Item element then becomes one item filled from its FlowName, FlowType, FlowChargeAmount,
 * FlowBalanceAmount, FlowChargeTime and FlowEndTime children. The outcome is stored through the
 * inherited result setters.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.JfyFlowCardInfoItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 流量卡信息解析 类
 */
public class JfyFlowCardInfoResponse extends Response{
	/**
	 * 流量卡信息列表
	 */
	public List<JfyFlowCardInfoItem> dataLists = new ArrayList<JfyFlowCardInfoItem>();
	
	/**
	 * The return value mirrors parsePublicXML alone. A later exception flips isSuccess to false
	 * and the code to "002" without changing the true return value.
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

				// A new list is made only after the public part parsed, so a rejected reply leaves
				// the earlier contents in place.
				dataLists = new ArrayList<JfyFlowCardInfoItem>();

					NodeList items = root.getElementsByTagName("Item");
					JfyFlowCardInfoItem item;
					for (int j=0; j<items.getLength(); j++) {
						Element item2 = (Element)items.item(j);
						item = new JfyFlowCardInfoItem();
						
						// 设置各值
						NodeList nodes = item2.getChildNodes();
						for(int i=0; i<nodes.getLength(); i++){
							if(nodes.item(i).getNodeType() == Node.ELEMENT_NODE){
								Element element1;
								Node kid;
								element1 = (Element) nodes.item(i);
								kid = element1.getFirstChild();
								// An element with no content, such as <FlowEndTime/>, is skipped
								// and that field stays unset. Only the first child node's value is
								// read.
								if(kid == null){
									continue;
								}
								
								if("FlowName".equals(element1.getNodeName())){
									item.flowName = kid.getNodeValue();
								}else
								if("FlowType".equals(element1.getNodeName())){
									item.flowType = kid.getNodeValue();
								}else
								if("FlowChargeAmount".equals(element1.getNodeName())){
									item.flowChargeAmount = kid.getNodeValue();
								}else
								if("FlowBalanceAmount".equals(element1.getNodeName())){
									item.flowBalanceAmount = kid.getNodeValue();
								}else
								if("FlowChargeTime".equals(element1.getNodeName())){
									item.flowChargeTime = kid.getNodeValue();
								}else
								if("FlowEndTime".equals(element1.getNodeName())){
									item.flowEndTime = kid.getNodeValue();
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
		return "JfyFlowCardInfoResponse [dataLists="
				+ dataLists + "]";
	}
	
}

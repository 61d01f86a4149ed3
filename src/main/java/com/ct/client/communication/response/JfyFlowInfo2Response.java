/*
 * Parses a detailed data-usage reply into a two-level structure. Each FlowInfo element becomes a
 * JfyFlowInfo2Item with a name, a type and a list of JfyFlowInfo2DetailItem entries, one per
 * Detail element, each holding four usage strings. parsePublicXML from the superclass gates the
 * pass, and the inherited result setters record success. The public flowInfos list holds the
 * result.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.JfyFlowInfo2DetailItem;
import com.ct.client.communication.response.model.JfyFlowInfo2Item;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 流量2解析 类(更详细的信息)
 */
public class JfyFlowInfo2Response extends Response{
	/**
	 * 流量信息
	 */
	public List<JfyFlowInfo2Item> flowInfos = new ArrayList<JfyFlowInfo2Item>();
	
	@Override
	/**
	 * 解析xml数据
	 */
	public boolean parseXML(String strXML) {
		boolean res = false;
		// The list is cleared before parsing even starts, so a reply that fails parsePublicXML
		// leaves it empty instead of holding the previous reply's entries.
		flowInfos.clear();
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

				NodeList list1 = root.getElementsByTagName("FlowInfo");
				for(int z=0;z<list1.getLength();z++){
					JfyFlowInfo2Item item = new JfyFlowInfo2Item();
					Element item1 = (Element)list1.item(z);
					
					// Each Detail also has a Name child. item.name comes from getNodeValue on the
					// FlowInfo element, and that method's search depth decides which Name is read.
					item.name = super.getNodeValue(item1, "Name");
					item.type = super.getNodeValue(item1, "Type");
					
					List<JfyFlowInfo2DetailItem> arrayListItem2 = new ArrayList<JfyFlowInfo2DetailItem>();
					JfyFlowInfo2DetailItem item2 = null;
					// The search covers all descendants of this FlowInfo, in document order. A
					// FlowInfo without Detail gets an empty details list, not null.
					NodeList list2 = item1.getElementsByTagName("Detail");
					for(int z2 = 0;z2<list2.getLength();z2++){
						item2 = new JfyFlowInfo2DetailItem();
						Element detailElement = (Element)list2.item(z2);
						item2.name = super.getNodeValue(detailElement, "Name");
						item2.currentMonthFlow = super.getNodeValue(detailElement, "CurrentMonthFlow");
						item2.lastMonthUnusedFlow = super.getNodeValue(detailElement, "LastMonthUnusedFlow");
						item2.currentUsedFlow = super.getNodeValue(detailElement, "CurrentUsedFlow");
						
						arrayListItem2.add(item2);
					}
					item.details = arrayListItem2;
					// flowInfos is cleared at the start of each call, so only this reply's
					// entries are kept.
					flowInfos.add(item);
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
		return "JfyFlowInfo2Response [flowInfos="
				+ flowInfos + "]";
	}
	
}

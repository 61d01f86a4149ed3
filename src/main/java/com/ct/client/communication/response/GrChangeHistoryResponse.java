/*
 * Turns an XML reply into a total count plus a list of change history items. parseXML first runs
 * the inherited common parser on the whole text. Only when that reports success does it re-parse
 * the document to read the Data and Item elements. getTotalCount later converts the stored count
 * string to an int.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.ChangeHisItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GrChangeHistoryResponse extends Response {

	/**
	 * Kept as the raw reply string; the default "0" makes getTotalCount return 0 before parsing or
	 * when no Data element exists.
	 */
	public String totalCount = "0";		//总数
	public List<ChangeHisItem> dataLists = new ArrayList<ChangeHisItem>();
	
	@Override
	public boolean parseXML(String info) {
		boolean isParseOk;
		// If the common parse throws, the result is code 002 and an immediate false, without
		// reading the body.
		try{
			isParseOk = parsePublicXML(info);
		}catch(Exception e){
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}
		if(isParseOk){
			try{
				Document document = getDocument(info);
				Element root = document.getDocumentElement();
				
				NodeList dataNodeList = root.getElementsByTagName("Data");
				// With several Data elements, each overwrites totalCount, so the last one wins.
				for(int i = 0; i < dataNodeList.getLength(); i++){
					Element mElement = (Element) dataNodeList.item(i);
					totalCount = getNodeValue(mElement, "TotalCount");
				}
				
				dataLists = new ArrayList<ChangeHisItem>();
				
				NodeList itemNodeList = root.getElementsByTagName("Item");
				for(int i =0;i < itemNodeList.getLength(); i++){
					Element mElement = (Element) itemNodeList.item(i);
					ChangeHisItem item = new ChangeHisItem();
					NodeList childNodeList = mElement.getChildNodes();
					for(int j = 0; j < childNodeList.getLength(); j++){
						Node cdNode = childNodeList.item(j);
						if(cdNode.getNodeType() == Node.ELEMENT_NODE){
							Element mChildElement = (Element) childNodeList.item(j);
							Node node = mChildElement.getFirstChild();
							// Empty elements such as <Voice/> have no first child and are skipped,
							// leaving that field at its default; unlisted tags are ignored.
							if(node == null)continue;
							if("ComboName".equals(mChildElement.getNodeName())) {
								item.ComboName = node.getNodeValue();
							} else if("Voice".equals(mChildElement.getNodeName())) {
								item.Voice = node.getNodeValue();
							} else if("Sms".equals(mChildElement.getNodeName())) {
								item.Sms = node.getNodeValue();
							} else if("Flow".equals(mChildElement.getNodeName())) {
								item.Flow = node.getNodeValue();
							} else if("Type".equals(mChildElement.getNodeName())) {
								item.Type = node.getNodeValue();
							} else if("GivenNumber".equals(mChildElement.getNodeName())) {
								item.GivenNumber = node.getNodeValue();
							} else if("Status".equals(mChildElement.getNodeName())) {
								item.Status = node.getNodeValue();
							} else if("OpTime".equals(mChildElement.getNodeName())) {
								item.OpTime = node.getNodeValue();
							}
						}
					}
					
					dataLists.add(item);
					
				}
				
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			}catch(Exception e){
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
				e.printStackTrace();
			}
		}
		
		// A body failure shows up only as code 002 and isSuccess false, because the return still
		// mirrors the common parse.
		return isParseOk;
	}
	

	
	public int getTotalCount() {
		int num = 0;
		try{
			// "12" gives 12; a non-numeric or null string throws, is caught, and yields 0.
			num = Integer.valueOf(totalCount);
		}catch(Exception e){
			e.printStackTrace();
		}
		return num;
	}

	@Override
	public String toString() {
		return "GrChangeHistoryResponse [totalCount=" + totalCount + ", dataLists=" + dataLists + "]";
	}


	
}

/*
 * Reads ten fields from the Data element into public strings, including the number, address, name,
 * start, end and logoff times, and an SMS count. parseXML runs the inherited parsePublicXML first
 * and reads the payload only if that returns true. It sets success for result code "0000" and
 * turns any exception into code "002".
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XhMainInfoResponse extends Response {
	/**
	 * Every field starts as "" and keeps that value if no Data element is read.
	 */
	public String isXiaoHao = "";
	public String xiaoHaoNum = "";
	public String overdates = "";
	public String hasNotes = "";
	public String address = "";
	public String mainName = "";
	public String startTime = "";
	public String endTime = "";
	public String logoffTime = "";
	public String smsCount = "";
	@Override
	public boolean parseXML(String responseXML) {
		boolean isParSuc = false;
		try{
			isParSuc = parsePublicXML(responseXML);
		}catch(Exception e)
		{
			this.setIsSuccess(false);
			this.setResultCode("002");
			this.setResultDesc("解析失败");
			return false;
		}
		if (isParSuc){
            try{
                Document doc = this.getDocument(responseXML);

                Element root = doc.getDocumentElement();
                NodeList result = root.getElementsByTagName("Data");
                
                // With several Data elements, the values of the last one overwrite the earlier
                // ones.
                for(int i=0; i < result.getLength(); i++) {
                	Element dataItem = (Element)result.item(i);
                	isXiaoHao = this.getNodeValue(dataItem, "IsXiaoHao");
                	xiaoHaoNum = this.getNodeValue(dataItem, "XiaoHaoNum");
                	overdates = this.getNodeValue(dataItem, "Overdates");
                	hasNotes = this.getNodeValue(dataItem, "HasNotes");
                	address = this.getNodeValue(dataItem, "Address");
                	mainName = this.getNodeValue(dataItem, "MainName");
                	startTime = this.getNodeValue(dataItem, "StartTime");
                	endTime = this.getNodeValue(dataItem, "EndTime");
                	logoffTime = this.getNodeValue(dataItem, "LogoffTime");
                	smsCount = this.getNodeValue(dataItem, "SmsCount");
                }

                // A null result code throws here and ends in the catch below as code "002".
                if(getResultCode().equals("0000"))
                {
                	this.setIsSuccess(true);
                }
            }catch(Exception e)
            {
            	// Fields read before the exception keep their values, and the method still returns
            	// true.
            	this.setIsSuccess(false);
            	this.setResultCode("002");
            	this.setResultDesc("解析失败");
            }
        }

		return isParSuc;
	}
	@Override
	public String toString() {
		// logoffTime and smsCount are not included in this text.
		return "XhMainInfoResponse [isXiaoHao=" + isXiaoHao + ", xiaoHaoNum="
				+ xiaoHaoNum + ", overdates=" + overdates + ", hasNotes="
				+ hasNotes + ", address=" + address + ", mainName=" + mainName
				+ ", startTime=" + startTime + ", endTime=" + endTime + "]";
	}
	
}

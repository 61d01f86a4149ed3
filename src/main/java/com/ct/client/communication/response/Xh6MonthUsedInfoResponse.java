/*
 * Collects per-month usage records from every UsedInfo element into usedInfoList. Each record
 * holds the month, call minutes and times, called minutes and times, and a phone note. The
 * inherited parsePublicXML runs first, and the records are read only if it returns true. Success
 * is set for result code "0000", and any exception becomes code "002".
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.Xh6MonthUsedInfoItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Xh6MonthUsedInfoResponse extends Response {
	/**
	 * Created once with the object and only appended to, so a second parseXML on the same instance
	 * adds to the records from the first call.
	 */
	public List<Xh6MonthUsedInfoItem> usedInfoList = new ArrayList<Xh6MonthUsedInfoItem>();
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
                // Every UsedInfo element at any depth under the root becomes one record, in
                // document order. If there are none, the list stays empty.
                NodeList result = root.getElementsByTagName("UsedInfo");
                
                for(int i=0; i < result.getLength(); i++) {
                	Element dataItem = (Element)result.item(i);
                	// one item per month
                	Xh6MonthUsedInfoItem col = new Xh6MonthUsedInfoItem();
                    // Each value is stored as text, with no numeric conversion.
                    col.month = this.getNodeValue(dataItem, "Month");
                    col.callMinute = this.getNodeValue(dataItem, "CallMinute");
                    col.callTimes = this.getNodeValue(dataItem, "CallTimes");
                    col.calledMinute = this.getNodeValue(dataItem, "CalledMinute");
                    col.calledTimes = this.getNodeValue(dataItem, "CalledTimes");
                    col.phoneNote = this.getNodeValue(dataItem, "PhoneNote");
                    
                    usedInfoList.add(col);
                }

                if(getResultCode().equals("0000"))
                {
                	this.setIsSuccess(true);
                }
            }catch(Exception e)
            {
            	// Records added before the exception stay in the list, and the method still
            	// returns true.
            	this.setIsSuccess(false);
            	this.setResultCode("002");
            	this.setResultDesc("解析失败");
            }
        }

		return isParSuc;
	}

	@Override
	public String toString() {
		return "Xh6MonthUsedInfoResponse [usedInfoList=" + usedInfoList + "]";
	}
}

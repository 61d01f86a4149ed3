/*
 * Reads a points summary reply: once the shared header parses, each Data element gives a current
 * and an expiring points value, a link type and link, and an AdConfig block with titles and AdItem
 * entries filled through setters. Values come from the inherited getNodeValue and stay strings.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.AdConfigItem;
import com.ct.client.communication.response.model.AdItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HgoPtInfoResponse extends Response {
	
	/**
	 * Empty strings until a Data element is read; each later Data overwrites them.
	 */
	public String currentPoint = "";
	public String expirePoint = "";
	
	public String linkType = "";
	public String link = "";
	
	public AdConfigItem adConfig;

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
				for(int i=0;i<dataList.getLength();i++) {
					Element dataItem = (Element)dataList.item(i);
					currentPoint = this.getNodeValue(dataItem, "CurrentPoint");
					expirePoint = this.getNodeValue(dataItem, "ExpirePoint");
					
					linkType = this.getNodeValue(dataItem, "LinkType");
					link = this.getNodeValue(dataItem, "Link");
					// A fresh AdConfigItem per Data, so adConfig is non-null whenever any Data
					// exists even if it has no AdConfig, and only the last Data's config survives;
					// with no Data it stays null.
					adConfig = new AdConfigItem();
					//解析AdConfig...
					NodeList adConfigList = dataItem.getElementsByTagName("AdConfig");
					// AdConfig elements are found at any depth under Data; each one replaces the
					// titles and list, so the last one wins.
					for(int j=0;j<adConfigList.getLength();j++) {
						Element adConfigItem = (Element)adConfigList.item(j);
						adConfig.mainTitle = this.getNodeValue(adConfigItem, "MainTitle");
						adConfig.subTitle = this.getNodeValue(adConfigItem, "SubTitle");
						
						// A new list per AdConfig, built from every AdItem below it in document
						// order; an AdConfig with no AdItem gets an empty list.
						ArrayList<AdItem> adItemList = new ArrayList<AdItem>();
						NodeList adList = adConfigItem.getElementsByTagName("AdItem");
						for(int k=0;k<adList.getLength();k++) {
							Element adItem = (Element)adList.item(k);
							AdItem item = new AdItem();
							item.setIconUrl(this.getNodeValue(adItem, "IconUrl"));
							item.setImageUrl(this.getNodeValue(adItem, "ImageUrl"));
							item.setLinkType(this.getNodeValue(adItem, "LinkType"));
							item.setLink(this.getNodeValue(adItem, "Link"));
							item.setTitle(this.getNodeValue(adItem, "Title"));
							item.setIntroduction(this.getNodeValue(adItem, "Introduction"));
							item.setOrder(this.getNodeValue(adItem, "Order"));
							item.setDetail(this.getNodeValue(adItem, "Detail"));
							item.setOtherIntro(this.getNodeValue(adItem, "OtherIntro"));
							item.setNews(this.getNodeValue(adItem, "News"));
							
							adItemList.add(item);
						}
						
						adConfig.adItemList = adItemList;
					}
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
		// Only the header parse decides this value; a body exception sets isSuccess false and the
		// parse-error code but leaves true here.
		return returnValue;
	}

	@Override
	public String toString() {
		return "HgoPtInfoResponse [currentPoint=" + currentPoint
				+ ", expirePoint=" + expirePoint + ", adConfig=" + adConfig
				+ "]";
	}

}

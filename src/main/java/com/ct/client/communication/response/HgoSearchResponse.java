/*
 * Parses an XML search reply into a total count and a list of AdItem objects. parseXML first
 * passes the whole text to the inherited parsePublicXML for the shared header fields. Only if that
 * returns true does it re-parse the document, walk every Data element and copy each AdItem
 * element's child tags onto AdItem setters. An exception in either stage marks the response as not
 * successful, with result code "002" and a fixed description. The success flag is set true only
 * when the result code is "0000".
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.AdItem;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HgoSearchResponse extends Response {
    /**
     * Text of the TotalCount tag; it stays null until parseXML reaches a Data element.
     */
    public String totalCount;
    /**
     * Each Data element replaces this with a fresh list, so if the reply has two Data elements,
     * only the AdItems of the second remain.
     */
    public ArrayList<AdItem> adItemList = null;

    @Override
    public boolean parseXML(String xml) {
        boolean isParseSuccess = false;

        try {
            // The common header is parsed first, and the body is read only when this returns true.
            isParseSuccess = super.parsePublicXML(xml);
        } catch (Exception e) {
            super.setIsSuccess(false);
            super.setResultCode("002");
            super.setResultDesc("\u89e3\u6790\u5931\u8d25");

            // Returning here keeps the body parse from running on text that the header parse threw
            // on.
            return false;
        }

        if (isParseSuccess) {
            try {
                Document document = getDocument(xml);
                Element root = document.getDocumentElement();

                NodeList dataList = root.getElementsByTagName("Data");
                for (int i = 0; i < dataList.getLength(); i++) {
                    Element vData = (Element) dataList.item(i);
                    String value = getNodeValue(vData, "TotalCount");
                    totalCount = value;
                    
                    adItemList = new ArrayList<AdItem>();
                    // getElementsByTagName searches all descendants, so AdItem tags at any depth
                    // under this Data element are collected in document order.
                    NodeList adItemNodeList = vData.getElementsByTagName("AdItem");
                    AdItem item;
                    for(int j=0; j<adItemNodeList.getLength(); j++) {
                    	Element adItem = (Element) adItemNodeList.item(j);
                    	item = new AdItem();
                    	value = getNodeValue(adItem, "IconUrl");
                    	item.setIconUrl(value);
                    	value = getNodeValue(adItem, "ImageUrl");
                    	item.setImageUrl(value);
                    	value = getNodeValue(adItem, "LinkType");
                    	item.setLinkType(value);
                    	value = getNodeValue(adItem, "Link");
                    	item.setLink(value);
                    	value = getNodeValue(adItem, "Title");
                    	item.setTitle(value);
                    	value = getNodeValue(adItem, "Introduction");
                    	item.setIntroduction(value);
                    	value = getNodeValue(adItem, "Order");
                    	item.setOrder(value);
                    	value = getNodeValue(adItem, "Detail");
                    	item.setDetail(value);
                    	value = getNodeValue(adItem, "OtherIntro");
                    	item.setOtherIntro(value);
                    	value = getNodeValue(adItem, "News");
                    	item.setNews(value);
                    	adItemList.add(item);
                    }
                }

                // 当resultCode为"0000"时，成功
                if (getResultCode().equals("0000")) {
                    // This is reached only when no exception occurred; any result code other than
                    // "0000" leaves the success flag unchanged here.
                    setIsSuccess(true);
                }
            } catch (Exception e) {
                super.setIsSuccess(false);
                super.setResultCode("002");
                super.setResultDesc("\u89e3\u6790\u5931\u8d25");
            }
        }

        // The return value reflects only the header parse; a failure in the body parse shows up in
        // the result code and the success flag instead.
        return isParseSuccess;
    }

	@Override
	public String toString() {
		return "HgoSearchResponse [totalCount=" + totalCount + ", adItemList="
				+ adItemList + "]";
	}

}

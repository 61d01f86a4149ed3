/*
 * Reads the home-page image reply. Once parsePublicXML accepts the header, parseXML copies the
 * Url, size, HgoUrl and login image fields from each Data element. It then builds a share
 * configuration whose image falls back to the page image Url. isSuccess becomes true only for
 * result code 0000. A body exception sets code 002, while the header's flag is still returned.
 */
package com.ct.client.communication.response;

import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.HomePageUrlShareConfig;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HomePageUrlResponse extends Response {
	public String url = ""; // 图片
	public String width = "";// 图片宽
	public String height = "";// 图片高
	public String hgoUrl = "";//智享链接
	public String loginLogo = "";//登陆页logo地址
	public String loginBackground = "";//登陆页背景图地址
	/**
	 * This stays null unless at least one Data element exists, and a new object replaces it on
	 * every Data pass.
	 */
	public HomePageUrlShareConfig shareConfig;

	@Override
	public boolean parseXML(String xmlStr) {
		boolean flag = false;
		try {
			flag = parsePublicXML(xmlStr);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}

		if (flag) {
			try {
				Element rootElement = getDocument(xmlStr).getDocumentElement();
				NodeList dataNode = rootElement.getElementsByTagName("Data");
				for (int i = 0; i < dataNode.getLength(); i++) {
					Element dataElement = (Element) dataNode.item(i);
					url = getNodeValue(dataElement, "Url");
					width = getNodeValue(dataElement, "Width");
					height = getNodeValue(dataElement, "Height");
					hgoUrl = getNodeValue(dataElement,"HgoUrl");
					loginLogo =getNodeValue(dataElement,"LoginLogo");
					loginBackground = getNodeValue(dataElement,"LoginBackground");
					shareConfig = new HomePageUrlShareConfig();
					// ShareConfig is looked up from the root rather than the current Data element,
					// so every Data pass reads the same ShareConfig nodes.
					NodeList ShareConfigNode = rootElement.getElementsByTagName("ShareConfig");
					for(int j=0;j<ShareConfigNode.getLength();j++){
						Element shareConfigElement = (Element) ShareConfigNode.item(j);
						shareConfig.comString = getNodeValue(shareConfigElement, "ComString");
						shareConfig.shareTitle = getNodeValue(shareConfigElement, "ShareTitle");
						shareConfig.shareLink = getNodeValue(shareConfigElement, "ShareLink");
						shareConfig.shareImg = getNodeValue(shareConfigElement, "ShareImg");
						// If ShareImg is empty, url from the current Data pass is used instead.
						// For example, an empty ShareImg with Url a.png gives a shareImg of a.png.
						if(StringUtils.isEmpty(shareConfig.shareImg)){
							shareConfig.shareImg = url;
						}
					}
				}//end for 
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
			}
		}
		return flag;
	}

	@Override
	public String toString() {
		return "HomePageUrlResponse [url=" + url + ", width=" + width + ", height=" + height + ", hgoUrl=" + hgoUrl + ", loginLogo=" + loginLogo+ ", loginBackground=" + loginBackground + ", shareConfig=" + shareConfig +"]";
	}

}

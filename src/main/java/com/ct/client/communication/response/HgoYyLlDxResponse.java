/*
 * Turns a balance-query XML reply into four result objects. parseXML first runs the shared header
 * check in parsePublicXML. If that passes, it takes a DOM from getDocument and walks the LlInfo,
 * YyInfo and DxInfo sections and any FzItem element, copying child text through getNodeValue into
 * the public fields. LlInfo and YyInfo each give total, province, local and national
 * AccAmount/BalanceAmount pairs plus an ad block, while DxInfo gives only the total pair and the
 * ad block. The return value reflects only the header check, so a failure in the body shows up in
 * isSuccess and result code 002 instead.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.AdConfigItem;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.response.model.HgoDxInfoItem;
import com.ct.client.communication.response.model.HgoLlInfoItem;
import com.ct.client.communication.response.model.HgoYyInfoItem;
import com.ct.client.communication.response.model.HgoYyLlDxBaseInfoItem;
import com.ct.client.communication.response.model.HgoYyLlDxFzItem;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

// 获取话费余量返回结果
public class HgoYyLlDxResponse extends Response {
	/**
	 * These four fields stay null until parseXML gets past the header check. From then on each is
	 * a fresh non-null object, even when its XML element is absent, and its inner fields keep
	 * their defaults.
	 */
	public HgoLlInfoItem hgoLlInfo = null;
	public HgoYyInfoItem hgoYyInfo = null;
	public HgoDxInfoItem hgoDxInfo = null;
	public HgoYyLlDxFzItem hgoYyLlDxFzItem = null;

	@Override
	public boolean parseXML(String xmlStr) {
		boolean success = false;
		try {
			// Any exception from the header parse sets code 002, marks failure and returns false
			// before the body is read.
			success = parsePublicXML(xmlStr);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}
		// The body is read only when the header parse returned true; otherwise the four fields
		// keep their previous values, which start as null.
		if (success) {
			try {
				// getDocument is called again on the raw string here instead of reusing anything
				// from parsePublicXML.
				Element rootElement = getDocument(xmlStr).getDocumentElement();

				// 流量
				this.hgoLlInfo = new HgoLlInfoItem();
				// getElementsByTagName matches descendants at any depth, in document order. If
				// several LlInfo elements exist, each pass overwrites hgoLlInfo's fields, so the
				// last one wins.
				NodeList LL = rootElement.getElementsByTagName("LlInfo");
				for (int i = 0; i < LL.getLength(); i++) {
					Element llElement = (Element) LL.item(i);

					// A new item is made on each LlInfo pass, so it is non-null even without a
					// TotalInfo child. With two TotalInfo children, the second one's AccAmount and
					// BalanceAmount replace the first's.
					HgoYyLlDxBaseInfoItem totalInfoItem = new HgoYyLlDxBaseInfoItem();
					NodeList TotalInfoNode = llElement.getElementsByTagName("TotalInfo");
					for (int j = 0; j < TotalInfoNode.getLength(); j++) {
						Element totalElement = (Element) TotalInfoNode.item(j);
						totalInfoItem.accAmount = getNodeValue(totalElement, "AccAmount");
						totalInfoItem.balanceAmount = getNodeValue(totalElement, "BalanceAmount");
					}

					HgoYyLlDxBaseInfoItem provinceInfoItem = new HgoYyLlDxBaseInfoItem();
					NodeList ProvinceInfoNode = llElement.getElementsByTagName("ProvinceInfo");
					for (int j = 0; j < ProvinceInfoNode.getLength(); j++) {
						Element totalElement = (Element) ProvinceInfoNode.item(j);
						provinceInfoItem.accAmount = getNodeValue(totalElement, "AccAmount");
						provinceInfoItem.balanceAmount = getNodeValue(totalElement, "BalanceAmount");
					}

					HgoYyLlDxBaseInfoItem localInfoItem = new HgoYyLlDxBaseInfoItem();
					NodeList LocalInfoNode = llElement.getElementsByTagName("LocalInfo");
					for (int j = 0; j < LocalInfoNode.getLength(); j++) {
						Element totalElement = (Element) LocalInfoNode.item(j);
						localInfoItem.accAmount = getNodeValue(totalElement, "AccAmount");
						localInfoItem.balanceAmount = getNodeValue(totalElement, "BalanceAmount");
					}

					HgoYyLlDxBaseInfoItem nationalInfoItem = new HgoYyLlDxBaseInfoItem();
					NodeList NationalInfoNode = llElement.getElementsByTagName("NationalInfo");
					for (int j = 0; j < NationalInfoNode.getLength(); j++) {
						Element totalElement = (Element) NationalInfoNode.item(j);
						nationalInfoItem.accAmount = getNodeValue(totalElement, "AccAmount");
						nationalInfoItem.balanceAmount = getNodeValue(totalElement, "BalanceAmount");
					}

					// adItemList is assigned only inside this loop. With no AdConfig it keeps
					// AdConfigItem's default, and with several AdConfig elements only the last
					// one's list survives.
					AdConfigItem adConfigItem = new AdConfigItem();
					NodeList AdConfigNode = llElement.getElementsByTagName("AdConfig");
					for (int j = 0; j < AdConfigNode.getLength(); j++) {
						Element totalElement = (Element) AdConfigNode.item(j);
						adConfigItem.mainTitle = getNodeValue(totalElement, "MainTitle");
						adConfigItem.subTitle = getNodeValue(totalElement, "SubTitle");
						ArrayList<AdItem> aiList = new ArrayList<AdItem>();
						// Items are appended in document order, so three AdItem children give a
						// list of three in that order. Order is stored as text and is not used for
						// sorting.
						NodeList AdItemNode = totalElement.getElementsByTagName("AdItem");
						for (int k = 0; k < AdItemNode.getLength(); k++) {
							Element ait = (Element) AdItemNode.item(k);

							AdItem adItem = new AdItem();
							adItem.setIconUrl(getNodeValue(ait, "IconUrl"));
							adItem.setImageUrl(getNodeValue(ait, "ImageUrl"));
							adItem.setLinkType(getNodeValue(ait, "LinkType"));
							adItem.setLink(getNodeValue(ait, "Link"));
							adItem.setTitle(getNodeValue(ait, "Title"));
							adItem.setIntroduction(getNodeValue(ait, "Introduction"));
							adItem.setOrder(getNodeValue(ait, "Order"));
							adItem.setDetail(getNodeValue(ait, "Detail"));
							adItem.setOtherIntro(getNodeValue(ait, "OtherIntro"));
							adItem.setNews(getNodeValue(ait, "News"));

							aiList.add(adItem);
						}
						adConfigItem.adItemList = aiList;
					}

					// AdItem children also carry LinkType and Link, so which element supplies
					// these values depends on how getNodeValue searches below llElement.
					this.hgoLlInfo.linkType = getNodeValue(llElement, "LinkType");
					this.hgoLlInfo.link = getNodeValue(llElement, "Link");
					// The sub-items are attached only after all of them are built. An exception
					// during this pass therefore leaves hgoLlInfo holding an earlier pass's
					// values, or none.
					this.hgoLlInfo.totalInfo = totalInfoItem;
					this.hgoLlInfo.provinceInfo = provinceInfoItem;
					this.hgoLlInfo.localInfo = localInfoItem;
					this.hgoLlInfo.nationalInfo = nationalInfoItem;
					this.hgoLlInfo.adConfig = adConfigItem;
				}

				// 语音
				this.hgoYyInfo = new HgoYyInfoItem();
				NodeList YY = rootElement.getElementsByTagName("YyInfo");
				for (int i = 0; i < YY.getLength(); i++) {
					Element yyElement = (Element) YY.item(i);

					HgoYyLlDxBaseInfoItem totalInfoItem = new HgoYyLlDxBaseInfoItem();
					NodeList TotalInfoNode = yyElement.getElementsByTagName("TotalInfo");
					for (int j = 0; j < TotalInfoNode.getLength(); j++) {
						Element totalElement = (Element) TotalInfoNode.item(j);
						totalInfoItem.accAmount = getNodeValue(totalElement, "AccAmount");
						totalInfoItem.balanceAmount = getNodeValue(totalElement, "BalanceAmount");
					}

					HgoYyLlDxBaseInfoItem provinceInfoItem = new HgoYyLlDxBaseInfoItem();
					NodeList ProvinceInfoNode = yyElement.getElementsByTagName("ProvinceInfo");
					for (int j = 0; j < ProvinceInfoNode.getLength(); j++) {
						Element totalElement = (Element) ProvinceInfoNode.item(j);
						provinceInfoItem.accAmount = getNodeValue(totalElement, "AccAmount");
						provinceInfoItem.balanceAmount = getNodeValue(totalElement, "BalanceAmount");
					}

					HgoYyLlDxBaseInfoItem localInfoItem = new HgoYyLlDxBaseInfoItem();
					NodeList LocalInfoNode = yyElement.getElementsByTagName("LocalInfo");
					for (int j = 0; j < LocalInfoNode.getLength(); j++) {
						Element totalElement = (Element) LocalInfoNode.item(j);
						localInfoItem.accAmount = getNodeValue(totalElement, "AccAmount");
						localInfoItem.balanceAmount = getNodeValue(totalElement, "BalanceAmount");
					}

					HgoYyLlDxBaseInfoItem nationalInfoItem = new HgoYyLlDxBaseInfoItem();
					NodeList NationalInfoNode = yyElement.getElementsByTagName("NationalInfo");
					for (int j = 0; j < NationalInfoNode.getLength(); j++) {
						Element totalElement = (Element) NationalInfoNode.item(j);
						nationalInfoItem.accAmount = getNodeValue(totalElement, "AccAmount");
						nationalInfoItem.balanceAmount = getNodeValue(totalElement, "BalanceAmount");
					}

					AdConfigItem adConfigItem = new AdConfigItem();
					NodeList AdConfigNode = yyElement.getElementsByTagName("AdConfig");
					for (int j = 0; j < AdConfigNode.getLength(); j++) {
						Element totalElement = (Element) AdConfigNode.item(j);
						adConfigItem.mainTitle = getNodeValue(totalElement, "MainTitle");
						adConfigItem.subTitle = getNodeValue(totalElement, "SubTitle");
						ArrayList<AdItem> aiList = new ArrayList<AdItem>();
						NodeList AdItemNode = totalElement.getElementsByTagName("AdItem");
						for (int k = 0; k < AdItemNode.getLength(); k++) {
							Element ait = (Element) AdItemNode.item(k);

							AdItem adItem = new AdItem();
							adItem.setIconUrl(getNodeValue(ait, "IconUrl"));
							adItem.setImageUrl(getNodeValue(ait, "ImageUrl"));
							adItem.setLinkType(getNodeValue(ait, "LinkType"));
							adItem.setLink(getNodeValue(ait, "Link"));
							adItem.setTitle(getNodeValue(ait, "Title"));
							adItem.setIntroduction(getNodeValue(ait, "Introduction"));
							adItem.setOrder(getNodeValue(ait, "Order"));
							adItem.setDetail(getNodeValue(ait, "Detail"));
							adItem.setOtherIntro(getNodeValue(ait, "OtherIntro"));
							adItem.setNews(getNodeValue(ait, "News"));

							aiList.add(adItem);
						}
						adConfigItem.adItemList = aiList;
					}

					this.hgoYyInfo.linkType = getNodeValue(yyElement, "LinkType");
					this.hgoYyInfo.link = getNodeValue(yyElement, "Link");
					this.hgoYyInfo.totalInfo = totalInfoItem;
					this.hgoYyInfo.provinceInfo = provinceInfoItem;
					this.hgoYyInfo.localInfo = localInfoItem;
					this.hgoYyInfo.nationalInfo = nationalInfoItem;
					this.hgoYyInfo.adConfig = adConfigItem;
				}

				// 短信
				this.hgoDxInfo = new HgoDxInfoItem();
				NodeList DX = rootElement.getElementsByTagName("DxInfo");
				for (int i = 0; i < DX.getLength(); i++) {
					Element dxElement = (Element) DX.item(i);

					HgoYyLlDxBaseInfoItem totalInfoItem = new HgoYyLlDxBaseInfoItem();
					NodeList TotalInfoNode = dxElement.getElementsByTagName("TotalInfo");
					for (int j = 0; j < TotalInfoNode.getLength(); j++) {
						Element totalElement = (Element) TotalInfoNode.item(j);
						totalInfoItem.accAmount = getNodeValue(totalElement, "AccAmount");
						totalInfoItem.balanceAmount = getNodeValue(totalElement, "BalanceAmount");
					}

					AdConfigItem adConfigItem = new AdConfigItem();
					NodeList AdConfigNode = dxElement.getElementsByTagName("AdConfig");
					for (int j = 0; j < AdConfigNode.getLength(); j++) {
						Element totalElement = (Element) AdConfigNode.item(j);
						adConfigItem.mainTitle = getNodeValue(totalElement, "MainTitle");
						adConfigItem.subTitle = getNodeValue(totalElement, "SubTitle");
						ArrayList<AdItem> aiList = new ArrayList<AdItem>();
						NodeList AdItemNode = totalElement.getElementsByTagName("AdItem");
						for (int k = 0; k < AdItemNode.getLength(); k++) {
							Element ait = (Element) AdItemNode.item(k);

							AdItem adItem = new AdItem();
							adItem.setIconUrl(getNodeValue(ait, "IconUrl"));
							adItem.setImageUrl(getNodeValue(ait, "ImageUrl"));
							adItem.setLinkType(getNodeValue(ait, "LinkType"));
							adItem.setLink(getNodeValue(ait, "Link"));
							adItem.setTitle(getNodeValue(ait, "Title"));
							adItem.setIntroduction(getNodeValue(ait, "Introduction"));
							adItem.setOrder(getNodeValue(ait, "Order"));
							adItem.setDetail(getNodeValue(ait, "Detail"));
							adItem.setOtherIntro(getNodeValue(ait, "OtherIntro"));
							adItem.setNews(getNodeValue(ait, "News"));

							aiList.add(adItem);
						}
						adConfigItem.adItemList = aiList;
					}

					this.hgoDxInfo.linkType = getNodeValue(dxElement, "LinkType");
					this.hgoDxInfo.link = getNodeValue(dxElement, "Link");
					this.hgoDxInfo.totalInfo = totalInfoItem;
					this.hgoDxInfo.adConfig = adConfigItem;
				}

				// FzItem is searched across the whole document, so one nested inside any section
				// also matches. The last match's FzSubTitle, LinkType and Link are kept.
				this.hgoYyLlDxFzItem = new HgoYyLlDxFzItem();
				NodeList FZ = rootElement.getElementsByTagName("FzItem");
				for (int i = 0; i < FZ.getLength(); i++) {
					Element fzElement = (Element) FZ.item(i);

					this.hgoYyLlDxFzItem.fzSubTitle = getNodeValue(fzElement, "FzSubTitle");
					this.hgoYyLlDxFzItem.linkType = getNodeValue(fzElement, "LinkType");
					this.hgoYyLlDxFzItem.link = getNodeValue(fzElement, "Link");
				}

				// isSuccess is set true only for result code 0000. Under any other code the body
				// fields are still filled, but isSuccess is not raised here.
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
			}
		}

		return success;
	}

	@Override
	public String toString() {
		// hgoYyLlDxFzItem is not part of this text.
		return "HgoYyLlDxResponse [hgoLlInfo=" + hgoLlInfo + ", hgoYyInfo=" + hgoYyInfo + ", hgoDxInfo=" + hgoDxInfo + "]";
	}

}

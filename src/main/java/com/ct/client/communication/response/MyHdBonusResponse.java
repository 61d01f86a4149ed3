/*
 * Parses a points summary reply, reading the shared header first and then every Data element. Each
 * Data element overwrites all fourteen string fields by tag name, so the last Data in document
 * order wins. The fields start as empty strings and keep them when no Data element exists.
 * isSuccess is set true only after a clean parse with result code 0000, and exceptions set code
 * 002.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MyHdBonusResponse extends Response {
	public String totalPoint = "";// 总积分
	public String usedPoint = "";// 已用积分
	public String expectedPoint = "";// 待生效积分
	public String currentPoint = "";// 当前积分
	public String rankings = "";// 我的排行
	public String rankingsPercent = "";// 排行百分比
	public String exchangeNote = "";// 兑现说明
	public String tipsInfo = "";// 提示说明文字
	public String tipsImage = "";// 提示说明图片
	public String shareRichText = "";// 富文本
	public String shareTitle = "";// 分享标题
	public String shareImage = "";// 分享图片
	public String shareIntro = "";// 分享简介
	public String shareLink = "";// 分享Url

	/**
	 * A header exception returns false right away. A body exception keeps whatever fields were set
	 * before it and still returns the header result.
	 */
	@Override
	public boolean parseXML(String xmlStr) {

		boolean pulicResult = false;

		try {
			pulicResult = super.parsePublicXML(xmlStr);
		} catch (Exception e1) {
			super.setIsSuccess(false);
			super.setResultCode("002");
			super.setResultDesc("解析失败");
			return false;
		}

		if (pulicResult) {
			try {
				Document document = getDocument(xmlStr);
				Element root = document.getDocumentElement();
				NodeList nodeList = root.getElementsByTagName("Data");

				for (int i = 0; i < nodeList.getLength(); i++) {
					Element lItem = (Element) nodeList.item(i);

					// Values are kept as raw strings with no numeric parsing, so a non-numeric
					// point value cannot make the parse fail.
					totalPoint = getNodeValue(lItem, "TotalPoint");
					usedPoint = getNodeValue(lItem, "UsedPoint");
					expectedPoint = getNodeValue(lItem, "ExpectedPoint");
					currentPoint = getNodeValue(lItem, "CurrentPoint");

					rankings = getNodeValue(lItem, "Rankings");
					rankingsPercent = getNodeValue(lItem, "RankingsPercent");
					exchangeNote = getNodeValue(lItem, "ExchangeNote");
					tipsInfo = getNodeValue(lItem, "TipsInfo");
					tipsImage = getNodeValue(lItem, "TipsImage");
					shareRichText = getNodeValue(lItem, "ShareRichText");
					shareTitle = getNodeValue(lItem, "ShareTitle");
					shareImage = getNodeValue(lItem, "ShareImage");
					shareIntro = getNodeValue(lItem, "ShareIntro");
					shareLink = getNodeValue(lItem, "ShareLink");

				}

				// Result code 0000 is the only code that turns isSuccess on here.
				if (super.getResultCode().equals("0000")) {
					super.setIsSuccess(true);
				}

			} catch (Exception e) {
				super.setIsSuccess(false);
				super.setResultCode("002");
				super.setResultDesc("解析失败");
			}
		}

		return pulicResult;
	}

	@Override
	public String toString() {
		return "MyHdBonusResponse [totalPoint=" + totalPoint + ", usedPoint="
				+ usedPoint + ", expectedPoint=" + expectedPoint
				+ ", currentPoint=" + currentPoint + ", rankings=" + rankings
				+ ", rankingsPercent=" + rankingsPercent + ", exchangeNote="
				+ exchangeNote + ", tipsInfo=" + tipsInfo + ", tipsImage="
				+ tipsImage + ", shareRichText=" + shareRichText
				+ ", shareTitle=" + shareTitle + ", shareImage=" + shareImage
				+ ", shareIntro=" + shareIntro + ", shareLink=" + shareLink
				+ "]";
	}
}

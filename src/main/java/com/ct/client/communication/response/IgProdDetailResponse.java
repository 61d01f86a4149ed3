/*
 * Fills one commodity's detail fields from a product-detail XML reply. parseXML runs the shared
 * Response header parse, then, only if it returned true, copies each named tag under the Data
 * elements into the matching public string field. Result code "0000" raises the success flag, and
 * an exception in either stage sets code "002" with a parse-failure description.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 积分商品属性查询
 */
public class IgProdDetailResponse extends Response
{
	/**
	 * Every field starts as "" and keeps that value until parseXML reaches the Data loop.
	 */
	public String CommodityID = "";

	public String CommodityName = "";

	// 类型ID
	public String TypeId = "";

	public String ChargePrice = "";

	public String ChargePriceMoney = "";

	public String MarketPrice = "";

	public String PicURL = "";

	public String PicUrlM = "";

	public String CurrentStorage = "";

	public String KindID = "";

	public String KindName = "";

	public String BrandID = "";// 品牌ID

	public String BrandName = "";// 品牌名称

	public String ExchangeScope = "";

	public String PromotionPrice = "";

	// 活动名称
	public String ActivityName = "";

	/**
	 * 活动结束日期
	 */
	public String ActivityEndDate = "";

	// 简介
	public String Info = "";

	@Override
	public boolean parseXML(String xmlString)
	{
		boolean isSuccess;

		try
		{
			isSuccess = parsePublicXML(xmlString);
		}
		catch (Exception e)
		{
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}

		if (isSuccess)
		{
			try
			{
				Element rspElements = getDocument(xmlString).getDocumentElement();

				// Each Data element found anywhere in the tree overwrites all fields, so with
				// several the last in document order wins; with none, the fields stay as they
				// were.
				NodeList nodeList = rspElements.getElementsByTagName("Data");
				for (int i = 0; i < nodeList.getLength(); i++)
				{
					Element data = (Element) nodeList.item(i);

					CommodityID = getNodeValue(data, "CommodityID");

					CommodityName = getNodeValue(data, "CommodityName");

					// The tag read is TypeID with a capital D, while the field is spelled TypeId.
					TypeId = getNodeValue(data, "TypeID");

					ChargePrice = getNodeValue(data, "ChargePrice");

					ChargePriceMoney = getNodeValue(data, "ChargePriceMoney");

					MarketPrice = getNodeValue(data, "MarketPrice");

					PicURL = getNodeValue(data, "PicURL");

					PicUrlM = getNodeValue(data, "PicUrlM");

					CurrentStorage = getNodeValue(data, "CurrentStorage");

					KindID = getNodeValue(data, "KindID");

					KindName = getNodeValue(data, "KindName");

					BrandID = getNodeValue(data, "BrandID");

					BrandName = getNodeValue(data, "BrandName");

					ExchangeScope = getNodeValue(data, "ExchangeScope");

					PromotionPrice = getNodeValue(data, "PromotionPrice");

					ActivityName = getNodeValue(data, "ActivityName");

					ActivityEndDate = getNodeValue(data, "ActivityEndDate");

					Info = getNodeValue(data, "Info");
				}

				// Raised only for code "0000"; otherwise this method leaves the flag unchanged.
				if (getResultCode().equals("0000"))
				{
					setIsSuccess(true);
				}

			}
			catch (Exception e)
			{
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
				e.printStackTrace();
			}
		}

		return isSuccess;
	}

	@Override
	public String toString()
	{
		// Values and the next label are joined with no separator, so output reads like
		// CommodityID=12CommodityName=Pen.
		return "QryOrderListResponse [" + "CommodityID=" + CommodityID + "CommodityName=" + CommodityName + "TypeId=" + TypeId + "ChargePrice=" + ChargePrice
				+ "ChargePriceMoney=" + ChargePriceMoney + "MarketPrice=" + MarketPrice + "PicURL=" + PicURL + "PicUrlM=" + PicUrlM + "CurrentStorage="
				+ CurrentStorage + "KindID=" + KindID + "KindName=" + KindName + "BrandID=" + BrandID + "BrandName=" + BrandName + "ExchangeScope="
				+ ExchangeScope + "PromotionPrice=" + PromotionPrice + "ActivityName=" + ActivityName + "ActivityEndDate=" + ActivityEndDate + "Info=" + Info
				+ "]";
	}

}

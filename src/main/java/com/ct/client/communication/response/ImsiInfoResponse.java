/*
 * Reads SIM details for an IMSI lookup from an XML reply: token, phone number, user ID and type,
 * and province and city codes and names. It also reads a direct-connection flag and a plan-type
 * string from Init elements nested in Data. parseXML runs the shared Response header parse first
 * and fills the fields only when that returns true. Result code "0000" raises the success flag,
 * and an exception sets code "002" and makes the method return false. getIsDirectCon and
 * getPhoneType turn the stored strings into a boolean and a SetmealType.
 */
package com.ct.client.communication.response;

import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.CardAndRegionConfig.SetmealType;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 根据IMSI取IMSI.SIM卡信息
 */
public class ImsiInfoResponse extends Response
{
	public String token;// token串

	public String phoneNbr;// 手机号码

	/**
	 * Defaults to "" and keeps it until a Data element is parsed.
	 */
	public String userId = "";

	public String UserType;

	/**
	 * 是否直连
	 */
	public String isDirectCon = "0";

	/**
	 * 套餐类型
	 */
	public String phoneType;

	public String provinceCode = "";// 省份编码

	public String cityCode = "";

	public String provinceName = "";

	public String cityName = "";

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
				NodeList nodeList = rspElements.getElementsByTagName("Data");

				// Each Data element overwrites all these fields, so the last one in document order
				// wins.
				for (int i = 0; i < nodeList.getLength(); i++)
				{
					Element data = (Element) nodeList.item(i);
					token = getNodeValue(data, "Token");
					phoneNbr = getNodeValue(data, "PhoneNbr");
					userId = getNodeValue(data, "UserId");
					UserType = getNodeValue(data, "UserType");
					provinceCode = getNodeValue(data, "ProvinceCode");
					cityCode = getNodeValue(data, "CityCode");
					provinceName = getNodeValue(data, "ProvinceName");
					cityName = getNodeValue(data, "CityName");

					// Init elements are searched among all descendants of this Data; the last one
					// wins. Without any Init, isDirectCon keeps "0" and phoneType stays null on a
					// new object.
					NodeList chileNodeList = data.getElementsByTagName("Init");

					for (int j = 0; j < chileNodeList.getLength(); j++)
					{
						Element dataValue = (Element) chileNodeList.item(j);
						isDirectCon = getNodeValue(dataValue, "IsDirectCon");
						phoneType = getNodeValue(dataValue, "PhoneType");
					}
				}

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
				// The local result is cleared too, so the caller receives false after a body
				// failure.
				isSuccess = false;
			}
		}

		return isSuccess;
	}

	/**
	 * 获取是否是直连用户
	 */
	public boolean getIsDirectCon()
	{
		boolean isValue = false;
		// Only the exact text "1" counts as direct; "0", "true" or "" all give false.
		if (isDirectCon.equals("1"))
		{
			isValue = true;
		}
		return isValue;

	}
	/**
	 * 获取套餐类型
	 */
	public SetmealType getPhoneType()
	{
		// Compares phoneType with each constant's toString. An empty value, or one matching none
		// of the seven checks, yields DEFAULT; a value equal to PKGBUY_4G.toString() yields
		// PKGBUY_4G.
		SetmealType setmealType = SetmealType.DEFAULT;
		if (!StringUtils.isEmpty(phoneType))
		{
			if (phoneType.equals(SetmealType.DEFAULT.toString()))
			{
				setmealType = SetmealType.DEFAULT;
			}
			else if (phoneType.equals(SetmealType.PKGBUY_4G.toString()))
			{
				setmealType = SetmealType.PKGBUY_4G;
			}
			else if (phoneType.equals(SetmealType.NORMAL_3G.toString()))
			{
				setmealType = SetmealType.NORMAL_3G;
			}
			else if (phoneType.equals(SetmealType.LX_4G.toString()))
			{
				setmealType = SetmealType.LX_4G;
			}
			else if (phoneType.equals(SetmealType.JIMU_4G.toString()))
			{
				setmealType = SetmealType.JIMU_4G;
			}
			else if (phoneType.equals(SetmealType.FLOWCLOUD_4G.toString()))
			{
				setmealType = SetmealType.FLOWCLOUD_4G;
			}
			else if (phoneType.equals(SetmealType.UP_3G_TO_4G.toString()))
			{
				setmealType = SetmealType.UP_3G_TO_4G;
			}
		}
		return setmealType;
	}

	@Override
	public String toString()
	{
		// Prints only the token and phone number; the other fields are omitted.
		return "ImsiInfoResponse [token=" + token + ", phoneNbr=" + phoneNbr + "]";
	}
}

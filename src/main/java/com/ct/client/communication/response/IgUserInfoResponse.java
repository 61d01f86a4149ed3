/*
 * Reads the points user ID from the CustId tag of the Data elements in a reply, after the shared
 * Response header parse returns true. Result code "0000" raises the success flag, and any
 * exception sets code "002" and makes the method return false.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 积分用户信息返回实体
 */
public class IgUserInfoResponse extends Response
{
	// 用户ID
	public String pointsUserId;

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
				// pointsUserId stays null until this loop runs; with several Data elements, the
				// last in document order wins.
				for (int i = 0; i < nodeList.getLength(); i++)
				{
					Element rspElement = (Element) nodeList.item(i);
					pointsUserId = getNodeValue(rspElement, "CustId");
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
				e.printStackTrace();
				return false;
			}
		}

		return isSuccess;
	}

	@Override
	public String toString()
	{
		return "IgUserInfoResponse [" + "pointsUserId=" + pointsUserId + "]";
	}
}

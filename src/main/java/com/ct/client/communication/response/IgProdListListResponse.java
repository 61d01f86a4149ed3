/*
 * Turns a product-list XML reply into a record count and a list of PointInfo objects, one per
 * ListItem element, including a CommodityInfo text for each. parseXML runs the shared Response
 * header parse first. Only if that returns true does it read TotalRecords from Data elements and
 * route each recognised child tag of every ListItem to a setter. Result code "0000" raises the
 * success flag, and an exception sets code "002" with a parse-failure description. getTotalCount
 * gives the count as an int, falling back to 0.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.PointInfo;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 商品列表返回实体
 */
public class IgProdListListResponse extends Response
{
	// 数据总数
	public String totalCount = "0";

	/**
	 * Replaced by a fresh list on each parse that gets past the header, so earlier results never
	 * accumulate.
	 */
	public List<PointInfo> dataLists = new ArrayList<PointInfo>();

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
				// Every Data element at any depth overwrites totalCount, so with TotalRecords 4
				// then 9 the result is "9"; with none it keeps its prior value.
				for (int i = 0; i < nodeList.getLength(); i++)
				{
					Element data = (Element) nodeList.item(i);
					totalCount = getNodeValue(data, "TotalRecords");
				}

				dataLists = new ArrayList<PointInfo>();
				NodeList nodeListTwo = rspElements.getElementsByTagName("ListItem");

				for (int j = 0; j < nodeListTwo.getLength(); j++)
				{
					Element item = (Element) nodeListTwo.item(j);

					PointInfo dataModel = new PointInfo();
					NodeList elementChild = item.getChildNodes();

					for (int k = 0; k < elementChild.getLength(); k++)
					{
						// 跳过文本等非元素节点
						if (elementChild.item(k).getNodeType() != Node.ELEMENT_NODE)
						{
							continue;
						}
						Element element = (Element) elementChild.item(k);
						// Only the first child node supplies the value; an empty element has no
						// child and leaves its field unset.
						Node nodeValue = element.getFirstChild();
						if (element.getNodeType() == Node.ELEMENT_NODE && nodeValue != null)
						{
							// Names match case-sensitively; unlisted tags are skipped without
							// error.
							if ("CommodityID".equals(element.getNodeName()))
							{
								dataModel.setCommodityID(nodeValue.getNodeValue());
							}
							else if ("CategoryName".equals(element.getNodeName()))
							{
								dataModel.setCategoryName(nodeValue.getNodeValue());
							}
							else if ("SmallCategoryName".equals(element.getNodeName()))
							{
								dataModel.setSmallCategoryName(nodeValue.getNodeValue());
							}
							else if ("PicUrl".equals(element.getNodeName()))
							{
								dataModel.setPicUrl(nodeValue.getNodeValue());
							}
							else if ("IntegralPrice".equals(element.getNodeName()))
							{
								dataModel.setIntegralPrice(nodeValue.getNodeValue());
							}
							else if ("MoneyPrice".equals(element.getNodeName()))
							{
								dataModel.setMoneyPrice(nodeValue.getNodeValue());
							}
							else if ("AllowChannel".equals(element.getNodeName()))
							{
								dataModel.setAllowChannel(nodeValue.getNodeValue());
							}
							else if ("CommodityInfo".equals(element.getNodeName()))
							{
								dataModel.setCommodityInfo(nodeValue.getNodeValue());
							}
							else if ("CustomAttribute".equals(element.getNodeName()))
							{
								dataModel.setCustomAttribute(nodeValue.getNodeValue());
							}
							else if ("CommodityName".equals(element.getNodeName()))
							{
								dataModel.setCommodityName(nodeValue.getNodeValue());
							}
							else if ("TypeId".equals(element.getNodeName()))
							{
								dataModel.setTypeId(nodeValue.getNodeValue());
							}
							else if ("CategoryID".equals(element.getNodeName()))
							{
								dataModel.setCategoryID(nodeValue.getNodeValue());
							}
							else if ("SmallCategoryID".equals(element.getNodeName()))
							{
								dataModel.setSmallCategoryID(nodeValue.getNodeValue());
							}
						}
					}
					// One entry per ListItem even when no tag matched, kept in document order.
					dataLists.add(dataModel);
				}

				// Only code "0000" raises the flag; other codes leave it untouched by this method.
				if (getResultCode().equals("0000"))
				{
					setIsSuccess(true);
				}

			}
			catch (Exception e)
			{
				// Clearing the local value as well makes the method return false after a failure
				// in the body walk, matching the flag.
				isSuccess = false;
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
				e.printStackTrace();
			}
		}

		return isSuccess;
	}

	/**
	 * 获取数据总数，无法解析时返回0
	 */
	public int getTotalCount()
	{
		// Falls back to 0 when Integer.valueOf rejects totalCount, for example "n/a"; "15" gives
		// 15.
		int count = 0;
		try
		{
			count = Integer.valueOf(totalCount);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public String toString()
	{
		return "QryOrderListResponse [totalCount=" + totalCount + ", dataLists=" + dataLists + "]";
	}

}

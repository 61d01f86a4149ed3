/*
 * Turns a categorised product-list XML reply into a record count and a list of PointInfo2 objects,
 * one per ListItem element. parseXML runs the shared Response header parse first; only when that
 * returns true does it read TotalRecords from Data elements and copy the known child tags of each
 * ListItem through the model's setters. Result code "0000" raises the success flag, and any
 * exception in either stage sets code "002" with a parse-failure description. getTotalCount
 * converts the stored text count to an int.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.PointInfo2;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 商品列表（带分类信息）返回实体
 */
public class IgProdList2ListResponse extends Response
{
	// 数据总数
	public String totalCount = "0";

	/**
	 * Stays null until parseXML reaches the list creation, so on a new object or after a failed
	 * header parse it is null, and toString prints null.
	 */
	public List<PointInfo2> dataLists;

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
				// Each Data element overwrites totalCount, so the last one in document order wins;
				// with none, it keeps "0" on a new object.
				for (int i = 0; i < nodeList.getLength(); i++)
				{
					Element data = (Element) nodeList.item(i);

					totalCount = getNodeValue(data, "TotalRecords");
				}

				// A new list per parse keeps repeated calls from mixing results.
				dataLists = new ArrayList<PointInfo2>();
				NodeList nodeListTwo = rspElements.getElementsByTagName("ListItem");

				for (int j = 0; j < nodeListTwo.getLength(); j++)
				{
					Element item = (Element) nodeListTwo.item(j);

					PointInfo2 dataModel = new PointInfo2();
					NodeList elementChild = item.getChildNodes();

					for (int k = 0; k < elementChild.getLength(); k++)
					{
						// 跳过文本等非元素节点
						if (elementChild.item(k).getNodeType() != Node.ELEMENT_NODE)
						{
							continue;
						}
						Element element = (Element) elementChild.item(k);
						// Only the first child is read; an empty tag such as <PicUrl/> leaves that
						// field unset.
						Node nodeValue = element.getFirstChild();
						if (element.getNodeType() == Node.ELEMENT_NODE && nodeValue != null)
						{
							// Names match case-sensitively; any tag outside this set is ignored.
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
					// Added even when nothing matched, so each ListItem, wherever it sits in the
					// tree, yields one entry in document order.
					dataLists.add(dataModel);
				}

				// Raised only for code "0000"; for other codes the flag is left as it was while
				// the header result is still returned.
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

	/**
	 * 获取数据总数，无法解析时返回0
	 */
	public int getTotalCount()
	{
		// Starts at 0, so an unparsable totalCount such as "" returns 0 after printing the stack
		// trace; "30" returns 30.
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

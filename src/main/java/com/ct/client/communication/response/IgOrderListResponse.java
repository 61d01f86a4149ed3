/*
 * Turns an order-list XML reply into a record count and a list of OrderPointInfo objects, one per
 * ListItem element. parseXML first runs the shared header parse from Response, and only when that
 * returns true does it walk the document. It reads TotalRecords from Data elements and copies
 * known child tags of each ListItem through the model's setters. Result code "0000" then raises
 * the success flag, and an exception in either stage sets code "002" with a parse-failure
 * description. Callers read totalCount as text, or as an int through getTotalCount.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.OrderPointInfo;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 订单列表返回实体
 */
public class IgOrderListResponse extends Response
{
	// 数据总数
	public String totalCount = "0";

	/**
	 * Holds one entry per ListItem from the last parse; parseXML swaps in a fresh list before
	 * filling it, so a second call does not append to earlier results.
	 */
	public List<OrderPointInfo> dataLists = new ArrayList<OrderPointInfo>();

	@Override
	public boolean parseXML(String xmlString)
	{
		boolean isSuccess;

		try
		{
			// If the header parse throws, the method returns false at once and leaves totalCount
			// and dataLists untouched.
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
				// getElementsByTagName searches every descendant, and each pass overwrites
				// totalCount. With two Data elements holding TotalRecords 5 and 7, the count ends
				// as "7"; with none it keeps its prior value, which is "0" on a new object.
				for (int i = 0; i < nodeList.getLength(); i++)
				{
					Element data = (Element) nodeList.item(i);
					totalCount = getNodeValue(data, "TotalRecords");
				}

				dataLists = new ArrayList<OrderPointInfo>();
				NodeList nodeListTwo = rspElements.getElementsByTagName("ListItem");

				for (int j = 0; j < nodeListTwo.getLength(); j++)
				{
					Element item = (Element) nodeListTwo.item(j);

					OrderPointInfo dataModel = new OrderPointInfo();
					NodeList elementChild = item.getChildNodes();

					for (int k = 0; k < elementChild.getLength(); k++)
					{
						// 跳过文本等非元素节点
						if (elementChild.item(k).getNodeType() != Node.ELEMENT_NODE)
						{
							continue;
						}
						Element element = (Element) elementChild.item(k);
						// Only the first child is read: an empty tag such as <Status/> has no
						// child and leaves that field unset, while a text first child supplies its
						// content as the value.
						Node nodeValue = element.getFirstChild();
						if (element.getNodeType() == Node.ELEMENT_NODE && nodeValue != null)
						{
							// Names match case-sensitively against this fixed set; any other tag
							// is ignored.
							if ("OrderId".equals(element.getNodeName()))
							{
								dataModel.setOrderId(nodeValue.getNodeValue());
							}
							else if ("CommodityName".equals(element.getNodeName()))
							{
								dataModel.setCommodityName(nodeValue.getNodeValue());
							}
							else if ("IntegralPrice".equals(element.getNodeName()))
							{
								dataModel.setIntegralPrice(nodeValue.getNodeValue());
							}
							else if ("MoneyPrice".equals(element.getNodeName()))
							{
								dataModel.setMoneyPrice(nodeValue.getNodeValue());
							}
							else if ("BuyNum".equals(element.getNodeName()))
							{
								dataModel.setBuyNum(nodeValue.getNodeValue());
							}
							else if ("TotalPrice".equals(element.getNodeName()))
							{
								dataModel.setTotalPrice(nodeValue.getNodeValue());
							}
							else if ("Status".equals(element.getNodeName()))
							{
								dataModel.setStatus(nodeValue.getNodeValue());
							}
							else if ("CreateTime".equals(element.getNodeName()))
							{
								dataModel.setCreateTime(nodeValue.getNodeValue());
							}
							else if ("PayTime".equals(element.getNodeName()))
							{
								dataModel.setPayTime(nodeValue.getNodeValue());
							}
							else if ("LoginName".equals(element.getNodeName()))
							{
								dataModel.setLoginName(nodeValue.getNodeValue());
							}
							else if ("ExPressStatus".equals(element.getNodeName()))
							{
								dataModel.setExPressStatus(nodeValue.getNodeValue());
							}
							else if ("EmsNO".equals(element.getNodeName()))
							{
								dataModel.setEmsNO(nodeValue.getNodeValue());
							}
							else if ("EmsCompany".equals(element.getNodeName()))
							{
								dataModel.setEmsCompany(nodeValue.getNodeValue());
							}
							else if ("UserName".equals(element.getNodeName()))
							{
								dataModel.setUserName(nodeValue.getNodeValue());
							}
							else if ("UserTelNo".equals(element.getNodeName()))
							{
								dataModel.setUserTelNo(nodeValue.getNodeValue());
							}
							else if ("Address".equals(element.getNodeName()))
							{
								dataModel.setAddress(nodeValue.getNodeValue());
							}
							else if ("Email".equals(element.getNodeName()))
							{
								dataModel.setEmail(nodeValue.getNodeValue());
							}
							else if ("SmsPhone".equals(element.getNodeName()))
							{
								dataModel.setSmsPhone(nodeValue.getNodeValue());
							}
							else if ("TypeId".equals(element.getNodeName()))
							{
								dataModel.setTypeId(nodeValue.getNodeValue());
							}
						}
					}
					// Added even when no child tag matched, so each ListItem yields one entry, in
					// document order.
					dataLists.add(dataModel);
				}

				// The flag is raised only for code "0000"; for any other code this method leaves
				// the flag alone but still returns the header result.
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
		// Starts at 0, so a totalCount that Integer.valueOf cannot parse, such as "abc", yields 0
		// after the stack trace is printed; "12" yields 12.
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
		return "OrderListResponse [totalCount=" + totalCount + ", dataLists=" + dataLists + "]";
	}

}

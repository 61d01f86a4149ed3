/*
 * Parses a prepaid-balance reply into a flat list of AccList entries, one per AccList element at
 * any depth under the root. Each entry has a ProdOfferName and one QueryPpaccuInfoItem per Item
 * child, holding the amount, unit, balance and resource-name texts. The parent's header check must
 * pass first; success is set only for result code "0000", and exceptions set code "002".
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.AccList;
import com.ct.client.communication.response.model.QueryPpaccuInfoItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 目的：查询预存款
 */
public class QueryPpaccuInfoResponse extends Response {

	/**
	 * Stays null until a legal header is parsed; after that, getAccList returns the list built by
	 * the last parseXML call.
	 */
	private List<AccList> accList;

	@Override
	public boolean parseXML(String xml) {
		boolean isLegal = false;
		try {
			isLegal = parsePublicXML(xml);
		} catch (Exception e) {
			super.setIsSuccess(false);
			super.setResultCode("002");
			// 添加缺省解析失败
			super.setResultDesc("解析失败");
			return false;
		}
		if (isLegal) {
			try {
				// The list is created before the document is read, so a body failure after this
				// point can still leave a partly filled list.
				accList = new ArrayList<AccList>();
				Document document = getDocument(xml);
				Element rootElm = document.getDocumentElement();
				NodeList accListNodeList = rootElm.getElementsByTagName("AccList");
				for (int i = 0; i < accListNodeList.getLength(); i++) {
					Element element = (Element) accListNodeList.item(i);
					List<QueryPpaccuInfoItem> subItems = new ArrayList<QueryPpaccuInfoItem>();
					// This local variable shadows the field of the same name, which is why the
					// field is reached through getAccList below.
					AccList accList = new AccList();
					NodeList childNodeList = element.getChildNodes();
					for (int j = 0; j < childNodeList.getLength(); j++) {
						Node e = childNodeList.item(j);
						Node tempName = e.getFirstChild();
						// Skips element children that have no child node, as well as the text
						// nodes between tags.
						if (e.getNodeType() == Node.ELEMENT_NODE && tempName != null) {
							if ("ProdOfferName".equals(e.getNodeName())) {
								accList.prodOfferName = tempName.getNodeValue();// 实际资费
							} else if ("Item".equals(e.getNodeName())) {
								NodeList itemChildNodeList = e.getChildNodes();
								QueryPpaccuInfoItem item = new QueryPpaccuInfoItem();
								// Only child nodes with a known name are copied, and a repeated
								// name keeps the last value.
								for (int n = 0; n < itemChildNodeList.getLength(); n++) {
									Node childE = itemChildNodeList.item(n);
									Node tempChileName = childE.getFirstChild();
									if (tempChileName != null) {
										if ("AccAmount".equals(childE.getNodeName())) {
											item.accAmount = tempChileName.getNodeValue();// 账户金额
										} else if ("UnitTypeId".equals(childE.getNodeName())) {
											item.unitTypeId = tempChileName.getNodeValue();// 单位资源ID
										} else if ("BalanceAmount".equals(childE.getNodeName())) {
											item.balanceAmount = tempChileName.getNodeValue();// 账户可用余额
										} else if ("AccuRscName".equals(childE.getNodeName())) {
											item.accuRscName = tempChileName.getNodeValue();// 资源名称
										}
									}
								}
								subItems.add(item);

							}
						}
					}
					accList.item = subItems;
					getAccList().add(accList);

				}
				if (getResultCode().equals("0000")) {
					super.setIsSuccess(true);
				}
			} catch (Exception ex) {
				super.setIsSuccess(false);
				super.setResultCode("002");
				// 添加缺省解析失败
				super.setResultDesc("解析失败");
			}
		}
		return isLegal;
	}

	public List<AccList> getAccList() {
		return accList;
	}

}

/*
 * Parses an account-balance reply into four groups of AccList entries: SMS, call, flow and the
 * PpaccuAccList tag. palseAccListGroup reads each group from the first element with that tag.
 * Every AccList holds a ProdOfferName and one QueryPpaccuInfoItem per Items child, with all
 * amounts kept as strings. The getters go through getTargetItem to reach the first item of the
 * first AccList in a group, returning its balance or total text, or null when the group is empty;
 * getFlowUsedAmount derives used flow as total minus balance. Success follows the shared rule: the
 * header must pass and the result code must be "0000".
 */
package com.ct.client.communication.response;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.model.AccList;
import com.ct.client.communication.response.model.QueryPpaccuInfoItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 目的：账户余额
 */
public class QueryPpaccuFlowInfoResponse extends Response {

	/**
	 * Log tag that dump passes to Logger.e when writing out items.
	 */
	private static final String TAG = "QueryPpaccuFlowInfoResponse";

	/**
	 * Each group list starts empty and parseXML replaces it as a whole, so calling a getter before
	 * parsing returns null rather than failing.
	 */
	public List<AccList> mSmsAccList = new ArrayList<AccList>();

	public List<AccList> mCallAccList = new ArrayList<AccList>();

	public List<AccList> mFlowAccList = new ArrayList<AccList>();

	public List<AccList> mPpaccuAccList = new ArrayList<AccList>();

	@Override
	public boolean parseXML(String xml) {
		boolean isLegal = false;
		try {
			isLegal = parsePublicXML(xml);
			// Returning here on an illegal header leaves all four lists empty.
			if (!isLegal) {
				return isLegal;
			}
		} catch (Exception e) {
			super.setIsSuccess(false);
			super.setResultCode("002");
			// 添加缺省解析失败
			super.setResultDesc("解析失败");
			return false;
		}
		try {
			Document document = getDocument(xml);
			Element rootElm = document.getDocumentElement();
			mSmsAccList = palseAccListGroup(rootElm, "SmsAccList");
			mCallAccList = palseAccListGroup(rootElm, "CallAccList");
			mFlowAccList = palseAccListGroup(rootElm, "FlowAccList");
			mPpaccuAccList = palseAccListGroup(rootElm, "PpaccuAccList");

			if (getResultCode().equals("0000")) {
				super.setIsSuccess(true);
			}
		} catch (Exception ex) {
			super.setIsSuccess(false);
			super.setResultCode("002");
			// 添加缺省解析失败
			super.setResultDesc("解析失败");
		}
		return isLegal;
	}

	private List<AccList> palseAccListGroup(Element rootElm, String name) {
		List<AccList> accListRP = new ArrayList<AccList>();
		NodeList counNodeList = rootElm.getElementsByTagName(name);
		// Only the first element with the group tag is used, and later ones with the same name are
		// ignored. A missing tag yields an empty list.
		if (counNodeList.getLength() >= 1) {
			Element elementCountAccList = (Element) counNodeList.item(0);
			// getElementsByTagName searches all descendants, so AccList elements nested deeper
			// inside the group are collected too.
			NodeList smsAccListNodeList = elementCountAccList
					.getElementsByTagName("AccList");
			for (int i = 0; i < smsAccListNodeList.getLength(); i++) {
				Element element = (Element) smsAccListNodeList.item(i);
				List<QueryPpaccuInfoItem> subItems = new ArrayList<QueryPpaccuInfoItem>();
				AccList accList = new AccList();
				NodeList childNodeList = element.getChildNodes();
				for (int j = 0; j < childNodeList.getLength(); j++) {
					Node e = childNodeList.item(j);
					Node tempName = e.getFirstChild();
					// Skips element children with no child node, such as an empty
					// <ProdOfferName/>, which leaves prodOfferName unset; text nodes between tags
					// are skipped as well.
					if (e.getNodeType() == Node.ELEMENT_NODE && tempName != null) {
						if ("ProdOfferName".equals(e.getNodeName())) {
							accList.prodOfferName = tempName.getNodeValue();
						} else if ("Items".equals(e.getNodeName())) {
							NodeList itemsChildNodeList = e.getChildNodes();
							QueryPpaccuInfoItem item = new QueryPpaccuInfoItem();
							// Each Items element produces exactly one item. If a child name
							// repeats, the later value overwrites the earlier one, and unknown
							// names are ignored.
							for (int n = 0; n < itemsChildNodeList.getLength(); n++) {
								Node childE = itemsChildNodeList
										.item(n);
								Node tempChileName = childE.getFirstChild();
								if (tempChileName != null) {
									if ("AccAmount".equals(childE.getNodeName())) {
										// 账户金额
										item.accAmount = tempChileName.getNodeValue();
									} else if ("UnitTypeId".equals(childE
											.getNodeName())) {
										// 单位资源ID
										item.unitTypeId = tempChileName
												.getNodeValue();
									} else if ("BalanceAmount".equals(childE
											.getNodeName())) {
										// 账户可用余额
										item.balanceAmount = tempChileName
												.getNodeValue();
									} else if ("AccuRscName".equals(childE
											.getNodeName())) {
										// 资源名称
										item.accuRscName = tempChileName
												.getNodeValue();
									}
								}
							}
							subItems.add(item);

						}
					}
				}
				accList.item = subItems;
				accListRP.add(accList);

			}
		}
		return accListRP;
	}

	private void dump(List<AccList> list, String name) {
		Logger.e(TAG, "name:" + name);
		for (AccList accList : list) {
			List<QueryPpaccuInfoItem> subList = accList.item;
			for (QueryPpaccuInfoItem item : subList) {
				Logger.e(TAG, item.toString());
			}
		}

	}

	/**
	 * Returns null when the list is null or empty, or when its first AccList has no items. Only
	 * the first item of the first AccList is ever read.
	 */
	private QueryPpaccuInfoItem getTargetItem(List<AccList> accList) {
		if ((accList == null) || (accList.size() == 0)) {
			return null;
		}
		AccList ppaccuList = accList.get(0);
		List<QueryPpaccuInfoItem> list = ppaccuList.item;
		if ((list == null) || (list.size() == 0)) {
			return null;
		}
		return list.get(0);
	}

	/**
	 * @Description: get user flow used amount
	 */
	public String getFlowUsedAmount() {
		String usedAmount = null;
		QueryPpaccuInfoItem item = getTargetItem(mFlowAccList);
		if (item != null) {
			String leftAmount = item.balanceAmount;
			String totalAmount = item.accAmount;
			try {
				// For example, accAmount "1024" and balanceAmount "300.5" give "723.5". A null or
				// non-numeric value throws, the exception is caught, and the method returns null.
				usedAmount = (Float.valueOf(totalAmount) - Float
						.valueOf(leftAmount)) + "";
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return usedAmount;
	}

	public String getFlowLeftAmount() {
		String value = null;
		QueryPpaccuInfoItem item = getTargetItem(mFlowAccList);
		if (item != null) {
			value = item.balanceAmount;
		}
		return value;
	}

	public String getFlowAccAmount() {
		String value = null;
		QueryPpaccuInfoItem item = getTargetItem(mFlowAccList);
		if (item != null) {
			value = item.accAmount;
		}
		return value;
	}

	public String getCallLeftAmount() {
		String value = null;
		QueryPpaccuInfoItem item = getTargetItem(mCallAccList);
		if (item != null) {
			value = item.balanceAmount;
		}
		return value;
	}

	public String getCallAccAmount() {
		String value = null;
		QueryPpaccuInfoItem item = getTargetItem(mCallAccList);
		if (item != null) {
			value = item.accAmount;
		}
		return value;
	}

	public String getSmsLeftAmount() {
		String value = null;
		QueryPpaccuInfoItem item = getTargetItem(mSmsAccList);
		if (item != null) {
			value = item.balanceAmount;
		}
		return value;
	}

	public String getSmsAccAmount() {
		String value = null;
		QueryPpaccuInfoItem item = getTargetItem(mSmsAccList);
		if (item != null) {
			value = item.accAmount;
		}
		return value;
	}

}

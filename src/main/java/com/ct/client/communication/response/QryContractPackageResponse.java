/*
 * Turns a contract-package query reply in XML into package fields and a list of items. parseXML
 * first runs the shared header parse from Response, then parses the same text again as a DOM to
 * read package values from Services elements and Id/Name pairs from Item elements. The getters
 * expose only what the last parseXML call stored, so on a new instance they return null until a
 * parse gets past the header. Any failure sets isSuccess false, the result code "002" and a
 * parse-failure description.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.QryContractPackageItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 协议包查询响应数据解析.
 */
public class QryContractPackageResponse extends Response {

	/**
	 * These string fields are overwritten once per Services element found at any depth, so when
	 * several exist the last one in document order wins; with none they keep their earlier values.
	 */
	private String totalValueAddedServiceCount;
	private String comboId;
	private String selectPackageId;
	private String contractName;
	private String maxValueAddedServiceCount;
	private String properties;
	private String selectPackageCode;
	private String detailDescription;
	private String extentedProperties;
	private String contractid;
	private List<QryContractPackageItem> items;

	@Override
	public boolean parseXML(String xml) {
		// The return value reports only the header parse; the body's outcome is recorded through
		// isSuccess and the result code.
		boolean parsed;
		try {
			parsed = this.parsePublicXML(xml);
		} catch (Exception e) {
			setIsSuccess(false);

			setResultCode("002");
			setResultDesc("解析失败");

			return false;
		}
		if (parsed) {
			try {
				Document dom = getDocument(xml);
				Element elem = dom.getDocumentElement();

				NodeList list1 = elem.getElementsByTagName("Services");
				
				for (int k = 0; k < list1.getLength(); k++) {

					Element item = (Element) list1.item(k);

					totalValueAddedServiceCount = getNodeValue(item,
							"TotalValueAddedServiceCount");
					
					comboId = getNodeValue(item, "ComboId");
					selectPackageId = getNodeValue(item, "SelectPackageId");
					contractName = getNodeValue(item, "ContractName");
					maxValueAddedServiceCount = getNodeValue(item, "MaxValueAddedServiceCount");
					properties = getNodeValue(item, "Properties");
					selectPackageCode = getNodeValue(item, "SelectPackageCode");
					detailDescription = getNodeValue(item, "DetailDescription");
					extentedProperties = getNodeValue(item, "ExtentedProperties");
					contractid = getNodeValue(item, "Contractid");
				}

				// A new list is made on each call, so items from an earlier parse are dropped.
				items = new ArrayList<QryContractPackageItem>();
				NodeList list2 = elem.getElementsByTagName("Item");
				
				for (int k2 = 0; k2 < list2.getLength(); k2++) {
					Element item_child = (Element) list2.item(k2);
					QryContractPackageItem qryContractPackageItem = new QryContractPackageItem();

					// Only element children that have a first child are read. For <Id>7</Id> the
					// id becomes "7", an empty <Id/> leaves it unset, and tags other than Id and
					// Name are skipped.
					NodeList child = item_child.getChildNodes();
					for (int k3 = 0; k3 < child.getLength(); k3++) {
						Node item2 = child.item(k3);
						Node NodeInfo = item2.getFirstChild();
						
						if (item2.getNodeType() == Node.ELEMENT_NODE) {
							if (null != NodeInfo) {
								if ("Id".equals(item2.getNodeName())) {
									qryContractPackageItem.setId(NodeInfo
											.getNodeValue());
								} else if ("Name".equals(item2.getNodeName())) {
									qryContractPackageItem.setName(NodeInfo.getNodeValue());
								}
							}
						}
					}
					this.items.add(qryContractPackageItem);
				}

				// Success is set true only for the code "0000"; any other code leaves isSuccess as
				// the header parse left it.
				String code = getResultCode();
				if (code.equals("0000")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				// Any DOM or cast error in the body lands here, yet parsed stays true, so the
				// method still returns true.
				setIsSuccess(false);

				setResultCode("002");
				setResultDesc("解析失败");
			}
		}
		return parsed;
	}


	public String getTotalValueAddedServiceCount() {
		return totalValueAddedServiceCount;
	}


	public String getComboId() {
		return comboId;
	}


	public String getSelectPackageId() {
		return selectPackageId;
	}


	public String getContractName() {
		return contractName;
	}


	public String getMaxValueAddedServiceCount() {
		return maxValueAddedServiceCount;
	}


	public String getProperties() {
		return properties;
	}


	public String getSelectPackageCode() {
		return selectPackageCode;
	}


	public String getDetailDescription() {
		return detailDescription;
	}


	public String getExtentedProperties() {
		return extentedProperties;
	}


	public String getContractid() {
		return contractid;
	}


	/**
	 * Returns the internal list itself rather than a copy, so changes made by a caller show up in
	 * this object.
	 */
	public List<QryContractPackageItem> getItems() {
		return items;
	}

	@Override
	public String toString() {
		return "QryContractPackageResponse [totalValueAddedServiceCount="
				+ totalValueAddedServiceCount + ", comboId=" + comboId
				+ ", selectPackageId=" + selectPackageId + ", contractName="
				+ contractName + ", maxValueAddedServiceCount="
				+ maxValueAddedServiceCount + ", properties=" + properties
				+ ", selectPackageCode=" + selectPackageCode
				+ ", detailDescription=" + detailDescription
				+ ", extentedProperties=" + extentedProperties + ", contractid="
				+ contractid + ", items=" + items + "]";
	}
}

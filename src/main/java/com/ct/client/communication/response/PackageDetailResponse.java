/*
 * Turns a package-detail XML reply into three package-type strings plus a list of entries, each
 * pairing one info block with one package block. parseXML first lets the inherited parsePublicXML
 * read the common header. Only when that returns true does it rebuild the DOM with getDocument and
 * walk ResponseData, then Data, then a nested Data, reading values through the inherited
 * getNodeValue. Success is flagged only for result code 0000. Any exception during the walk sets
 * code 002 instead.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.PackageDetailHyListItem;
import com.ct.client.communication.response.model.PackageDetailHyListItemHyInfo;
import com.ct.client.communication.response.model.PackageDetailHyListItemHyInfoProperties;
import com.ct.client.communication.response.model.PackageDetailHyListItemHyTcs;
import com.ct.client.communication.response.model.PackageDetailHyListItemHyTcsProperties;
import com.ct.client.communication.response.model.PackageDetailHyListItemHyTcsServicesItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PackageDetailResponse extends Response {
	public String hyTypeName = "";
	public String hyType = "";
	public String hyTypeId = "";
	
	/**
	 * Filled by parseXML in document order, with one entry for each HyList element found below the
	 * inner Data element.
	 */
	public List<PackageDetailHyListItem> hyList = new ArrayList<PackageDetailHyListItem>();

	/**
	 * The returned flag is whatever parsePublicXML returned. A failure while reading the body
	 * shows only through the success flag and result code 002, so a caller can get true here from
	 * an unsuccessful response.
	 */
	@Override
	public boolean parseXML(String text) {
		boolean isOk = false;
		try {
			isOk = parsePublicXML(text);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}

		if (isOk) {
			try {
				Document doc = getDocument(text);
				// Only the first ResponseData element is used. If there is none, item(0) gives
				// null and the next call throws, which lands in the catch below.
				Element element = (Element) doc.getDocumentElement().getElementsByTagName("ResponseData").item(0);
				NodeList childList = element.getChildNodes();
				// Only direct element children named Data are entered, and inside each only direct
				// children again named Data carry the package fields. The node-type checks skip
				// text and whitespace nodes.
				for (int idx = 0; idx < childList.getLength(); idx++) {
					Node tmpNode = childList.item(idx);
					if (tmpNode.getNodeType() == Node.ELEMENT_NODE) {
						Element tmpEle = (Element) childList.item(idx);
						if ("Data".equals(tmpEle.getNodeName())) {
							NodeList tmpNodeList = tmpEle.getChildNodes();
							for (int _idx = 0; _idx < tmpNodeList.getLength(); _idx++) {
								Node _node = tmpNodeList.item(_idx);
								if (_node.getNodeType() == Node.ELEMENT_NODE) {
									Element _element = (Element) tmpNodeList.item(_idx);
									if ("Data".equals(_element.getNodeName())) {
										hyTypeName = getNodeValue(_element, "HyTypeName");
										hyType = getNodeValue(_element, "HyType");
										hyTypeId = getNodeValue(_element, "HyTypeId");
										
										// getElementsByTagName searches all descendants, so HyList
										// elements at any depth below this inner Data each add one
										// entry.
										NodeList nodeList = _element.getElementsByTagName("HyList");
										for (int i = 0; i < nodeList.getLength(); i++) {
											PackageDetailHyListItem item = new PackageDetailHyListItem();

											Element e = (Element) nodeList.item(i);
											
											NodeList nodeList0 = e.getElementsByTagName("HyInfo");
											// There is one hyInfo per entry. Several HyInfo
											// elements overwrite the same fields, so the last in
											// document order remains. With none, the entry still
											// gets this unfilled object.
											PackageDetailHyListItemHyInfo hyInfo = new PackageDetailHyListItemHyInfo();
											for (int j = 0; j < nodeList0.getLength(); j++) {
												Element el = (Element) nodeList0.item(j);
												
												hyInfo.id = getNodeValue(el, "Id");
												hyInfo.name = getNodeValue(el, "Name");
												
												NodeList nodeList1 = el.getElementsByTagName("Properties");
												for (int k = 0; k < nodeList1.getLength(); k++) {
													PackageDetailHyListItemHyInfoProperties pro = new PackageDetailHyListItemHyInfoProperties();
													
													Element el1 = (Element) nodeList1.item(k);
													pro.TS_SP_MYFH = getNodeValue(el1, "TS_SP_MYFH");
													pro.TS_SP_YCHF = getNodeValue(el1, "TS_SP_YCHF");
													pro.TS_NAME = getNodeValue(el1, "TS_NAME");
													pro.TS_SP_ID = getNodeValue(el1, "TS_SP_ID");
													pro.TS_SP_TXM = getNodeValue(el1, "TS_SP_TXM");
													pro.GJK = getNodeValue(el1, "GJK");
													pro.TS_BY5 = getNodeValue(el1, "TS_BY5");
													pro.HYMS = getNodeValue(el1, "HYMS");
													pro.TS_SP_PRICE = getNodeValue(el1, "TS_SP_PRICE");
													pro.TS_BY3 = getNodeValue(el1, "TS_BY3");
													pro.TS_BY4 = getNodeValue(el1, "TS_BY4");
													pro.TS_SP_COUNT = getNodeValue(el1, "TS_SP_COUNT");
													pro.TS_MK_ZID = getNodeValue(el1, "TS_MK_ZID");
													pro.TS_SP_BZ = getNodeValue(el1, "TS_SP_BZ");
													
													// Each Properties element builds a new object and
													// replaces hyInfo.properties, so only the last one
													// found is kept.
													hyInfo.properties = pro;
												}
											}
											
											NodeList nodeList2 = e.getElementsByTagName("HyTcs");
											// As with hyInfo, there is one hyTcs per entry,
											// holding the fields of the last HyTcs element found.
											PackageDetailHyListItemHyTcs hyTcs = new PackageDetailHyListItemHyTcs();
											for (int j = 0; j < nodeList2.getLength(); j++) {
												Element el = (Element) nodeList2.item(j);
												
												hyTcs.comboId = getNodeValue(el, "ComboId");
												hyTcs.selectPackageCode = getNodeValue(el, "SelectPackageCode");
												hyTcs.name = getNodeValue(el, "Name");
												hyTcs.detailDescription = getNodeValue(el, "DetailDescription");
												
												// Only the direct "Id" child, not nested ones
												NodeList nodeList3 = el.getChildNodes();
												for (int k = 0; k < nodeList3.getLength(); k++) {
													// A whitespace text node has no first child, so the
													// check below keeps only element children with
													// content. If there are several direct Id children,
													// the last one's value wins.
													Node el2 = nodeList3.item(k);
													Node currentNode = el2.getFirstChild();
													if (el2.getNodeType() == Node.ELEMENT_NODE && currentNode != null) {
														if ("Id".equals(el2.getNodeName())) {
															hyTcs.id = currentNode.getNodeValue();
														}
													}
												}
												
												hyTcs.maxValueAddedServiceCount = getNodeValue(el, "MaxValueAddedServiceCount");
												hyTcs.selectPackageId = getNodeValue(el, "SelectPackageId");
												hyTcs.totalValueAddedServiceCount = getNodeValue(el, "TotalValueAddedServiceCount");
												// extentedProperties only receives a new empty
												// instance here. The parsed Properties values go to
												// the properties field below.
												hyTcs.extentedProperties = new PackageDetailHyListItemHyTcsProperties();
												
												NodeList nodeList4 = el.getElementsByTagName("Properties");
												for (int k = 0; k < nodeList4.getLength(); k++) {
													PackageDetailHyListItemHyTcsProperties pro = new PackageDetailHyListItemHyTcsProperties();
													
													Element el0 = (Element) nodeList4.item(k);
													pro.TS_BY4 = getNodeValue(el0, "TS_BY4");
													pro.TS_BY3 = getNodeValue(el0, "TS_BY3");
													pro.TS_CX = getNodeValue(el0, "TS_CX");
													pro.TS_MK_TITLE = getNodeValue(el0, "TS_MK_TITLE");
													
													pro.KXBID = getNodeValue(el0, "KXBID");
													pro.TS_CC_LL = getNodeValue(el0, "TS_CC_LL");
													pro.TS_DX = getNodeValue(el0, "TS_DX");
													pro.KXBBM = getNodeValue(el0, "KXBBM");
													
													pro.TS_NAME = getNodeValue(el0, "TS_NAME");
													pro.TS_BY5 = getNodeValue(el0, "TS_BY5");
													pro.TS_MK_ZID = getNodeValue(el0, "TS_MK_ZID");
													pro.TS_SP_PRICE = getNodeValue(el0, "TS_SP_PRICE");
													
													pro.TS_YY = getNodeValue(el0, "TS_YY");
													pro.TS_LL = getNodeValue(el0, "TS_LL");
													pro.TS_WIFI = getNodeValue(el0, "TS_WIFI");
													pro.TS_SP_ID = getNodeValue(el0, "TS_SP_ID");
													
													pro.TS_SP_TXM = getNodeValue(el0, "TS_SP_TXM");
													pro.KXBNAME = getNodeValue(el0, "KXBNAME");
													pro.TS_YYBD = getNodeValue(el0, "TS_YYBD");
													pro.TS_MK_ID = getNodeValue(el0, "TS_MK_ID");
													
													pro.KXBCOUNT = getNodeValue(el0, "KXBCOUNT");
													pro.TS_TCWZF = getNodeValue(el0, "TS_TCWZF");
													pro.TS_JT_MF = getNodeValue(el0, "TS_JT_MF");
													
													// As in the HyInfo branch, each Properties element
													// replaces the one before, leaving the last.
													hyTcs.properties = pro;
												}
												
												NodeList nodeList5 = el.getElementsByTagName("Services");
												// A fresh list is built for each HyTcs element, with
												// one item per Services descendant in document
												// order. Assigning it replaces any list set by an
												// earlier HyTcs in the same entry.
												List<PackageDetailHyListItemHyTcsServicesItem> temp = new ArrayList<PackageDetailHyListItemHyTcsServicesItem>();
												for (int m = 0; m < nodeList5.getLength(); m++) {
													PackageDetailHyListItemHyTcsServicesItem service = new PackageDetailHyListItemHyTcsServicesItem();
													
													Element el0 = (Element) nodeList5.item(m);
													service.id = getNodeValue(el0, "Id");
													service.name = getNodeValue(el0, "Name");
													
													temp.add(service);
												}
												hyTcs.services = temp;
											}

											item.hyInfo = hyInfo;
											item.hyTcs = hyTcs;
											
											hyList.add(item);
										}
									}
								}
							}
						}
					}
				}

				// isSuccess becomes true only for result code 0000. Other codes leave it unchanged
				// here.
				if (getResultCode().equals("0000"))
					setIsSuccess(true);
			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
				e.printStackTrace();
			}
		}
		return isOk;

	}

	@Override
	public String toString() {
		return "PackageDetailResponse [hyTypeName=" + hyTypeName + ", hyType=" + hyType + ", hyTypeId=" + hyTypeId + ", hyList=" + hyList + "]";
	}
	
}

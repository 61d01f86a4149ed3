/*
 * Parses a package-parameter reply into one QryPackageJK tree. After parsePublicXML succeeds, the
 * DOM is walked top-down. Each Data element gives the package name and a list of PackageItem
 * entries. Each PackageItem gets its text fields, one Properties object and a list of
 * OptionalPackage entries, and each OptionalPackage gets its own list of Item entries. The return
 * value is the header result; isSuccess becomes true only for code "0000" with no exception, and
 * an exception sets code "002" and prints the stack trace.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.QryPackageJK;
import com.ct.client.communication.response.model.QryPackageJKPackageItem;
import com.ct.client.communication.response.model.QryPackageUniItemOptionalItem;
import com.ct.client.communication.response.model.QryPackageUniItemOptionalPackage;
import com.ct.client.communication.response.model.QryPackageUniItemProperties;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 套餐参数信息查询的回复
 */
public class QryPackageJKResponse extends Response {

	// 回复参数
	private QryPackageJK qryPackageJK;
	
	@Override
	public boolean parseXML(String str) {
		boolean state = true;
		try {
			// 1 解析每一个XML返回信息的公共部分
			state = this.parsePublicXML(str);
		} catch (Exception e) {
			state = false;
			this.setIsSuccess(false);
			this.setResultCode("002");
			this.setResultDesc("解析失败");
			// Returning here skips the DOM walk, so qryPackageJK stays null.
			return state;
		}
		
		// 当公共部分解析成功之后，才解析自己定制的部分
		if (state) {
			try {
				// 2 获取文档对象
				Document doc = this.getDocument(str);
				// 3 获得XML信息的根节点
				Element rootElement = doc.getDocumentElement();
				
				// 4 定制解析部分 

				// Data
				qryPackageJK = new QryPackageJK();	
				// Every Data descendant is visited, but all of them write into the single
				// qryPackageJK object. With two Data elements, the second one's name and item list
				// replace the first one's.
				NodeList dataNodes = rootElement.getElementsByTagName("Data");
				for (int index2 = 0; index2 < dataNodes.getLength(); index2++) {
					Element dataElement = (Element) dataNodes.item(index2);
					qryPackageJK.setPackageName(getNodeValue(dataElement, "PackageName"));
					
					// PackageItem
					NodeList packageItemNodes = dataElement.getElementsByTagName("PackageItem");
					// A fresh list is built for each Data element and handed over whole once that
					// element's PackageItems are done.
					List<QryPackageJKPackageItem> packageItems = new ArrayList<QryPackageJKPackageItem>();
					// PackageItem elements are matched at any depth under this Data element, in
					// document order.
					for (int index = 0; index < packageItemNodes.getLength(); index++) {
						QryPackageJKPackageItem packageItem = new QryPackageJKPackageItem();
						Element packageItemElement = (Element) packageItemNodes.item(index);
						packageItem.setDetailDescription(getNodeValue(packageItemElement, "DetailDescription"));
						packageItem.setExtentedProperties(getNodeValue(packageItemElement, "ExtentedProperties"));
						packageItem.setWxts(getNodeValue(packageItemElement, "Wxts"));
						packageItem.setTczk(getNodeValue(packageItemElement, "Tczk"));
						
						// Name and Id are taken from direct children only, so the Id and Name of
						// Item elements nested under OptionalPackage are never matched by this
						// loop.
						NodeList element = packageItemElement.getChildNodes(); //该PackageItem的所有子元素
						for(int j = 0; j < element.getLength(); j++) {
							if (element.item(j).getNodeType() == Node.ELEMENT_NODE) { 
								Element childElement = (Element) element.item(j);
								
								if (childElement.getNodeType() == Node.ELEMENT_NODE) {
									if ("Name".equals(childElement.getNodeName())) {
										// An empty Name or Id element has no first child, so this
										// call throws and the outer catch marks the whole reply as
										// failed with code "002".
										packageItem.setName(childElement.getFirstChild().getNodeValue());
									} 
									if ("Id".equals(childElement.getNodeName())) {
										packageItem.setId(childElement.getFirstChild().getNodeValue());
									}
								} 
							}
						}
						
						// Properties
						NodeList propertiesNodes = packageItemElement.getElementsByTagName("Properties");
						// Each Properties element found under this PackageItem replaces the
						// previous one, so only the last is kept. When there are none, no
						// properties object is set at all.
						for (int index3 = 0; index3 < propertiesNodes.getLength(); index3++) {
							QryPackageUniItemProperties properties = new QryPackageUniItemProperties();
							Element propertiesElement = (Element) propertiesNodes.item(index3);
							properties.setTS_NAME(getNodeValue(propertiesElement, "TS_NAME"));
							properties.setTS_YY(getNodeValue(propertiesElement, "TS_YY"));
							properties.setTS_CX(getNodeValue(propertiesElement, "TS_CX"));
							properties.setTS_LL(getNodeValue(propertiesElement, "TS_LL"));
							properties.setTS_DX(getNodeValue(propertiesElement, "TS_DX"));
							properties.setTS_WIFI(getNodeValue(propertiesElement, "TS_WIFI"));
							properties.setTS_TCWZF(getNodeValue(propertiesElement, "TS_TCWZF"));
							properties.setTS_YYBD(getNodeValue(propertiesElement, "TS_YYBD"));
							properties.setTS_JT_MF(getNodeValue(propertiesElement, "TS_JT_MF"));
							properties.setTS_CC_LL(getNodeValue(propertiesElement, "TS_CC_LL"));
							properties.setTS_BY3(getNodeValue(propertiesElement, "TS_BY3"));
							properties.setTS_BY4(getNodeValue(propertiesElement, "TS_BY4"));
							properties.setTS_BY5(getNodeValue(propertiesElement, "TS_BY5"));
							properties.setKXBID(getNodeValue(propertiesElement, "KXBID"));
							properties.setKXBBM(getNodeValue(propertiesElement, "KXBBM"));
							properties.setKXBCOUNT(getNodeValue(propertiesElement, "KXBCOUNT"));
							properties.setTC_YY_CANDO(getNodeValue(propertiesElement, "TC_YY_CANDO"));
							properties.setTC_LL_CANDO(getNodeValue(propertiesElement, "TC_LL_CANDO"));
							properties.setTC_DX_CANDO(getNodeValue(propertiesElement, "TC_DX_CANDO"));
							properties.setIS_DEFAULT(getNodeValue(propertiesElement, "IS_DEFAULT"));
							properties.setTS_HF_BACK(getNodeValue(propertiesElement, "TS_HF_BACK"));
							properties.setGJK(getNodeValue(propertiesElement, "GJK"));
							properties.setTS_SP_YCHF(getNodeValue(propertiesElement, "TS_SP_YCHF"));
							packageItem.setQryPackageUniItemProperties(properties);
						}
						
						// OptionalPackage
						NodeList optionalPackageNodes = packageItemElement.getElementsByTagName("OptionalPackage");
						// Always set, even when empty, so a PackageItem without OptionalPackage
						// elements gets an empty list rather than none.
						List<QryPackageUniItemOptionalPackage> optionalPackageList = new ArrayList<QryPackageUniItemOptionalPackage>();
						for (int index3 = 0; index3 < optionalPackageNodes.getLength(); index3++) {
							QryPackageUniItemOptionalPackage optionalPackage = new QryPackageUniItemOptionalPackage();
							Element optionalPackageElement = (Element) optionalPackageNodes.item(index3);
							optionalPackage.setOptId(getNodeValue(optionalPackageElement, "OptId"));
							optionalPackage.setOptCode(getNodeValue(optionalPackageElement, "OptCode"));
							optionalPackage.setOptName(getNodeValue(optionalPackageElement, "OptName"));
							optionalPackage.setDescription(getNodeValue(optionalPackageElement, "Description"));
							optionalPackage.setType(getNodeValue(optionalPackageElement, "Type"));
							optionalPackage.setTotalValueAddedServiceCount(getNodeValue(optionalPackageElement, "TotalValueAddedServiceCount"));
							optionalPackage.setMaxValueAddedServiceCount(getNodeValue(optionalPackageElement, "MaxValueAddedServiceCount"));
							
							// Item
							NodeList itemNodes = optionalPackageElement.getElementsByTagName("Item");
							List<QryPackageUniItemOptionalItem> optionalItemList = new ArrayList<QryPackageUniItemOptionalItem>();
							// Item elements are matched at any depth under this OptionalPackage,
							// and each one becomes a separate entry in document order.
							for (int index4 = 0; index4 < itemNodes.getLength(); index4++) {
								QryPackageUniItemOptionalItem optionalItem = new QryPackageUniItemOptionalItem();
								Element itemElement = (Element) itemNodes.item(index4);
								optionalItem.setId(getNodeValue(itemElement, "Id"));
								optionalItem.setName(getNodeValue(itemElement, "Name"));
								optionalItem.setMandatory(getNodeValue(itemElement, "Mandatory"));
								
								// 增加到集合中
								optionalItemList.add(optionalItem);
							}
							
							// 把itemList增加到OptionalPackage中
							optionalPackage.setOptionalItemList(optionalItemList);
							optionalPackageList.add(optionalPackage);
						}
						// Attached after all OptionalPackage elements are read, so the item's list
						// is complete before the item joins packageItems.
						packageItem.setOptionalPackageList(optionalPackageList);
						packageItems.add(packageItem);
					}
					// Overwrites any list set by an earlier Data element.
					qryPackageJK.setPackageItem(packageItems);
				}
				
				// 5 更新公共属性信息
				if (this.getResultCode().equals("0000")) {
					// A code other than "0000" leaves isSuccess as it was before this step.
					this.setIsSuccess(true);
				}
			} catch (Exception e) {
				this.setIsSuccess(false);
				this.setResultCode("002");
				this.setResultDesc("解析失败");
				e.printStackTrace();
			}
			
		} 
		// A failure in the DOM walk shows only in isSuccess and the result code, not in this
		// value.
		return state;
	}

	/** 
	 * qryPackageJK
	 *
	 * @return  the qryPackageJK
	 */
	public QryPackageJK getQryPackageJK() {
		return qryPackageJK;
	}

	@Override
	public String toString() {
		return "QryPackageJKResponse [qryPackageJK=" + qryPackageJK + "]";
	}

}

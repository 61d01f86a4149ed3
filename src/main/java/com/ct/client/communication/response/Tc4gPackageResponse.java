/*
 * Parses a 4G package reply into a package name, a list of package items, one user package and one
 * share configuration. After the shared header parse it parses the text again. For each Data
 * element it appends every Item as a Tc4gPackageItem and copies the UserPackage and ShareConfig
 * fields into objects created along with the response. Absent tags give empty strings through
 * getNodeValue.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.Tc4gPackageItem;
import com.ct.client.communication.response.model.Tc4gPackageShareConfig;
import com.ct.client.communication.response.model.Tc4gPackageUserPackage;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 查询号码下的4G套餐
 * 
 *
 */
public class Tc4gPackageResponse extends Response {
	
	public String packageName = "";
	
	/**
	 * Appended to across Data elements and across repeated parseXML calls on the same instance.
	 */
	public List<Tc4gPackageItem> tc4gPackageItems = new ArrayList<Tc4gPackageItem>();
	
	/**
	 * Filled in place, never replaced, so a reply without UserPackage leaves this object as it was
	 * constructed.
	 */
	public Tc4gPackageUserPackage tc4gPackageUserPackage = new Tc4gPackageUserPackage();
	
	public Tc4gPackageShareConfig tc4gPackageShareConfig = new Tc4gPackageShareConfig();
	
	@Override
	public boolean parseXML(String responseInfo) {
		boolean success = false;
		try {
			success = parsePublicXML(responseInfo);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return success;
		}
		if (!success) {
			return success;
		}
		try {
			Document doc = getDocument(responseInfo);
			Element rootElement = doc.getDocumentElement();

			NodeList datas = rootElement.getElementsByTagName("Data");
			for (int i = 0; i < datas.getLength(); i++) {

				Element data = (Element) datas.item(i);
				
				packageName = getNodeValue(data, "PackageName");
				
				// Item is matched at any depth under Data, so Item elements nested inside
				// UserPackage or ShareConfig would also be added here.
				NodeList items = data.getElementsByTagName("Item");
				for (int m = 0; m < items.getLength(); m++) {
					Tc4gPackageItem item = new Tc4gPackageItem();
					
					Element itemE = (Element) items.item(m);
					
					item.id = getNodeValue(itemE, "Id");
					item.price = getNodeValue(itemE, "Price");
					item.llSize = getNodeValue(itemE, "LlSize");
					item.yySize = getNodeValue(itemE, "YySize");
					item.detailDescription = getNodeValue(itemE, "DetailDescription");
					item.showSort = getNodeValue(itemE, "ShowSort");
					
					tc4gPackageItems.add(item);
				}
				
				NodeList userPackages = data.getElementsByTagName("UserPackage");
				// Several UserPackage elements overwrite the same object, leaving the values of
				// the last one.
				for (int j = 0; j < userPackages.getLength(); j++) {
					Element userPackage = (Element) userPackages.item(j);
					
					tc4gPackageUserPackage.prodOfferName = getNodeValue(userPackage, "ProdOfferName");
					// Tag names match case-sensitively, so this reads only an element spelled
					// prodOfferNbr.
					tc4gPackageUserPackage.prodOfferNbr = getNodeValue(userPackage, "prodOfferNbr");
					tc4gPackageUserPackage.startDt = getNodeValue(userPackage, "StartDt");
					tc4gPackageUserPackage.endDt = getNodeValue(userPackage, "EndDt");
				}
				
				// Like UserPackage, each ShareConfig overwrites the single share object, so the
				// last one wins.
				NodeList shareConfigs = data.getElementsByTagName("ShareConfig");
				for (int j = 0; j < shareConfigs.getLength(); j++) {
					Element shareConfig = (Element) shareConfigs.item(j);
					
					tc4gPackageShareConfig.shareTitle = getNodeValue(shareConfig, "ShareTitle");
					tc4gPackageShareConfig.shareLink = getNodeValue(shareConfig, "ShareLink");
					tc4gPackageShareConfig.shareImg = getNodeValue(shareConfig, "ShareImg");
					tc4gPackageShareConfig.comString = getNodeValue(shareConfig, "ComString");
					
				}
			}
			// isSuccess is set only for 0000, and the returned value covers only the header parse.
			if (getResultCode().equals("0000")) {
				setIsSuccess(true);
			}
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			e.printStackTrace();
		}
		return success;
	}

	@Override
	public String toString() {
		return "Tc4gPackageResponse [packageName=" + packageName
				+ ", tc4gPackageItems=" + tc4gPackageItems
				+ ", tc4gPackageUserPackage=" + tc4gPackageUserPackage
				+ ", tc4gPackageShareConfig=" + tc4gPackageShareConfig + "]";
	}
	
	

}

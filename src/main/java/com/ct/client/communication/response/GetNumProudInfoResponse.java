/*
 * Holds one phone number's details read from a reply's Data element. parseXML runs parsePublicXML
 * first. Only on a true result does it copy ten named children of each Data element into the
 * string fields. Exceptions in either stage mark failure with code 002. isSaling interprets the
 * parsed status afterwards.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GetNumProudInfoResponse extends Response {

	public String phoneNumber;

	public String prepayMent;

	public String minAmount;

	public String salesProdId;

	public String level;

	public String province;

	public String city;
	
	public String pnPrice; // 号码的价格

	public String agreePeriod;

	public String status; // 值为2时是营销号码

	public GetNumProudInfoResponse() {
		// Instantiation
		phoneNumber = "";
		// Every field starts as an empty string, so toString and isSaling see "" rather than null
		// before parsing.
		prepayMent = "";
		minAmount = "";
		salesProdId = "";
		level = "";
		province = "";
		city = "";
		pnPrice = "";
		agreePeriod = "";
		status = "";
	}
	
	public boolean isSaling(){
		boolean isSaling = false;
		
		// Putting the constant first gives false rather than throwing when status is null. Any
		// value other than exactly "2", including "" before parsing, returns false.
		if ("2".equals(status)) {
			isSaling = true;
		}
		
		return isSaling;
	}

	/**
	 * 根据String返回的XML信息 解析出XMl所包含的实际内容
	 */
	@Override
	public boolean parseXML(String xml) {
		boolean ret = false;
		try {
			ret = parsePublicXML(xml);

		} catch (Exception e) {

			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}
		if (ret) {
			try {
				Document doc = getDocument(xml);
				Element root = doc.getDocumentElement();
				NodeList rootNodeList = root.getElementsByTagName("Data");
				// With several Data elements the fields take the last one's values. With none,
				// they keep their empty defaults.
				for (int i = 0; i < rootNodeList.getLength(); i++) {
					Element childElement = (Element) rootNodeList.item(i);
					phoneNumber = getNodeValue(childElement, "PhoneNumber");
					prepayMent = getNodeValue(childElement, "PrepayMent");
					minAmount = getNodeValue(childElement, "MinAmount");
					salesProdId = getNodeValue(childElement, "SalesProdId");
					level = getNodeValue(childElement, "Level");
					province = getNodeValue(childElement, "Province");
					city = getNodeValue(childElement, "City");
					pnPrice = getNodeValue(childElement, "PnPrice");
					agreePeriod = getNodeValue(childElement, "AgreePeriod");
					status = getNodeValue(childElement, "Status");

				}


				// isSuccess is set true only for result code "0000"; other codes leave it as it
				// was.
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
				e.printStackTrace();
			}
		}
		// This is the header-parse result, so it stays true even if the body step failed and set
		// code 002.
		return ret;
	}

	@Override
	public String toString() {
		return "GetNumProudInfoResponse [phoneNumber=" + phoneNumber
				+ ", prepayMent=" + prepayMent + ", minAmount=" + minAmount
				+ ", salesProdId=" + salesProdId + ", level=" + level
				+ ", province=" + province + ", city=" + city + ", pnPrice="
				+ pnPrice + ", agreePeriod=" + agreePeriod + ", status="
				+ status + "]";
	}

}

/*
 * Turns a product-detail XML reply into fifteen string fields that are read back through getters.
 * parseXML first runs the shared header parse, then copies the named children of each Data element
 * into the fields. With more than one Data element, later ones overwrite earlier ones, so the last
 * one wins. The success flag is set true only when the result code equals "0000". An exception in
 * either phase sets the flag false, sets the result code to "002" and sets a fixed description.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class QrySalesProductCompleteInfoResponse extends Response {
	private String price;// 价格

	private String abType;

	private String stockStatus;

	private String iconUrl;

	private String name;// 销售品名称

	private String code;// code 代码

	private String purchaseNote;

	private String afterService;// 服务信息

	private String salesProdDetail;

	private String parameterText;

	private String discountRate;// 折扣率

	private String brand;// 品牌

	private String discount;// 折扣

	private String marketPrice;// 市场价格

	private String salesProdType;// 销售品类型

	/**
	 * Returns false only when parsePublicXML returns false or throws. Once past that point it
	 * returns true even if the body parse threw, so callers must check the success flag, not the
	 * return value.
	 */
	@Override
	public boolean parseXML(String xml) {

		// If the header parse fails, the method stops here before any field is touched, so every
		// field stays null.
		try {
			if (!parsePublicXML(xml))
				return false;
		} catch (Exception e) {
			this.setIsSuccess(false);
			this.setResultCode("002");
			this.setResultDesc("\u89e3\u6790\u5931\u8d25");
			return false;
		}

		try {
			Document doc = getDocument(xml);
			Element root = doc.getDocumentElement();

			// With no Data element the loop never runs and every field stays null.
			NodeList DataList = root.getElementsByTagName("Data");
			for (int i = 0; i < DataList.getLength(); i++) {
				Element data = (Element) DataList.item(i);
				this.price = getNodeValue(data, "Price");
				this.abType = getNodeValue(data, "AbType");
				this.stockStatus = getNodeValue(data, "StockStatus");
				this.iconUrl = getNodeValue(data, "IconUrl");
				this.name = getNodeValue(data, "Name");
				this.code = getNodeValue(data, "Code");
				this.purchaseNote = getNodeValue(data, "PurchaseNote");
				this.afterService = getNodeValue(data, "AfterService");
				this.salesProdDetail = getNodeValue(data, "SalesProdDetail");
				this.parameterText = getNodeValue(data, "ParameterText");
				this.discountRate = getNodeValue(data, "DiscountRate");
				this.brand = getNodeValue(data, "Brand");
				this.discount = getNodeValue(data, "Discount");
				this.marketPrice = getNodeValue(data, "MarketPrice");
				this.salesProdType = getNodeValue(data, "SalesProdType");
			}
			// This line never sets the flag false, so a code other than "0000" leaves the flag
			// unchanged. A null result code throws here and ends up in the catch below.
			if (getResultCode().equals("0000"))
				this.setIsSuccess(true);
		} catch (Exception e) {
			// Fields copied before the exception keep their values; nothing is rolled back.
			this.setIsSuccess(false);
			this.setResultCode("002");
			this.setResultDesc("\u89e3\u6790\u5931\u8d25");
		}

		return true;
	}

	public String getPrice() {
		return price;
	}

	public String getAbType() {
		return abType;
	}

	public String getStockStatus() {
		return stockStatus;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public String getPurchaseNote() {
		return purchaseNote;
	}

	public String getAfterService() {
		return afterService;
	}

	public String getSalesProdDetail() {
		return salesProdDetail;
	}

	public String getParameterText() {
		return parameterText;
	}

	public String getDiscountRate() {
		return discountRate;
	}

	public String getBrand() {
		return brand;
	}

	public String getDiscount() {
		return discount;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public String getSalesProdType() {
		return salesProdType;
	}
	

	@Override
	public String toString() {
		// Prints every parsed field, showing null for any that was never set.
		return "QrySalesProductCompleteInfoResponse [price=" + price
				+ ", abType=" + abType + ", stockStatus=" + stockStatus
				+ ", iconUrl=" + iconUrl + ", name=" + name + ", code=" + code
				+ ", purchaseNote=" + purchaseNote + ", afterService="
				+ afterService + ", salesProdDetail=" + salesProdDetail
				+ ", parameterText=" + parameterText + ", discountRate="
				+ discountRate + ", brand=" + brand + ", discount=" + discount
				+ ", marketPrice=" + marketPrice + ", salesProdType="
				+ salesProdType + "]";
	}

}

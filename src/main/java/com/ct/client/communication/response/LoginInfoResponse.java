/*
 * Parses a login reply. After the shared header, each Data element supplies token, user and region
 * fields, and each Init inside it supplies the one-step-order flag and the plan type code.
 * getIsDirectCon and getPhoneType turn those two raw strings into a boolean and a SetmealType.
 * isSuccess is set true only when the body parses and the result code is 0000, and exceptions set
 * code 002.
 */
package com.ct.client.communication.response;

import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.CardAndRegionConfig.SetmealType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 登录后获取返回信息
 * 
 */
public class LoginInfoResponse extends Response {
	public String token;// 加密token串
	public String userId = "";// 内部用户ID
	/**
	 * Starts as 0, so getIsDirectCon is false until an Init element supplies another value.
	 */
	public String isDirectCon = "0";// 是否可一键下单（1：可以，0：不可以）
	public String phoneType;// 套餐标识
	public String provinceCode = "";// 省代码
	public String cityCode = "";// 地市代码
	public String provinceName = "";// 省名称
	public String cityName = "";// 地市名称
	public String UserType;// 用户类型
	public String loginFailTime = "";// 错误登录失败多少次后，账号已被锁定

	/**
	 * True only for the exact string 1. The value 0, empty text or any other text gives false.
	 */
	public boolean getIsDirectCon() {
		return isDirectCon.equals("1");
	}

	/**
	 * When there are several Data or Init elements, each one overwrites the same fields, so the
	 * last in document order wins. A Data element with no Init leaves isDirectCon and phoneType as
	 * they were.
	 */
	@Override
	public boolean parseXML(String xmlStr) {
		boolean pulicResult = false;
		try {
			pulicResult = super.parsePublicXML(xmlStr);
		} catch (Exception e1) {
			super.setIsSuccess(false);
			super.setResultCode("002");
			super.setResultDesc("解析失败");
			return false;
		}

		if (pulicResult) {
			try {
				Document document = getDocument(xmlStr);
				Element root = document.getDocumentElement();
				Element lItem;

				NodeList nodeList = root.getElementsByTagName("Data");

				for (int i = 0; i < nodeList.getLength(); i++) {
					lItem = (Element) nodeList.item(i);
					token = getNodeValue(lItem, "Token");
					userId = getNodeValue(lItem, "UserId");
					UserType = getNodeValue(lItem, "UserType");
					provinceCode = getNodeValue(lItem, "ProvinceCode");
					cityCode = getNodeValue(lItem, "CityCode");
					provinceName = getNodeValue(lItem, "ProvinceName");
					cityName = getNodeValue(lItem, "CityName");
					loginFailTime = getNodeValue(lItem, "LoginFailTime");

					NodeList children = lItem.getElementsByTagName("Init");
					Element childItem;
					for (int j = 0; j < children.getLength(); j++) {
						childItem = (Element) children.item(j);

						isDirectCon = getNodeValue(childItem, "IsDirectCon");
						phoneType = getNodeValue(childItem, "PhoneType");
					}
				}

				if (super.getResultCode().equals("0000")) {
					super.setIsSuccess(true);
				}
			} catch (Exception e) {
				super.setIsSuccess(false);
				super.setResultCode("002");
				super.setResultDesc("解析失败");
			}
		}

		return pulicResult;
	}

	/**
	 * Compares phoneType with each listed constant's toString in turn. Text that
	 * StringUtils.isEmpty reports empty, or text matching none of them, yields DEFAULT. For
	 * example, PKGBUY_4G is chosen only when phoneType equals exactly what
	 * SetmealType.PKGBUY_4G.toString() returns.
	 */
	public SetmealType getPhoneType() {
		SetmealType pt = SetmealType.DEFAULT;

		if (StringUtils.isEmpty(phoneType)) {
			return pt;
		}

		if (phoneType.equals(SetmealType.DEFAULT.toString())) {
			pt = SetmealType.DEFAULT;
		} else if (phoneType.equals(SetmealType.PKGBUY_4G.toString())) {
			pt = SetmealType.PKGBUY_4G;
		} else if (phoneType.equals(SetmealType.NORMAL_3G.toString())) {
			pt = SetmealType.NORMAL_3G;
		} else if (phoneType.equals(SetmealType.LX_4G.toString())) {
			pt = SetmealType.LX_4G;
		} else if (phoneType.equals(SetmealType.JIMU_4G.toString())) {
			pt = SetmealType.JIMU_4G;
		} else if (phoneType.equals(SetmealType.FLOWCLOUD_4G.toString())) {
			pt = SetmealType.FLOWCLOUD_4G;
		} else if (phoneType.equals(SetmealType.UP_3G_TO_4G.toString())) {
			pt = SetmealType.UP_3G_TO_4G;
		}
		return pt;
	}
}

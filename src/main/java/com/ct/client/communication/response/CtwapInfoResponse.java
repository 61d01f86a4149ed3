/*
 * Parses an authentication reply into token, phone number, user and region fields, plus a
 * direct-connection flag and a package type read from Init elements inside Data. The header parse
 * runs first and gates the body read. isSuccess is set only when the body is read and the code is
 * "0000", and failures set code "002". getIsDirectCon and getPhoneType turn the stored strings
 * into a boolean and a SetmealType, falling back to false and DEFAULT.
 */
package com.ct.client.communication.response;

import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.CardAndRegionConfig.SetmealType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 获取ctwap鉴权信息接口
 */
public class CtwapInfoResponse extends Response {
	/** 令牌 */
	public String token;
	/** 手机号码 */
	public String phoneNumber;
	/** 用户id */
	public String userId = "";
	/** 用户类型 */
	public String UserType;
	/** 是否为直连用户 0-非直连 1-直联接口 */
	public String isDirectCon = "0";
	/** 省code */
	public String provinceCode = "";
	/** 城市code */
	public String cityCode = "";
	/** 省名称 */
	public String provinceName = "";
	/** 城市名称 */
	public String cityName = "";
	/** 套餐类型 */
	public String phoneType;

	@Override
	public boolean parseXML(String res) {

		boolean result = false;
		// 调用基类的解析方法
		try {
			result = parsePublicXML(res);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}

		if (result) {
			try {
				Document doc = getDocument(res);

				Element root = doc.getDocumentElement();

				NodeList LoginNodeList = root.getElementsByTagName("Data");

				// Each Data element overwrites all eight fields, so with several Data elements the
				// last one's values remain.
				for (int i = 0; i < LoginNodeList.getLength(); i++) {
					Element pathEle = (Element) LoginNodeList.item(i);

					token = getNodeValue(pathEle, "Token");
					phoneNumber = getNodeValue(pathEle, "PhoneNbr");
					userId = getNodeValue(pathEle, "UserId");
					UserType = getNodeValue(pathEle, "UserType");
					provinceCode = getNodeValue(pathEle, "ProvinceCode");
					cityCode = getNodeValue(pathEle, "CityCode");
					provinceName = getNodeValue(pathEle, "ProvinceName");
					cityName = getNodeValue(pathEle, "CityName");

					// Init is searched among all descendants of this Data, and the last Init found
					// wins; isDirectCon keeps its default "0" only when no Init element exists.
					NodeList InitList = pathEle.getElementsByTagName("Init");
					for (int j = 0; j < InitList.getLength(); j++) {
						Element pathEle1 = (Element) InitList.item(j);

						isDirectCon = getNodeValue(pathEle1, "IsDirectCon");
						phoneType = getNodeValue(pathEle1, "PhoneType");
					}

				}
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
			}
		}

		// The header result is returned even when the body read failed, in which case isSuccess is
		// false and the code is "002".
		return result;
	}

	/**
	 * Only the exact string "1" yields true, and the default "0" or any other string yields false.
	 */
	public boolean getIsDirectCon() {
		if (isDirectCon.equals("1")) {
			return true;
		}
		return false;
	}

	/**
	 * 获取套餐类型
	 * @return 套餐类型
	 */
	public SetmealType getPhoneType() {
		// phoneType is compared with each constant's toString text. A value StringUtils.isEmpty
		// reports as empty, or one matching no listed constant, keeps DEFAULT; for example, a
		// phoneType equal to PKGBUY_4G's text returns PKGBUY_4G.
		SetmealType mSetmealType=SetmealType.DEFAULT;
		if (!StringUtils.isEmpty(phoneType)) {
			if (phoneType.equals(SetmealType.DEFAULT.toString())) {
				mSetmealType= SetmealType.DEFAULT;
			} else if (phoneType.equals(SetmealType.PKGBUY_4G.toString())) {
				mSetmealType= SetmealType.PKGBUY_4G;
			} else if (phoneType.equals(SetmealType.NORMAL_3G.toString())) {
				mSetmealType= SetmealType.NORMAL_3G;
			} else if (phoneType.equals(SetmealType.LX_4G.toString())) {
				mSetmealType= SetmealType.LX_4G;
			} else if (phoneType.equals(SetmealType.JIMU_4G.toString())) {
				mSetmealType= SetmealType.JIMU_4G;
			} else if (phoneType.equals(SetmealType.FLOWCLOUD_4G.toString())) {
				mSetmealType= SetmealType.FLOWCLOUD_4G;
			} else if (phoneType.equals(SetmealType.UP_3G_TO_4G.toString())) {
				mSetmealType= SetmealType.UP_3G_TO_4G;
			}
		}
		return mSetmealType;
	}

	@Override
	public String toString() {
		// Only token and phone number are printed, and the user, region and package fields are
		// left out.
		return "CtwapInfoResponse [token=" + token + ", phoneNumber=" + phoneNumber + "]";
	}

}

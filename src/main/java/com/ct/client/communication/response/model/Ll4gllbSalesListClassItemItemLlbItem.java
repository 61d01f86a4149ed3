/*
 * Holds one Ll4gllb product as strings and builds its display labels. getPkgInfo turns llbSize
 * into a size with a unit, and getSpeechInfo turns yyLong into minutes; each adds a scope name
 * picked from llbType when typeFlg is true, and getAllPackageInfo joins the two.
 */
package com.ct.client.communication.response.model;

import android.text.TextUtils;

import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.StringUtils;

public class Ll4gllbSalesListClassItemItemLlbItem {
	
	public String salesProdId = "";
	public String salesProdName = "";
	public String llbImgUrl = "";
	public String llbSize = "";
	public String llbType = "";
	public String yyType = "";
	public String yyLong = "";
	public String llbCycle = "";
	public String llbPrice = "";
	public String llbUnitPrice = "";
	public String disInfo1 = "";
	public String disInfo2 = "";
	public String llbDetail = "";
	public String effTime = "";
	public String invTime = "";
	public String showSort = "";
	public String isDefault = "";
	public String needValidation = "";
	
	
	// data size, joined with the speech info by "+" when there is one
	public String getAllPackageInfo(boolean typeFlg){		
		// Both parts get the same typeFlg, so the scope name shows on both or neither; with
		// typeFlg false and yyLong "150" the result is the size text followed by "+150分钟".
		String pkgInfo = getPkgInfo(typeFlg);
		String speechInfo = getSpeechInfo(typeFlg);
		if (!TextUtils.isEmpty(speechInfo)) {
			return pkgInfo+"+"+speechInfo;
		}else {
			return pkgInfo;
		}
	}
	
	
	//"150分钟"
	public String getSpeechInfo(boolean typeFlg) {
		// An empty or "0" yyLong gives "", which makes getAllPackageInfo leave out the "+" part.
		String speechInfo = "";
		if (TextUtils.isEmpty(yyLong) || yyLong.equals("0")) {
			return speechInfo;
		}
		speechInfo = yyLong+"分钟";
		// llbType: 1 国内, 2 省内, 3 本地
		if (llbType.equals("1")) {
			// llbType must not be null, since equals is called on it; any value other than 1, 2 or
			// 3 adds no prefix.
			speechInfo = "国内语音"+speechInfo;
		}else if (llbType.equals("2")) {
			speechInfo = "省内语音"+speechInfo;
		}else if (llbType.equals("3")) {
			speechInfo = "本地语音"+speechInfo;
		}
		
		// With yyLong "150" and llbType "1", true gives "国内语音150分钟" and false gives "150分钟".
		if (typeFlg) {
			return speechInfo;
		}else {
			return yyLong+"分钟";
		}
	}
	
	public String getPkgInfo(boolean typeFlg) {
		String pkgSizeUnit = "";
		try {
			PkgDataFlowInfo dataFlowInfo = DensityUtil.convert(Double.parseDouble(llbSize), DensityUtil.unit);
			pkgSizeUnit = StringUtils.format(dataFlowInfo.value)+dataFlowInfo.unit;
		} catch (Exception e) {
			e.printStackTrace();
			// Reached on any exception from parsing or converting, such as a non-numeric llbSize,
			// so the label still shows the raw value.
			pkgSizeUnit = llbSize+"MB";
		}
		
		String typeName = "";
		if (llbType.equals("1")) {
			typeName = "国内流量";
		}else if (llbType.equals("2")) {
			typeName = "省内流量";
		}else if (llbType.equals("3")) {
			typeName = "本地流量";
		}
		
		if (typeFlg) {
			return typeName+pkgSizeUnit;
		}else {
			return pkgSizeUnit;
		}
	}
}

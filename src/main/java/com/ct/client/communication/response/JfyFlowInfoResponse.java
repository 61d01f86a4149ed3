/*
 * Parses a data-allowance reply into three JfyFlowInfoItem objects for the total, provincial and
 * national quotas, each holding an accAmount and a balanceAmount string. parseXML fills them once
 * the superclass's parsePublicXML accepts the XML. The getters then read these fields, so they
 * return null before a successful parse. The used-amount getters subtract balance from allowance
 * as floats and return the difference as a string.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.JfyFlowInfoItem;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 流量解析 类
 */
public class JfyFlowInfoResponse extends Response{
	/**
	 * 总流量信息
	 */
	public JfyFlowInfoItem totalInfo;
	/**
	 * 省内流量信息
	 */
	public JfyFlowInfoItem provinceInfo;
	/**
	 * 国内流量信息
	 */
	public JfyFlowInfoItem nationalInfo;
	
	/**
	 * Returns the parsePublicXML result only. An error while reading the three sections sets
	 * isSuccess false and code "002", but the method still returns true.
	 */
	@Override
	/**
	 * 解析xml数据
	 */
	public boolean parseXML(String strXML) {
		boolean res = false;
		try {
			res = super.parsePublicXML(strXML);
		} catch (Exception e) {
			res = false;
			super.setIsSuccess(res);
			super.setResultCode("002");
			super.setResultDesc("解析失败");
			return res;
		}
		
		// 解析成功则进入解析
		if(res){
			try {
				final Document document = super.getDocument(strXML);
				Element root = document.getDocumentElement();

					// 总信息
					totalInfo = new JfyFlowInfoItem();
					NodeList items = root.getElementsByTagName("TotalInfo");
					Element item;
					// Every TotalInfo element at any depth is visited, so the last one's values
					// remain. With none, totalInfo still exists but its two amounts stay unset.
					for (int j=0; j<items.getLength(); j++) {
						item = (Element)items.item(j);
						
						totalInfo.accAmount = super.getNodeValue(item, "AccAmount");
						totalInfo.balanceAmount = super.getNodeValue(item, "BalanceAmount");
					}

					// 省信息
					provinceInfo = new JfyFlowInfoItem();
					// A new object replaces the old one even when the reply has no ProvinceInfo,
					// so stale values from an earlier parse do not survive.
					NodeList items2 = root.getElementsByTagName("ProvinceInfo");
					Element item2;
					for (int j2=0; j2<items2.getLength(); j2++) {
						item2 = (Element)items2.item(j2);
						
						provinceInfo.accAmount = super.getNodeValue(item2, "AccAmount");
						provinceInfo.balanceAmount = super.getNodeValue(item2, "BalanceAmount");
					}

					// 国信息
					nationalInfo = new JfyFlowInfoItem();
					// The same last-element-wins rule applies to NationalInfo as to the other two
					// sections.
					NodeList items3 = root.getElementsByTagName("NationalInfo");
					Element item3;
					for (int j3=0; j3<items3.getLength(); j3++) {
						item3 = (Element)items3.item(j3);
						
						nationalInfo.accAmount = super.getNodeValue(item3, "AccAmount");
						nationalInfo.balanceAmount = super.getNodeValue(item3, "BalanceAmount");
					}
					
					// 如果返回码为0000，表示处理成功
					if (super.getResultCode().equals("0000")) {
						super.setIsSuccess(true);
					}
			} catch (Exception e) {
				super.setIsSuccess(false);
				super.setResultCode("002");
				super.setResultDesc("解析失败");
				e.printStackTrace();
			}
		}
		
		return res;
	}
	
	
	/**
	 * 获取总流量的已使用的流量 = 总流量额度- 当前流量余量
	 */
	public String getTotalFlowUsedAmount(){
		// accAmount minus balanceAmount, parsed as floats. For example, "1024" and "300.5" give
		// 723.5, returned as "723.5", and "1024" and "300" give "724.0". A null or non-numeric
		// amount throws inside the try, and null is returned.
		String totalFlowUsedAmount = null;
		if(totalInfo != null){
			String balanceAmount = totalInfo.balanceAmount;
			String accAmount = totalInfo.accAmount;				
			try {
				// Float keeps about seven significant digits, so large amounts may round before
				// the subtraction.
				totalFlowUsedAmount = ""+(Float.valueOf(accAmount)-Float.valueOf(balanceAmount));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return totalFlowUsedAmount;
	}

	/**
	 * 获取省流量的已使用的流量 = 省流量额度- 当前省流量余量
	 */
	public String getProvinceFlowUsedAmount(){
		// Works like the total version but reads provinceInfo. It returns null before parsing or
		// when either amount is missing or not a number.
		String totalFlowUsedAmount = null;
		if(provinceInfo != null){
			String balanceAmount = provinceInfo.balanceAmount;
			String accAmount = provinceInfo.accAmount;				
			try {
				totalFlowUsedAmount = ""+(Float.valueOf(accAmount)-Float.valueOf(balanceAmount));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return totalFlowUsedAmount;
	}

	/**
	 * 获取国流量的已使用的流量 = 国流量额度- 当前国流量余量
	 */
	public String getNationalFlowUsedAmount(){
		// Works like the total version but reads nationalInfo, with the same float rounding and
		// the same null on any parse error.
		String totalFlowUsedAmount = null;
		if(nationalInfo != null){
			String balanceAmount = nationalInfo.balanceAmount;
			String accAmount = nationalInfo.accAmount;				
			try {
				totalFlowUsedAmount = ""+(Float.valueOf(accAmount)-Float.valueOf(balanceAmount));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return totalFlowUsedAmount;
	}

	/**
	 * 获取总流量额度
	 */
	public String getTotalFlowAccAmount(){
		// Returns the raw string without parsing it. It is null before the first successful parse
		// and also when the reply lacked AccAmount.
		return (totalInfo!=null)?totalInfo.accAmount:null;
	}
	
	/**
	 * 获取省流量额度
	 */
	public String getProvinceFlowAccAmount(){
		// The raw provincial allowance string, or null when no parse has set provinceInfo.
		return (provinceInfo!=null)?provinceInfo.accAmount:null;
	}
	
	/**
	 * 获取国流量额度
	 */
	public String getNationalFlowAccAmount(){
		// The raw national allowance string, or null when no parse has set nationalInfo.
		return (nationalInfo!=null)?nationalInfo.accAmount:null;
	}
	
	@Override
	public String toString() {
		return "JfyFlowInfoResponse [totalInfo="
					+ totalInfo + "provinceInfo="
					+ provinceInfo + "nationalInfo="
					+ nationalInfo + "]";
	}
	
}

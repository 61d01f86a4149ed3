/*
 * Holds one contract's id, name, time and a T/F trial-or-formal flag as strings; toString prints
 * all four, time first.
 */
package com.ct.client.communication.response.model;

public class ContractsInfo {

	public String contractsId; // 合约ID
	public String contractsName; // 合约名字
	public String time; // 时间
	public String  contractsProperties; // 合约属性 T 为试用 F为正式

	@Override
	public String toString() {
		return "ContractsInfo [time=" + time + ", contractsId=" + contractsId
				+ ", contractsName=" + contractsName + ", contractsProperties="
				+ contractsProperties + "]";
	}

	
	
}

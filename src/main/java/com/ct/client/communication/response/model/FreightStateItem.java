/*
 * Serializable record of one logistics status step: its name, date and remark strings, all printed
 * by toString.
 */
package com.ct.client.communication.response.model;

import java.io.Serializable;

/**
 * 物流状态对象
 */
public class FreightStateItem  implements Serializable{

	public String freightStateName;  // 物流状态
	public String stateDate;  // 时间
	public String Remarks; // 备注

	@Override
	public String toString() {
		return "FreightStateItem [freightStateName=" + freightStateName
				+ ", stateDate=" + stateDate + ", Remarks=" + Remarks + "]";
	}

	
}

package com.ct.client.communication.result;

/**
 * SKIP is distinct from FAIL: the feature was bypassed and no call was attempted.
 */
public enum ResultStatus {
	/** 调用成功. **/
	SUCC,

	/** 调用失败. **/
	FAIL,
	
	/** 功能跳过，不调用. **/
	SKIP
}

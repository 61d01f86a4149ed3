/*
 * Deletes a do-not-disturb period through xhDelOffAndOnSections. It takes the same six parameter
 * keys as XhSetOffAndOnSectionsRequest, and getResponse posts them and parses the XML reply into
 * an XhDelOffAndOnSectionsResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.XhDelOffAndOnSectionsResponse;

/**
 * 免打扰删除请求
 */
public class XhDelOffAndOnSectionsRequest extends Request<XhDelOffAndOnSectionsResponse> {
	public XhDelOffAndOnSectionsRequest() {
		super();
		getHeaderInfos().setCode("xhDelOffAndOnSections");
	}


	/**手机号*/
	public void setPhoneNum(String phoneNum){
		put("PhoneNum", phoneNum);
	}
	/**小号*/
	public void setXiaoHao(String xiaoHao){
		put("XiaoHao", xiaoHao);
	}
	/**
	 * Start and end times are passed on as plain Strings, with no format check here.
	 */
	public void setStartTime(String startTime){
		put("StartTime", startTime);
	}
	public void setEndTime(String endTime){
		put("EndTime", endTime);
	}
	/*免打扰类型*/
	public void setDistubType(String distubType){
		put("DistubType", distubType);
	}
	/**客户编号*/
	public void setCustomer(String customer){
		put("Customer", customer);
	}

	@Override
	public XhDelOffAndOnSectionsResponse getResponse() {
		XhDelOffAndOnSectionsResponse response = new XhDelOffAndOnSectionsResponse();
		// Nothing is cached, so every call posts again.
		response.parseXML(httpPost());
		return response;
	}
}

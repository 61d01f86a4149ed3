/*
 * Creates a do-not-disturb period through xhSetOffAndOnSections. It uses the same six parameter
 * keys as XhDelOffAndOnSectionsRequest, and getResponse posts them and parses the XML reply into
 * an XhSetOffAndOnSectionsResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.XhSetOffAndOnSectionsResponse;

/**
 * 免打扰设置请求
 */
public class XhSetOffAndOnSectionsRequest extends Request<XhSetOffAndOnSectionsResponse> {
	public XhSetOffAndOnSectionsRequest() {
		super();
		getHeaderInfos().setCode("xhSetOffAndOnSections");
	}

	/**
	 *手机号
	 */
	public void setPhoneNum(String phoneNum){
		put("PhoneNum", phoneNum);
	}

	/*小号*/
	public void setXiaoHao(String xiaoHao){
		put("XiaoHao", xiaoHao);
	}

	/**
	 * StartTime and EndTime go out as raw Strings; nothing here checks their format or that the
	 * start precedes the end.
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

	/*客户编号*/
	public void setCustomer(String customer){
		put("Customer", customer);
	}
	@Override
	public XhSetOffAndOnSectionsResponse getResponse() {
		XhSetOffAndOnSectionsResponse response = new XhSetOffAndOnSectionsResponse();
		response.parseXML(httpPost());
		return response;
	}
}

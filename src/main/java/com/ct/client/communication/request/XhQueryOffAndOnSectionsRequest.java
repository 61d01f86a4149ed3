/*
 * Reads the do-not-disturb periods of a XiaoHao through xhQueryOffAndOnSections. getResponse posts
 * PhoneNum and XiaoHao and parses the XML reply into an XhQueryOffAndOnSectionsResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.XhQueryOffAndOnSectionsResponse;

/**
 * 查询免打扰请求
 */
public class XhQueryOffAndOnSectionsRequest extends Request<XhQueryOffAndOnSectionsResponse> {
	public XhQueryOffAndOnSectionsRequest() {
		super();
		getHeaderInfos().setCode("xhQueryOffAndOnSections");
	}


	/**
	 *手机号
	 */
	public void setPhoneNum(String type){
		// The argument is named type but is the phone number, put under PhoneNum; setXiaoHao below
		// reuses the same argument name.
		put("PhoneNum", type);
	}

	public void setXiaoHao(String type){
		put("XiaoHao", type);
	}

	@Override
	public XhQueryOffAndOnSectionsResponse getResponse() {
		XhQueryOffAndOnSectionsResponse response = new XhQueryOffAndOnSectionsResponse();
		response.parseXML(httpPost());
		return response;
	}
}

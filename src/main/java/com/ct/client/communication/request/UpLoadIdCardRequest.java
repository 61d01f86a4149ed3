/*
 * Uploads ID card picture data under code upLoadIdCard, together with order, user, file type and
 * photo type, and parses the reply into an UpLoadIdCardResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.UpLoadIdCardResponse;

public class UpLoadIdCardRequest extends Request<UpLoadIdCardResponse>{

	public UpLoadIdCardRequest(){
		// upLoadIdCard is not in httpPost's long-timeout list, so the read timeout stays 30 000
		// ms.
		this.getHeaderInfos().setCode("upLoadIdCard");
	}
	
	 public void setOrderId(String orderId) {
			this.put("OrderId", orderId);
		}
	 public void setFileType(String fileType) {
			this.put("FileType", fileType);
		}
	 public void setUserId(String userId) {
			this.put("UserId", userId);
		}
	 public void setPicData(String picData) {
			// The picture string becomes a body field, so it is encrypted with the rest and also
			// appears in getCacheKey when non-empty.
			this.put("PicData", picData);
		}
	 public void setPicType(CardAndRegionConfig.IdCardPhotoType picType) {
			this.put("PicType", picType);
		}
	@Override
	public UpLoadIdCardResponse getResponse() {
		UpLoadIdCardResponse ret = new UpLoadIdCardResponse();
        String xml = this.httpPost();
        ret.parseXML(xml);
        return ret;
	}
}

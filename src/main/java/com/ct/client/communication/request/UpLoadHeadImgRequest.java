/*
 * Prepares an upLoadHeadImg call: setters store the user id, head image and file type as string
 * parameters, and getResponse posts them and parses the XML reply.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.UpLoadHeadImgResponse;

public class UpLoadHeadImgRequest extends Request<UpLoadHeadImgResponse> {

    public UpLoadHeadImgRequest() {
        getHeaderInfos().setCode("upLoadHeadImg");
    }


    public void setUserId(String userId) {
        put("UserId", userId);
    }

    public void setHeadImg(String headImg) {
        // The image arrives as a String and is stored unchanged.
        put("HeadImg", headImg);
    }

    public void setFileType(String fileType) {
        put("FileType", fileType);
    }

    @Override
    public UpLoadHeadImgResponse getResponse() {
        UpLoadHeadImgResponse response = new UpLoadHeadImgResponse();
        response.parseXML(httpPost());
        return response;
    }
}

/*
 * Builds an ooMyCom call for a user's reviews of a hall, identified by hall ID, user name and user
 * ID. getResponse posts these and parses the XML reply into a new response.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.OoMyComResponse;

//我的评论
public class OoMyComRequest extends Request<OoMyComResponse> {
    public OoMyComRequest() {
        super();
        this.getHeaderInfos().setCode("ooMyCom");
    }

    //营业厅ID
    public void setHallId(String value) {
        put("HallId", value);
    }


    //用户名
    public void setUserName(String value) {
        put("UserName", value);
    }


    //用户ID
    public void setUserId(String value) {
        put("UserId", value);
    }


    @Override
    public OoMyComResponse getResponse() {
        OoMyComResponse response = new OoMyComResponse();
        response.parseXML(httpPost());
        return response;
    }

}

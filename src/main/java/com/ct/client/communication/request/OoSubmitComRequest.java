/*
 * Builds an ooSubmitCom call that submits a user's review of a hall. It carries who is reviewing,
 * which hall, a review ID, a rating and the comment text. Callers set these fields, then
 * getResponse posts them and parses the XML reply.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.OoSubmitComResponse;

//用户提交对营业评论
public class OoSubmitComRequest extends Request<OoSubmitComResponse> {
    public OoSubmitComRequest() {
        super();
        this.getHeaderInfos().setCode("ooSubmitCom");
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

    //营业厅评论ID
    public void setComId(String value) {
        put("ComId", value);
    }

    //评分
    public void setRank(String value) {
        // The rating travels as a string with no range check here.
        put("Rank", value);
    }

    //评论评语
    public void setComment(String value) {
        put("Comment", value);
    }

    @Override
    public OoSubmitComResponse getResponse() {
        OoSubmitComResponse response = new OoSubmitComResponse();
        response.parseXML(httpPost());
        return response;
    }


}

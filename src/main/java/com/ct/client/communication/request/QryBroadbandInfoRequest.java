/*
 * Builds a qryBroadbandInfo call that pages through broadband info for an area, with an optional
 * merchant-name filter. getResponse posts the fields and parses the XML reply into a new response.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.QryBroadbandInfoResponse;

//宽带信息查询后台接口类
public class QryBroadbandInfoRequest extends Request<QryBroadbandInfoResponse> {

    public QryBroadbandInfoRequest() {
        super();
        getHeaderInfos().setCode("qryBroadbandInfo");
    }


    //  地域id(必填)
    public void setAreaId(String value) {
        put("AreaId", value);
    }

    //   商户名称(非必填)
    public void setComName(String value) {
        // This class checks none of the required fields, so leaving out the area or paging values
        // still sends the request.
        put("ComName", value);
    }

    // 显示第几页(必填)
    public void setPageIndex(String value) {
        put("PageIndex", value);
    }


    //每页显示多少条记录(必填)
    public void setPageSize(String value) {
        put("PageSize", value);
    }

    @Override
    public QryBroadbandInfoResponse getResponse() {
        QryBroadbandInfoResponse response = new QryBroadbandInfoResponse();
        response.parseXML(httpPost());
        return response;
    }
}

/*
 * Builds an ooHallComList call for one page of a service hall's review list, using a hall ID plus
 * page index and page size. getResponse posts them and parses the XML reply.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.OoHallComListResponse;

//营业厅点评信息列表
public class OoHallComListRequest extends Request<OoHallComListResponse> {
    public OoHallComListRequest() {
        super();
        this.getHeaderInfos().setCode("ooHallComList");
    }

    //营业厅ID
    public void setHallId(String value) {
        put("HallId", value);
    }

    //当前显示的页数
    public void setPageIndex(String value) {
        // Paging values are strings passed straight through, so the caller converts numbers. For
        // example, page 2 with 10 rows per page is sent as "2" and "10".
        put("PageIndex", value);
    }

    //每页显示的记录条数
    public void setPageSize(String value) {
        put("PageSize", value);
    }

    @Override
    public OoHallComListResponse getResponse() {
        OoHallComListResponse response = new OoHallComListResponse();
        response.parseXML(httpPost());
        return response;
    }

}

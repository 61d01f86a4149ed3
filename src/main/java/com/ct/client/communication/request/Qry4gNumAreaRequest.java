/*
 * Builds a qry4gNumArea call that fetches the city and county dictionary for 4G card sign-up,
 * scoped by shop ID. getResponse posts it and parses the XML reply.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.Qry4gNumAreaResponse;

//查询4G卡办理地市/区县字典
public class Qry4gNumAreaRequest extends Request<Qry4gNumAreaResponse> {

    public Qry4gNumAreaRequest(){
        super();
        getHeaderInfos().setCode("qry4gNumArea");
    }

    //渠道ID
    public void setShopId(String value){
        put("ShopId", value);
    }

    @Override
    public Qry4gNumAreaResponse getResponse() {
        Qry4gNumAreaResponse response = new Qry4gNumAreaResponse();
        response.parseXML(httpPost());
        return response;
    }
}

/*
 * Builds a "grComboInfo" request: the constructor sets the header code, five setters store string
 * fields by key through put, and getResponse posts them and turns the XML reply into a
 * GrComboInfoResponse. Set the fields before calling getResponse.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.GrComboInfoResponse;

public class GrComboInfoRequest extends Request<GrComboInfoResponse> {

    public GrComboInfoRequest() {
        // The header code is fixed at construction, so a single instance always targets
        // "grComboInfo".
        getHeaderInfos().setCode("grComboInfo");
    }

    /**
     * set ShopId
     */
    public void setShopId(String ShopId) {
        put("ShopId", ShopId);
    }

    /**
     * set Account
     */
    public void setAccount(String Account) {
        put("Account", Account);
    }

    /**
     * set Querycombo
     */
    public void setQuerycombo(String Querycombo) {
        put("Querycombo", Querycombo);
    }

    /**
     * set QueryType
     */
    public void setQueryType(String QueryType) {
        put("QueryType", QueryType);
    }

    /**
     * set SalesType
     */
    public void setSalesType(String SalesType) {
        put("SalesType", SalesType);
    }

    /**
     * A second call posts again and returns a new, separately parsed response object.
     */
    @Override
    public GrComboInfoResponse getResponse() {
        GrComboInfoResponse grComboInfoResponse = new GrComboInfoResponse();
        grComboInfoResponse.parseXML(httpPost());
        return grComboInfoResponse;
    }

}

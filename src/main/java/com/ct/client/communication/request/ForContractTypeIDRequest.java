/*
 * Issues the forContractTypeID operation for one sales product. The product id is sent under the
 * Salesproductid key, which is lower-case after its first letter. getResponse posts the request
 * and parses the reply.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.ForContractTypeIDResponse;

public class ForContractTypeIDRequest extends Request<ForContractTypeIDResponse> {
    public ForContractTypeIDRequest() {
        getHeaderInfos().setCode("forContractTypeID");
    }

    /**
     * 商品ID
     */
    public void setSalesproductid(String salesproductid) {
        put("Salesproductid", salesproductid);
    }

    @Override
    public ForContractTypeIDResponse getResponse() {
        ForContractTypeIDResponse response = new ForContractTypeIDResponse();
        response.parseXML(httpPost());
        return response;
    }
}

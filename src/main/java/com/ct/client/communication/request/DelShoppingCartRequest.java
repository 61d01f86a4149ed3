/*
 * Issues the delShoppingCart operation with a single Id parameter. Call setId before getResponse,
 * because the post sends only what was put by then.
 */
package com.ct.client.communication.request;

import com.ct.client.communication.response.DelShoppingCartResponse;

public class DelShoppingCartRequest extends Request<DelShoppingCartResponse> {
    public DelShoppingCartRequest() {
        getHeaderInfos().setCode("delShoppingCart");
    }

    public void setId(String id) {
        put("Id", id);
    }

    @Override
    public DelShoppingCartResponse getResponse() {
        DelShoppingCartResponse response = new DelShoppingCartResponse();
        response.parseXML(httpPost());
        return response;
    }
}

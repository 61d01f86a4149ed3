/*
 * Submits a business subscription for the current user and reports the response to the callback.
 * The identity card number, customer name, product ids and type set by the caller are combined
 * with the shared user id, the phone number and a fixed shop id into a BussSubRequest. fetch
 * stores the response that onTaskFinished later hands on.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.BussSubRequest;
import com.ct.client.communication.request.model.Attributes;
import com.ct.client.communication.request.model.PiIds;
import com.ct.client.communication.response.BussSubResponse;

public class BusinessSubscribeTask extends BaseRequestTask {

    private String idCardNbr = "";
    private String custName = "";
    /**
     * piIds and attributes start as empty objects, so the request never gets null for them.
     * attributes has no setter, so it is always sent empty.
     */
    private PiIds piIds = new PiIds();
    private Attributes attributes = new Attributes();
    /**
     * The type defaults to "1" unless setType replaces it.
     */
    private String type = "1";
    private BussSubResponse response;

    public BusinessSubscribeTask(Context context) {
        super(context);
    }

    public void setIdCardNbr(String idCardNbr) {
        this.idCardNbr = idCardNbr;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setPiIds(PiIds piIds) {
        this.piIds = piIds;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected Boolean fetch(String... params) {
        BussSubRequest request = new BussSubRequest();
        request.setUserId(MyApplication.commManager.userId);
        // The shop id is a fixed literal, the same one that several order tasks send.
        request.setShopId("20002");
        request.setNumber(MyApplication.commManager.phoneNumber);
        request.setIdCardNbr(idCardNbr);
        request.setCustName(custName);
        request.setPiIds(piIds);
        request.setAttributes(attributes);
        request.setType(type);

        response = request.getResponse();
        return response.isSuccess();
    }

    @Override
    protected void onTaskFinished(Boolean result) {
        super.onTaskFinished(result);
        if (callback != null) {
            if (result) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(response);
            }
        }
    }

}

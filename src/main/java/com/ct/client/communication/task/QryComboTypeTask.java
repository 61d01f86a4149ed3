/*
 * Queries the combo type for a sales product id and a phone number. Call both setters before the
 * task runs, since fetch copies the fields into the request as they are, null included. fetch
 * returns the response's success, and onTaskFinished hands the stored response to the callback's
 * onSuccess or onFailure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.QryComboTypeRequest;
import com.ct.client.communication.response.QryComboTypeResponse;

public class QryComboTypeTask extends BaseRequestTask {

    // 参数
    private String salesproductId;     //销售品编号
    private String number;           //号码

    // 响应
    private QryComboTypeResponse response;

    public QryComboTypeTask(Context context) {
        super(context);
    }

    /**
     * 销售品编号
     */
    public void setSalesproductId(String salesproductId) {
        this.salesproductId = salesproductId;
    }

    /**
     * 号码
     */
    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    protected Boolean fetch(String... params) {

        QryComboTypeRequest request = new QryComboTypeRequest();
        request.setSalesproductId(salesproductId);
        request.setNumber(number);
        // Kept in a field because onTaskFinished, not fetch, delivers it to the callback.
        response = request.getResponse();
        return response.isSuccess();
    }

    @Override
    protected void onTaskFinished(Boolean isOk) {
        super.onTaskFinished(isOk);
        if (callback != null) {
            if (isOk) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(response);
            }
        }
    }
}

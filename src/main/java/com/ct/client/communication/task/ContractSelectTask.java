/*
 * Fetches contract selection data: the caller sets a contract type id and a sales product id,
 * doInBackground hands off to executeRequest, which builds a ContractSelectRequest from those
 * fields and stores the ContractSelectResponse, and onPostExecute passes the success flag to
 * onRequestDone, which reports to resultListener.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.ContractSelectRequest;
import com.ct.client.communication.response.ContractSelectResponse;

public class ContractSelectTask extends BaseTask {

    @Override
    protected Boolean doInBackground(String... params) {
        return executeRequest(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onRequestDone(result);
    }

    // request params
    private String contractTypeId;
    /**
     * Both request fields start as null and are copied into the request unchanged, so any setter
     * not called before the task runs sends null.
     */
    private String salesProductId;


    //response
    private ContractSelectResponse response;

    public ContractSelectTask(Context context) {
        super(context);
    }

    /**
     * 设置合约分类产品标记
     */
    public void setContractTypeId(String contractTypeId) {
        this.contractTypeId = contractTypeId;
    }

    /**
     * 设置合约Id
     */
    public void setSalesProductId(String salesProductId) {
        this.salesProductId = salesProductId;
    }

    @Override
    protected Boolean executeRequest(String... params) {

        ContractSelectRequest request = new ContractSelectRequest();
        request.setContractTypeId(contractTypeId);
        request.setSalesproductId(salesProductId);

        response = request.getResponse();
        return response.isSuccess();
    }

    @Override
    protected void onRequestDone(Boolean request_success) {
        super.onRequestDone(request_success);

        if (resultListener == null) {
            return;
        }

        if (request_success) {
            resultListener.onSuccess(response);
        } else {
            // Failure passes null rather than the stored response, so the listener gets no result
            // code or description from this task.
            resultListener.onFailure(null);
        }
    }
}

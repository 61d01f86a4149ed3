/*
 * Fetches the customer name and number status for the logged-in number and, on success, stores
 * them on commManager from inside fetch. onTaskFinished does not call a callback. On success it
 * sends an "ACTION_UPDATE_NAME" broadcast so listeners can reread the name; on failure it only
 * logs.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.CustInfoRequest;
import com.ct.client.communication.response.CustInfoResponse;

public class CustInfoTask extends BaseRequestTask {

    public CustInfoTask(Context context){
        super(context);
    }

    @Override
    protected Boolean fetch(String... params) {
        CustInfoRequest request =
        new CustInfoRequest();
        request.setPhoneNbr(MyApplication.commManager.phoneNumber);
        CustInfoResponse response = request.getResponse();
        // Shared state is changed only when the server reports success; on failure the previous
        // name and status stay.
        if(!response.isSuccess()){
            return false;
        }else{
            MyApplication.commManager.custName=response.cust_Name;
            MyApplication.commManager.numberStatus=response.numberStatus;
            return true;
        }
    }

    @Override
    protected void onTaskFinished(Boolean isSuccess) {
        super.onTaskFinished(isSuccess);
        if (isSuccess){
            Intent intent=new Intent();
            intent.setAction("ACTION_UPDATE_NAME");
            context.sendBroadcast(intent);
        }
        else {
            com.ct.client.common.Logger.e("数据查询异常~");
        }
    }
}

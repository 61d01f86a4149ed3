/*
 * fetch sends the flow request and, only for a successful response, writes four shared amounts
 * into MyApplication.commManager. onTaskFinished then sends the broadcast and calls the callback,
 * in that order. The broadcast Intent carries only its action, so a receiver has to read the
 * amounts from commManager.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.JfyFlowInfoRequest;
import com.ct.client.communication.response.JfyFlowInfoResponse;

/**
 * Queries flow usage, copies four amounts into MyApplication.commManager and broadcasts
 * ACTION_UPDATE_FLOW on success.
 */
public class FlowInfoTask extends BaseRequestTask {
    
    private JfyFlowInfoResponse response;

    @Override
    protected Boolean doInBackground(String... params) {
        return fetch(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onTaskFinished(result);
    }

    public FlowInfoTask(Context context) {
        super(context);
    }

    @Override
    protected Boolean fetch(String... param) {
        JfyFlowInfoRequest request = new JfyFlowInfoRequest();
        request.setPhoneNum(MyApplication.commManager.phoneNumber);

        response = request.getResponse();

        // On failure the method returns before touching commManager, so the amounts from the last
        // successful query remain.
        if (!response.isSuccess()) {
            return false;
        } else {
            // 更新流量
            MyApplication.commManager.provinceFlowUsedAmount = response
                    .getProvinceFlowUsedAmount();// 省内已用主套餐内流量
            MyApplication.commManager.provinceFlowAccAmount = response
                    .getProvinceFlowAccAmount();// 省内主套餐内流量总量
            MyApplication.commManager.nationalFlowUsedAmount = response.getNationalFlowUsedAmount();// 省外全国已用主套餐内流量
            MyApplication.commManager.nationalFlowAccAmount = response.getNationalFlowAccAmount();// 省外全国总流量
            // These checks run after all four copies. Any value StringUtils.isEmpty flags becomes
            // "0", so an empty national total, for example, is stored as "0" and readers never see
            // an empty amount.
            if (StringUtils.isEmpty(MyApplication.commManager.provinceFlowUsedAmount))
                MyApplication.commManager.provinceFlowUsedAmount = "0";
            if (StringUtils.isEmpty(MyApplication.commManager.provinceFlowAccAmount))
                MyApplication.commManager.provinceFlowAccAmount = "0";
            if (StringUtils.isEmpty(MyApplication.commManager.nationalFlowUsedAmount))
                MyApplication.commManager.nationalFlowUsedAmount = "0";
            if (StringUtils.isEmpty(MyApplication.commManager.nationalFlowAccAmount))
                MyApplication.commManager.nationalFlowAccAmount = "0";

            return true;
        }      
    }

    @Override
    protected void onTaskFinished(Boolean success) {
        super.onTaskFinished(success);
        if (success) {
            // Sent only on success and before the callback runs. The Intent has no extras, so
            // receivers depend on the values fetch stored.
            Intent intent = new Intent();
            intent.setAction("ACTION_UPDATE_FLOW");
            context.sendBroadcast(intent);
            if (callback != null) {
                callback.onSuccess(response);
            }
        } else {
            // A failure logs an error and still calls onFailure with whatever response fetch
            // stored.
            Logger.e("QueryPpaccuFlowInfoTask " + "数据查询异常~");
            if (callback != null) {
                callback.onFailure(response);
            }
        }
    }
}

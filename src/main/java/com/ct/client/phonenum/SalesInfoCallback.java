/*
 * Receives the sales info for a PhoneNumDetialActivity. On success it stores bdSalesComInfo on the
 * activity and loads the web content only when that value is non-null; otherwise the screen is
 * left as it is. On failure it shows a long toast and closes the activity.
 */
package com.ct.client.phonenum;

import android.widget.Toast;

import com.ct.client.communication.response.QryBdSalesComInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

/** 
 *
 * 取得订购信息.<br/> 
 */
 class SalesInfoCallback implements ResultCallback {
    
    final PhoneNumDetialActivity activity;
    
    SalesInfoCallback(final PhoneNumDetialActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(final Object data) {
        QryBdSalesComInfoResponse response= (QryBdSalesComInfoResponse) data;
        activity.salesInfo = response.bdSalesComInfo;
        if (activity.salesInfo != null) {
            activity.loadWebContent();
        }
    }
    
    @Override
    public void onFailure(final Object errorMsg) {
        ToastUtil.makeText(activity.activity, "请求出错啦，请稍后再试！", Toast.LENGTH_LONG).show();
        activity.finish();
    }
    
}

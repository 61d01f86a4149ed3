/*
 * Handles the result of an area number query. On success it stores the response in the shared
 * static LocatinListActivity.cachedResponse, tells the activity to show the tip only when toptip
 * is non-empty, and then passes the response to checkArea. Failures are ignored.
 */
package com.ct.client.phonenum;

import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.Qry4gNumAreaResponse;
import com.ct.client.communication.task.ResultCallback;

/** 
 *
 *  区域查号回调.<br/> 
 */
class AreaQueryCallback implements ResultCallback {
    
    final PhoneNumActivity activity;
    
    AreaQueryCallback(final PhoneNumActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(final Object data) {
        LocatinListActivity.cachedResponse = (Qry4gNumAreaResponse) data;
        activity.showTip(!StringUtils.isEmpty(LocatinListActivity.cachedResponse.toptip));
        activity.checkArea(LocatinListActivity.cachedResponse);
    }

    @Override
    public void onFailure(final Object errorMsg) {
        
    }
}

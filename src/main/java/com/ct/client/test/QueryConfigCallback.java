/*
 * Callback for a config query that shows short CustomToast messages on the TestInterface's
 * context.
 */
package com.ct.client.test;

import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.CxblConfigResponse;
import com.ct.client.widget.CustomToast;

class QueryConfigCallback implements ResultCallback
{
    final TestInterface testInterface;

    QueryConfigCallback(TestInterface testInterface)
    {
        this.testInterface = testInterface;
    }

    @Override
    public void onSuccess(Object result)
    {
        // Success shows one fixed message and never reads the result, so the response's content is
        // not checked here.
        CustomToast.makeToast(testInterface.context, "查询拉取成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Object result)
    {
        // A null failure result has no description, so the network_no_connect string resource is
        // shown instead; otherwise the result must be a CxblConfigResponse and its result
        // description is shown.
        if(result == null){
            CustomToast.makeToast(testInterface.context, testInterface.context.getResources().getString(R.string.network_no_connect), Toast.LENGTH_SHORT).show();
            return;
        }
        CxblConfigResponse response = (CxblConfigResponse)result;
        CustomToast.makeToast(testInterface.context, response.getResultDesc(), Toast.LENGTH_SHORT).show();
    }
}

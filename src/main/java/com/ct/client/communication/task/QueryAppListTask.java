/*
 * Fetches one page of apps for a category: the constructor fixes the category, setPage picks the
 * page from how many items are already shown, executeRequest sends the query and keeps the
 * response, and onRequestDone hands it to the listener.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.CardAndRegionConfig.AppCategory;
import com.ct.client.communication.request.QueryAppListRequest;
import com.ct.client.communication.response.QueryAppListResponse;

/**
 * 查询应用列表
 * 
 */
public class QueryAppListTask extends BaseTask {

    private AppCategory appType;
    private String pageIndex = "1";
    private QueryAppListResponse response = null;

    public QueryAppListTask(Context context, AppCategory appType) {
        super(context);
        this.appType = appType;
    }

    /**
     * Turns the count of items already loaded into the next 1-based page of 8; for example 0 gives
     * "1", 16 gives "3" and 17 also gives "3".
     */
    public void setPage(int listSize) {
        pageIndex = listSize / 8 + 1 + ""; // 每页显示8条信息
    }

    @Override
    protected Boolean executeRequest(String... params) {

        QueryAppListRequest request = new QueryAppListRequest();
        request.setShopId("20002");
        request.setPhoneNbr(MyApplication.commManager.phoneNumber);
        request.setAppType(appType);
        request.setIndex(pageIndex);
        request.setPageSize("8");

        response = request.getResponse();

        // Success comes only from the response flag, and onRequestDone reads the saved response
        // afterwards.
        return response.isSuccess();
    }

    @Override
    protected void onRequestDone(Boolean result) {
        super.onRequestDone(result);

        if (resultListener != null) {
            if (result) {
                resultListener.onSuccess(response);
            } else {
                resultListener.onFailure(null);
            }
        }
    }

}

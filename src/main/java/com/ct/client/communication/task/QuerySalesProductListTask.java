/*
 * Lists sales products of one type matching a keyword, one page of 8 at a time: the constructor
 * maps the caller's type, setPage picks the page, executeRequest sends the query with a fixed shop
 * id, and onRequestDone forwards the response.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.QrySalesProductListRequest;
import com.ct.client.communication.response.QrySalesProductListResponse;

public class QuerySalesProductListTask extends BaseTask {

    private String type = "";
    private String keyword = "";
    private String pageIndex = "1";
    private QrySalesProductListResponse response = null;

    public QuerySalesProductListTask(Context context, int type, String keyword) {
        super(context);
        // Caller type 0 is sent as "1" and 1 as "8"; any other value leaves the type empty.
        if (type == 0) {
            this.type = "1";
        } else if (type == 1) {
            this.type = "8";
        }
        this.keyword = keyword;
    }

    /**
     * Next 1-based page from the items already loaded, for example 8 items give page 2 and 0 give
     * page 1.
     */
    public void setPage(int listSize) {
        pageIndex = listSize / 8 + 1 + ""; // 每页显示8条信息
    }

    @Override
    protected Boolean executeRequest(String... params) {

        QrySalesProductListRequest request = new QrySalesProductListRequest();
        request.setShopId("20002");
        request.setType(type);
        request.setPageIndex(pageIndex);
        request.setPageSize("8");
        request.setKeyword(keyword);

        response = request.getResponse();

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

/*
 * Requests one page of combo products for the current user, in the order set by setSortby, with a
 * page size of 10 and a fixed shop ID. It passes the response to the callback on success or
 * failure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.FilterComboPrdListRequest;
import com.ct.client.communication.response.FilterComboPrdListResponse;

public class FilterComboPrdListTask extends BaseRequestTask {

    private String sortby = "";     // 排序方式
    /**
     * Holds the page number as text; it stays "" until setIndex is called.
     */
    private String index = "";      // 页码
    private FilterComboPrdListResponse response;

    public FilterComboPrdListTask(Context context){
        super(context);
    }

    /**
     * 设置排序方式
     * */
    public void setSortby(String sortby) {
        this.sortby = sortby;
    }

    /**
     * 设置显示条目的页数
     * 每页10个item
     * */
    public void setIndex(int index){
        // The argument is taken as the page number and converted to text without bounds checks:
        // setIndex(3) sends "3" and setIndex(0) sends "0".
        this.index = index + "";
    }

    @Override
    protected Boolean fetch(String... params) {
        FilterComboPrdListRequest request = new FilterComboPrdListRequest();
        request.setIndex(index);
        // The page size of 10 is fixed here, so callers cannot request larger pages.
        request.setPageSize(String.valueOf(10));
        request.setShopId("20002");
        request.setSortby(sortby);
        request.setUserId(MyApplication.commManager.userId);
        response = request.getResponse();
        return response.isSuccess();
    }

    @Override
    protected void onTaskFinished(Boolean isSuccess) {
        super.onTaskFinished(isSuccess);
        if (callback != null) {
            if (isSuccess) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(response);
            }
        }
    }

}

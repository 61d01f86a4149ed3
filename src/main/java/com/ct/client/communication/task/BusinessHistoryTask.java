/*
 * Fetches one page of the user's business history and reports the response to the callback. The
 * request carries the shared comm manager's user id and phone number plus this task's page index
 * and page size. Paging defaults to page 1 of 50 items.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.request.BussHistoryRequest;
import com.ct.client.communication.response.BussHistoryResponse;

public class BusinessHistoryTask extends BaseRequestTask {

    private BussHistoryResponse response;
    private String pageIndex = "1";
    private String pageSize = "50";

    public BusinessHistoryTask(Context context) {
        super(context);
    }

    /**
     * Derives the page index from an item offset and the page size.
     */
    public void setPageByOffset(int offset) {
        // Integer division turns an item offset into a 1-based page: with a size of 50, offset 120
        // gives 120 / 50 + 1 = 3, and offsets 0 to 49 give page 1. If the size can't be parsed,
        // the stack trace is printed and the previous page index stays.
        try {
            int psize = Integer.valueOf(this.pageSize);
            this.pageIndex = String.valueOf(offset / psize + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Boolean fetch(String... params) {
        BussHistoryRequest request = new BussHistoryRequest();
        request.setUserId(MyApplication.commManager.userId);
        request.setPhoneNum(MyApplication.commManager.phoneNumber);
        request.setPageIndex(pageIndex);
        request.setPageSize(pageSize);
        response = request.getResponse();
        return response.isSuccess();
    }

    @Override
    protected void onTaskFinished(Boolean result) {
        super.onTaskFinished(result);
        // Both branches pass the same stored response; only the callback method differs.
        if (result) {
            if (callback != null) {
                callback.onSuccess(response);
            }
        } else {
            if (callback != null) {
                callback.onFailure(response);
            }
        }
    }

}

/*
 * Requests one page of a product list, filtered by a price range and ordered by a sort code, then
 * reports the response to the inherited callback. The setters adjust page, size, price bounds and
 * sort before the task runs. fetch sends all of them as strings, and onTaskFinished picks
 * onSuccess or onFailure.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.communication.request.IgProdList2ListRequest;
import com.ct.client.communication.response.IgProdList2ListResponse;

public class ProdListTask extends BaseRequestTask {
    
    private IgProdList2ListResponse response;

    // 商品列表
    private String pageIndex = "1";
    /**
     * Held as an int so setPageFromPosition can divide by it; fetch converts it to a string.
     */
    private int pageSize = 10;
    /**
     * Unless changed, the price bounds are "0" to "1000000", and they are sent as strings without
     * any check.
     */
    private String minPrice = "0";
    private String maxPrice = "1000000";
    private String sort = "2";

    @Override
    protected Boolean doInBackground(String... params) {
        return fetch(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onTaskFinished(result);
    }

    public ProdListTask(Context context) {
        super(context);
    }

    // Turns an item offset into a 1-based page number
    public void setPageFromPosition(int position) {
        // Uses the page size at call time, so call setPageSize first. For example, position 25
        // with size 10 gives 25/10+1 = "3", and position 0 gives "1". A size of 0 throws
        // ArithmeticException.
        pageIndex = (position / pageSize + 1) + "";
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    @Override
    protected Boolean fetch(String... param) {
        IgProdList2ListRequest request = new IgProdList2ListRequest();
        request.setPageIndex(pageIndex);
        request.setPageSize(String.valueOf(pageSize));
        request.setMaxPrice(maxPrice);
        request.setMinPrice(minPrice);
        request.setSort(sort);

        // Stored for onTaskFinished, which passes it to the callback after fetch returns.
        response = request.getResponse();

        return response.isSuccess();
    }

    @Override
    protected void onTaskFinished(Boolean success) {
        super.onTaskFinished(success);
        if (callback != null) {
            if (success) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(response);
            }
        }
    }

}

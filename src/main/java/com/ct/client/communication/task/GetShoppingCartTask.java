/*
 * Fetches the cart list for the logged-in phone number and stores the result in MyFavoriteCache.
 * Query options default to username lookup, mobile-auth account type, record status "1", page 1
 * and 999 rows. Only the page and the row count can be changed, through int setters that turn the
 * number into a string. doInBackground sends the request and caches the response, then
 * onPostExecute reports to the listener.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.Cache.MyFavoriteCache;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.GetShoppingCartRequest;
import com.ct.client.communication.response.GetShoppingCartResponse;

public class GetShoppingCartTask extends BaseTask {

    private CardAndRegionConfig.SearchKeywordType mType = CardAndRegionConfig.SearchKeywordType.USERNAME_AS_KEYWORD;
    private String mRecStatus = "1";
    private CardAndRegionConfig.AccountCode mAccountType = CardAndRegionConfig.AccountCode.UAM_PRODUCT_TYPE_MOBILE_AUTH;
    private String mCurrentPage = "1";
    private String mPageRowNumber = "999";
    private GetShoppingCartResponse response;

    public GetShoppingCartTask(Context context) {
        super(context);
    }

    /**
     * For example, setCurrentPage(3) stores "3". There is no range check, so zero or negative
     * values are sent as they are.
     */
    public void setCurrentPage(int currentPage) {
        this.mCurrentPage = String.valueOf(currentPage);
    }

    public void setPageRowNumber(int pageRowNumber) {
        this.mPageRowNumber = String.valueOf(pageRowNumber);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        GetShoppingCartRequest request = new GetShoppingCartRequest();
        request.setAccountType(mAccountType);
        // The user name is read when the task runs, not when it is built.
        request.setUserName(MyApplication.commManager.phoneNumber);
        request.setActionType(mType);
        request.setCurrentPage(mCurrentPage);
        request.setPageRowNumber(mPageRowNumber);
        request.setRecStatus(mRecStatus);
        response = request.getResponse();
        // The response is handed to the cache before the success check, so a failed response
        // reaches the cache too.
        MyFavoriteCache.setMyFavoriteList(response);
        return response.isSuccess();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        if (null != mOnTaskFinished) {
            if (result) {
                mOnTaskFinished.onSucc(response);
            } else {
                mOnTaskFinished.onFail(null);
            }
        }
    }
}

package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.Cache.MyFavoriteCache;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.GetShoppingCartRequest;
import com.ct.client.communication.response.GetShoppingCartResponse;

public class GetShoppingCartTask extends BaseTask {

    /**
     * By default it fetches page 1 with up to 999 rows and record status "1". The request is keyed
     * by the logged-in phone number under the mobile-auth account type.
     */
    private CardAndRegionConfig.SearchKeywordType mType = CardAndRegionConfig.SearchKeywordType.USERNAME_AS_KEYWORD;
    private String mRecStatus = "1";
    private CardAndRegionConfig.AccountCode mAccountType = CardAndRegionConfig.AccountCode.UAM_PRODUCT_TYPE_MOBILE_AUTH;
    private String mCurrentPage = "1";
    private String mPageRowNumber = "999";
    private GetShoppingCartResponse response;

    public GetShoppingCartTask(Context paramContext) {
        super(paramContext);
    }

    /**
     * Paging setters take ints and store them as decimal strings, e.g. 3 becomes "3". They must be
     * called before execute().
     */
    public void setCurrentPage(int currentPage) {
        this.mCurrentPage = String.valueOf(currentPage);
    }

    public void setPageRowNumber(int pageRowNumber) {
        this.mPageRowNumber = String.valueOf(pageRowNumber);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        GetShoppingCartRequest localGetShoppingCartRequest = new GetShoppingCartRequest();
        localGetShoppingCartRequest.setAccountType(mAccountType);
        localGetShoppingCartRequest.setUserName(MyApplication.commManager.phoneNumber);
        localGetShoppingCartRequest.setActionType(mType);
        localGetShoppingCartRequest.setCurrentPage(mCurrentPage);
        localGetShoppingCartRequest.setPageRowNumber(mPageRowNumber);
        localGetShoppingCartRequest.setRecStatus(mRecStatus);
        response = localGetShoppingCartRequest.getResponse();
        // The favorite cache takes every response, successful or not, before success is checked.
        MyFavoriteCache.setMyFavoriteList(response);
        return response.isSuccess();
    }

    @Override
    protected void onPostExecute(Boolean paramBoolean) {
        super.onPostExecute(paramBoolean);

        if (null != mOnTaskFinished) {
            // Failure passes null to the listener, not the response.
            if (paramBoolean) {
                mOnTaskFinished.onSucc(response);
            } else {
                mOnTaskFinished.onFail(null);
            }
        }
    }
}

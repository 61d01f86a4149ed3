/*
 * Queries the identity details of the logged-in account and writes the results into the shared
 * commManager: portrait URL, referee code and real-name status. When the task finishes, it deletes
 * the disk-cached copy of the portrait and starts a new download. ImageUrlBroadcaster reports that
 * download by broadcast once the image is saved. It also sets up a share-event manager for mobile
 * accounts, then passes the response to the callback.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.CustIdInfoRequest;
import com.ct.client.communication.response.CustIdInfoResponse;
import com.ct.client.promotion.comm.ImageFileCache;
import com.ct.client.share.selfecomshare.ShareEventListManager;

/**
 * 类描述：查询客户身份信息<br>
 */
public class CustIdInfoTask extends BaseRequestTask {

    public CustIdInfoTask(Context context){
        super(context);
    }

    /**
     * This is only a starting value; fetch recomputes it from isMobileAccount on every run.
     */
    private CardAndRegionConfig.AccountCode accountType=CardAndRegionConfig.AccountCode.ELEC_MOBILE_ACCOUNT;//帐号类型

    private CustIdInfoResponse response;

    @Override
    protected Boolean fetch(String... params) {
        // The account type sent depends on whether the logged-in account is a mobile account or
        // some other kind.
        if(MyApplication.commManager.isMobileAccount){
            accountType=CardAndRegionConfig.AccountCode.ELEC_MOBILE_ACCOUNT;//移动电子渠道
        }
        else{
            accountType= CardAndRegionConfig.AccountCode.ELEC_OTHERS_ACCOUNT;//非移动电子渠道的其它帐号
        }
        CustIdInfoRequest request =
                new CustIdInfoRequest();
        request.setShopId("20002");
        request.setAccountType(accountType);
        request.setAccount(MyApplication.commManager.phoneNumber);
        response = request.getResponse();
        return response.isSuccess();
    }

    @Override
    protected void onTaskFinished(Boolean isSuccess) {
        super.onTaskFinished(isSuccess);
        if (isSuccess){
            // commManager fields change only on success; after a failure the earlier portraitUrl
            // stays and is used by the download below.
            MyApplication.commManager.portraitUrl = response.protraitUrl;
            MyApplication.commManager.refereeCode = response.refereeCode;
            //是否实名制校验结果
            if(response.authenticate.trim().equals("false")&&MyApplication.commManager.isMobileAccount){
                MyApplication.commManager.realNameVerified=false;
            }
            else
            {
                MyApplication.commManager.realNameVerified=true;
            }

            // Removes the Universal Image Loader disk-cache file for the portrait URL so the old
            // copy is not shown again; the result is only logged.
            if(Toolkits.deleteFile(com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().get(MyApplication.commManager.portraitUrl))){
                Logger.d("Request","删除成功！");
            }
            else{
                Logger.d("Request","删除失败！");
            }

        }
        //缓存用户头像和用户头像的Uri到MyApplication中
        String targetUrl = MyApplication.commManager.portraitUrl;
        ImageFileCache imageFileCache = new ImageFileCache(context);
        imageFileCache.downloadImage(targetUrl, new ImageUrlBroadcaster(this));

        // A non-empty portrait URL drops any in-memory user icon, so the old icon object is not
        // reused.
        if(!android.text.TextUtils.isEmpty(MyApplication.commManager.portraitUrl)){
            if(MyApplication.commManager.userIcon!=null){
                MyApplication.commManager.userIcon=null;
            }
        }

        // Each finish builds a new ShareEventListManager for mobile accounts, replacing any
        // earlier one.
        if(MyApplication.commManager.isMobileAccount){
            MyApplication.commManager.shareEventListManager = new ShareEventListManager(context);
        }

        if (callback != null) {
            if (isSuccess) {
                callback.onSuccess(response);
            }
            else {
                callback.onFailure(response);
            }
        }
    }
}

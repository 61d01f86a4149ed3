/*
 * Starts the referee-code flow from a given activity, but only for a logged-in, active user who
 * has no referee code yet.
 */
package com.ct.client.recommend;

import android.app.Activity;
import android.content.Intent;

import com.ct.client.common.MyApplication;

/**
 * @ClassName: RecommendDialogLauncher
 * @Description: 判断是否进入录入推荐窗口
 * 
 */

public class RecommendDialogLauncher {
	private Activity activity;

	public RecommendDialogLauncher(Activity activity) {
		this.activity = activity;
	}

	/**
     * 判断是否进入录入推荐窗口
     */
    public void launchIfNeeded() {
    	/*
    	 * 1.判断当前的登录状态
    	 * 2.判断当前的激活状态
    	 * 3.判断是否已填写推荐码
    	 */
        if (MyApplication.userInfo.isLoggedIn()
                && MyApplication.userInfo.active
    			&& (MyApplication.userInfo.refereeCode==null 
    					|| MyApplication.userInfo.refereeCode.equals("0"))) {
            // A referee code of null or "0" counts as not entered; any other value, including an
            // empty string, skips the prompt.
            Intent intent = new Intent(activity, RecommendDialogBackgroundActivity.class);
            activity.startActivity(intent);
        }
    }
}

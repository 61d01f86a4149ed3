/*
 * Single-method callback that receives a platform together with the parameters to be shared on it.
 */
package com.ct.client.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * 分享前回调：按平台修改即将分享的参数
 */
public interface ShareListener {
	void onShare(Platform platform, Platform.ShareParams params);
}

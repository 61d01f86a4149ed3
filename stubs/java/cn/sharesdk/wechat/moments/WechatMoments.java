// Stand-in for ShareSDK: the Wechat moments share target; it needs the Wechat client (com.tencent.mm) installed.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
	public static final String NAME = "WechatMoments";

	public WechatMoments() {
		super(NAME, "com.tencent.mm");
	}
}

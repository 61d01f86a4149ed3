// Stand-in for ShareSDK: the Wechat share target; it needs the Wechat client (com.tencent.mm) installed.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
	public static final String NAME = "Wechat";

	public Wechat() {
		super(NAME, "com.tencent.mm");
	}
}

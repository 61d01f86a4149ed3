// Stand-in for ShareSDK: the QQ share target; it needs the QQ client (com.tencent.mobileqq) installed.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
	public static final String NAME = "QQ";

	public QQ() {
		super(NAME, "com.tencent.mobileqq");
	}
}

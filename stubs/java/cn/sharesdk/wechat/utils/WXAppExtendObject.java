// Stand-in for ShareSDK's WeChat part: app data carried in a WeChat message.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
	public String extInfo;
}

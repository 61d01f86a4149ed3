/*
 * Data holder for a recommendation prompt. Unless showDialog and cancelable are set, the prompt
 * stays hidden and cannot be cancelled.
 */
package com.ct.client.recommend;

public class RecommendInfo
{
	public String titleText;
	public String subtitleText;
	public String buttonText;
	public String linkUrl;
	public boolean showDialog = false; // 默认不显示
	public boolean cancelable = false; // 默认不可以取消
	public String hint = ""; // 弹出框文字提示
	public String extraData = null;
}

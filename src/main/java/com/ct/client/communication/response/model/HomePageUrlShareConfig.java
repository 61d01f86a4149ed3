/*
 * Four share settings as public strings, each empty until filled.
 */
package com.ct.client.communication.response.model;

public class HomePageUrlShareConfig {
    public String comString = "";//分享点击后跳转
    public String shareTitle = "";//分享的标题
    public String shareLink = "";//分享的链接
    public String shareImg = "";//分享的图片
}

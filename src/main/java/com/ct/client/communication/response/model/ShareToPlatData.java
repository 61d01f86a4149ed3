/*
 * Plain holder of share content; unlike most sibling models it is not Serializable, and shareProp
 * is a primitive int that defaults to 0.
 */
package com.ct.client.communication.response.model;

/**
 * 分享到平台的内容：活动链接、分享标题/简介/图片/链接，以及统计用的分享类型
 */
public class ShareToPlatData {
    public String link;
    public String linkType;
    public String shareImage;
    public String shareIntro;
    public String shareLink;
    public String shareRichText;
    public String shareTitle;
    public String shareType;
    public int shareProp;
}

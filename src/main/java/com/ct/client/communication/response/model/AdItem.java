/*
 * Carries one ad entry's fields, which are public and also reached through plain getters and
 * setters, including accessors for the inherited title, link and linkType. Two methods derive
 * values: getOrderInt parses the order text, and isRead tests the read flag. setReadFlg and
 * setRead write the same field.
 */
package com.ct.client.communication.response.model;

/**
 * 广告项: a link item (title, link, linkType, goTarget) with its picture and texts.
 */
public class AdItem extends CommonLinkItem {
    public String id;
    public String iconUrl;
    public String imageUrl;
    public String introduction;
    public String order;
    public String detail;
    public String otherIntro;
    public String news;
    public String usertype;
    public String readFlg;
    /**
     * An int, so it is 0 until set; no accessor here touches it.
     */
    public int resId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    /**
     * order as a number; 0 when it is not one.
     */
    public int getOrderInt() {
        // Any parse failure counts as not a number. A null order gives 0 through the caught
        // NumberFormatException, and so do "", " 3" or "2.5"; "07" gives 7 and "-1" gives -1.
        try {
            return Integer.parseInt(order);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getOtherIntro() {
        return otherIntro;
    }

    public void setOtherIntro(String otherIntro) {
        this.otherIntro = otherIntro;
    }

    public String getNews() {
        return news;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public void setReadFlg(String readFlg) {
        this.readFlg = readFlg;
    }

    public void setRead(String read) {
        this.readFlg = read;
    }

    public boolean isRead() {
        // Only the exact text "1" counts as read, so null, "0" or " 1" give false. Putting the
        // constant first avoids a NullPointerException when readFlg is null.
        return "1".equals(readFlg);
    }
}

/*
 * Holds one app listing's fields as public strings, including its name, intro, icon and download
 * link. Only appName, appIntro and iconUrl have getters, which return the fields unchanged; every
 * other field is read directly.
 */
package com.ct.client.communication.response.model;

public class AppItem implements java.io.Serializable {
    public String checked;
    public String packageName;
    public String detail;
    public String otherIntro;
    public String news;
    public String turnId;
    public String appType;
    public String imageUrl;
    public String iconUrl;
    public String downLoads;
    public String linkType;
    public String appLink;
    public String appIntro;
    public String version;
    public String packgeSize;
    public String rating;
    public String priceInfo;
    public String appName;

    public String getAppName() {
        return appName;
    }

    public String getAppIntro() {
        return appIntro;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}

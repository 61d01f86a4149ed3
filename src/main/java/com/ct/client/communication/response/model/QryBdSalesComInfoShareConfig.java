/*
 * Serializable share settings: a title, link, image and comString, each a string with a setter and
 * a getter. The link and image are neither validated nor resolved here.
 */
package com.ct.client.communication.response.model;

public class QryBdSalesComInfoShareConfig implements java.io.Serializable {
    public String shareTitle;
    public String shareLink;
    public String shareImg;
    /**
     * Carried as an opaque string next to the share fields.
     */
    public String comString;

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setComString(String comString) {
        this.comString = comString;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getComString() {
        return comString;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShareImg() {
        return shareImg;
    }
}

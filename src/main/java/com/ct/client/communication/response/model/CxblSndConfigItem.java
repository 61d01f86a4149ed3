/*
 * Second level of the config tree, held in CxblFirstConfigItem.sndConfig. It has the same title,
 * icon, link, action and sort fields, and trdConfig holds the third-level CxblTrdConfigItem
 * entries. Getters return the public fields unchanged, so a null trdConfig reaches callers as
 * null.
 */
package com.ct.client.communication.response.model;

import java.util.List;

public class CxblSndConfigItem implements java.io.Serializable {
    public String actionType;
    public String iconUrl;
    public String linkType;
    public String linkUrl;
    public String showSort;
    public String title;
    public List<CxblTrdConfigItem> trdConfig;
    public String order;

    public String getActionType() {
        return actionType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getShowSort() {
        return showSort;
    }

    public String getTitle() {
        return title;
    }

    public List<CxblTrdConfigItem> getTrdConfig() {
        return trdConfig;
    }

    public String getOrder() {
        return order;
    }
}

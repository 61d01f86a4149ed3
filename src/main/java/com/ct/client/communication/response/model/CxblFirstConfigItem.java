/*
 * Top level of a three-level config tree. Each item carries its title, icon, link, action type and
 * sort values, and sndConfig holds the second-level CxblSndConfigItem entries, which in turn hold
 * CxblTrdConfigItem entries. Getters return the public fields unchanged, and both showSort and
 * order are kept as text.
 */
package com.ct.client.communication.response.model;

import java.util.List;

public class CxblFirstConfigItem implements java.io.Serializable {
    public String actionType;
    public String iconUrl;
    public String linkType;
    public String linkUrl;
    public String showSort;
    public String title;
    public List<CxblSndConfigItem> sndConfig;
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

    public List<CxblSndConfigItem> getSndConfig() {
        return sndConfig;
    }

    public String getOrder() {
        return order;
    }
}

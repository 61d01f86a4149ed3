/*
 * Builds the three-level menu tree from the response model. fromConfig copies the six shared
 * fields of a first-level item, then creates a SecondLevelConfig for each second-level item and a
 * ThirdLevelConfig for each of its third-level items. Each new object is appended to its parent's
 * children, so child order follows the response lists.
 */
package com.ct.client.selfservice2.model;

import com.ct.client.communication.response.model.CxblFirstConfigItem;
import com.ct.client.communication.response.model.CxblSndConfigItem;
import com.ct.client.communication.response.model.CxblTrdConfigItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 第一层
 *
 */
public class FirstLevelConfig extends ConfigItem {
    public List<SecondLevelConfig> children = new ArrayList<SecondLevelConfig>();

    public static FirstLevelConfig fromConfig(CxblFirstConfigItem c) {
        FirstLevelConfig item = new FirstLevelConfig();
        item.actionType = c.actionType;
        item.iconUrl = c.iconUrl;
        item.linkType = c.linkType;
        item.linkUrl = c.linkUrl;
        item.showSort = c.showSort;
        item.title = c.title;
        // sndConfig and each trdConfig must be non-null; an empty list just leaves children empty.
        // resId is not copied and stays -1 at every level.
        for (CxblSndConfigItem sndItem : c.sndConfig) {
            SecondLevelConfig second = new SecondLevelConfig();
            second.actionType = sndItem.actionType;
            second.iconUrl = sndItem.iconUrl;
            second.linkType = sndItem.linkType;
            second.linkUrl = sndItem.linkUrl;
            second.showSort = sndItem.showSort;
            second.title = sndItem.title;
            for (CxblTrdConfigItem trdItem : sndItem.trdConfig) {
                ThirdLevelConfig third = new ThirdLevelConfig();
                third.actionType = trdItem.actionType;
                third.iconUrl = trdItem.iconUrl;
                third.linkType = trdItem.linkType;
                third.linkUrl = trdItem.linkUrl;
                third.showSort = trdItem.showSort;
                third.title = trdItem.title;
                second.children.add(third);
            }
            item.children.add(second);
        }
        return item;
    }
}

/*
 * Holds one configurable shortcut entry (icon URL, title, link type and target, sort key, local
 * icon resource) and turns it into the widget item types used for display. toShortcutItem gets its
 * jump target through getTarget, which returns one only for link type "1". toLinkShortcutItem
 * carries the URL-based fields instead. SortComparator orders entries by their showSort strings.
 */
package com.ct.client.selfservice2.model;

import android.content.Context;

import com.ct.client.common.action.ActivityRouter;
import com.ct.client.common.util.StringUtils;
import com.ct.client.widget.item.LinkShortcutItem;
import com.ct.client.widget.item.ShortcutItem;

import java.io.Serializable;
import java.util.Comparator;

/**
 * <图标配置数据模型>
 *
 */
public class ConfigItem implements Serializable {

    // 快捷方式图标
    public String iconUrl = "";
    // 快捷方式标题
    public String title = "";
    // 类型
    public String actionType = "";
    // 启动类型（url/activity)
    public String linkType = "";
    // 链接URL、Activity名称
    public String linkUrl = "";
    // 排序ID
    public String showSort = "";
    /**
     * Local drawable id used by toShortcutItem; -1 means none was set, and
     * FirstLevelConfig.fromConfig never sets it.
     */
    public int resId = -1;

    // 取得Activity跳转目标
    public Object getTarget(Context context) {
        // Only link type "1" is routed through ActivityRouter with linkUrl; any other type,
        // including the empty default, returns null.
        if (linkType.equals("1")) {
            Object target = new ActivityRouter(context, linkUrl)
                    .getTarget();
            return target;
        }
        return null;
    }

    public LinkShortcutItem toLinkShortcutItem(Context context) {
        String code = "";
        String sort = showSort;
        String desc = "";
        String icon = iconUrl;
        String name = title;
        String type = linkType;
        String link = linkUrl;
        int index = -1;
        // code and desc are passed empty and index as -1; only the sort key, icon, title, link
        // type and link come from this entry.
        return new LinkShortcutItem(context, code, sort, desc, icon, name,
                type, link, index);
    }

    public ShortcutItem toShortcutItem(Context context) {
        return new ShortcutItem(context, resId, title, getTarget(context));
    }

    public boolean hasIcon() {
        if (!StringUtils.isEmpty(iconUrl))
            return true;
        return false;
    }

    public static class SortComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            ConfigItem first = (ConfigItem) lhs;
            ConfigItem second = (ConfigItem) rhs;
            // Compares the showSort strings and normalises the result to exactly 1, 0 or -1.
            return first.showSort.compareTo(second.showSort) > 0 ? 1
                    : first.showSort.compareTo(second.showSort) == 0 ? 0 : -1;
        }
    }
}

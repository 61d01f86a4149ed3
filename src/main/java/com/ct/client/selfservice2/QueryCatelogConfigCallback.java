/*
 * Rebuilds the three-level catalog tree of QueryCatelogActivity from the config response, sorting
 * every level with ShowSortComparator before the tree is cached and drawn. The activity's catelogs
 * list is rewritten in place, so loadItems and updateDirection work on the new tree.
 */
package com.ct.client.selfservice2;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.CxblConfigResponse;
import com.ct.client.communication.response.model.CxblFirstConfigItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.selfservice2.model.QueryCatelogCache;
import com.ct.client.selfservice2.model.QueryCatelogFst;
import com.ct.client.selfservice2.model.QueryCatelogItem;
import com.ct.client.selfservice2.model.QueryCatelogSecnd;

import java.util.Collections;
import java.util.List;

/**
 * Replaces the cached catalogs with the server's config, saves them and redraws the list. A
 * failure keeps the current catalogs.
 */
class QueryCatelogConfigCallback implements ResultCallback {
    final QueryCatelogActivity activity;

    QueryCatelogConfigCallback(QueryCatelogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        CxblConfigResponse response = (CxblConfigResponse) data;
        List<CxblFirstConfigItem> firstConfig = response.firstConfig;
        // A missing or empty first-level list leaves the catalogs, the cache and the view as they
        // were.
        if (firstConfig != null && firstConfig.size() > 0) {
            activity.catelogs.clear();
            for (CxblFirstConfigItem item : firstConfig) {
                activity.catelogs.add(QueryCatelogFst.fromConfig(item));
            }
            QueryCatelogItem.ShowSortComparator sorter = new QueryCatelogItem.ShowSortComparator();
            // The top list is sorted first, then each second-level list, then each third-level
            // list under it, with one comparator instance for all three levels.
            Collections.sort(activity.catelogs, sorter);
            for (QueryCatelogFst first : activity.catelogs) {
                Collections.sort(first.secondLevel, sorter);
                for (QueryCatelogSecnd second : first.secondLevel) {
                    Collections.sort(second.thirdLevel, sorter);
                }
            }
            // The tree is saved after sorting, so the cache holds it in display order, and only
            // then are the list and the direction arrow redrawn.
            QueryCatelogCache.saveCache(activity, activity.catelogs);
            activity.loadItems();
            activity.updateDirection();
        }
    }

    @Override
    public void onFailure(Object data) {
        // A failure is only logged and the user sees no message.
        Logger.error("HRX", "查询目录配置获取失败");
    }
}

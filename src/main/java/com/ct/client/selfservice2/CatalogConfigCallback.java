/*
 * Handles the catalog configuration task for QueryCatelogFragment. On success it rebuilds the
 * fragment's shared catalogs list from the response, sorts all three levels and saves the result
 * to a file. It then asks the fragment to rebuild its shortcut items and reselect the first
 * catalog. On failure it only logs.
 */
package com.ct.client.selfservice2;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.CxblConfigResponse;
import com.ct.client.communication.response.model.CxblFirstConfigItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.selfservice2.model.ConfigItem;
import com.ct.client.selfservice2.model.FirstLevelConfig;
import com.ct.client.selfservice2.model.QueryCatalogData;
import com.ct.client.selfservice2.model.SecondLevelConfig;

import java.util.Collections;
import java.util.List;

class CatalogConfigCallback implements ResultCallback {
    final QueryCatelogFragment fragment;

    CatalogConfigCallback(QueryCatelogFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(Object data) {
        CxblConfigResponse response = (CxblConfigResponse) data;
        List<CxblFirstConfigItem> firstConfig = response.firstConfig;
        // A null or empty response leaves the existing catalogs untouched, so the screen keeps
        // what it already shows.
        if (firstConfig != null && firstConfig.size() > 0) {
            this.fragment.catalogs.clear();
            for (CxblFirstConfigItem item : firstConfig) {
                this.fragment.catalogs.add(FirstLevelConfig.fromConfig(item));
            }
            // One comparator orders the first level, each first level's children and each second
            // level's children, so every level is sorted before it is saved and displayed.
            ConfigItem.SortComparator sorter = new ConfigItem.SortComparator();
            Collections.sort(this.fragment.catalogs, sorter);
            for (FirstLevelConfig first : this.fragment.catalogs) {
                Collections.sort(first.children, sorter);
                for (SecondLevelConfig second : first.children) {
                    Collections.sort(second.children, sorter);
                }
            }
            // Saving comes before loadCatalogItems and refreshCatalogs, so the file holds the
            // sorted list. refreshCatalogs then selects index 0.
            QueryCatalogData.saveToFile(this.fragment.getActivity(), this.fragment.catalogs);
            this.fragment.loadCatalogItems();
            this.fragment.refreshCatalogs();
        }

    }
    @Override
    public void onFailure(Object data) {
        Logger.error("HRX", "查询获取到新数据s失败~~~~~~");
        if (data != null) {
            CxblConfigResponse response = (CxblConfigResponse) data;
        }

    }
};

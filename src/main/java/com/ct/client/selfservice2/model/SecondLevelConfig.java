/*
 * Second-level menu entry; its children hold the third-level entries that
 * FirstLevelConfig.fromConfig fills in.
 */
package com.ct.client.selfservice2.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 第二层配置
 *
 */
public class SecondLevelConfig extends ConfigItem {
    public List<ThirdLevelConfig> children = new ArrayList<ThirdLevelConfig>();

}

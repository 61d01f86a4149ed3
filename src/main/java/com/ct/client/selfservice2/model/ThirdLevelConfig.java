package com.ct.client.selfservice2.model;

/**
 * 第三层配置
 *
 */
public class ThirdLevelConfig extends ConfigItem {

}

/*
 * Holds one spec group's cells and its column count; a count of 0, the default, tells
 * ItemGridBuilder to derive the columns from the screen width.
 */
package com.ct.client.phoneshop;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格项分组及列数配置
 */
public class ItemGroup {

    private List<SpecCell> items = new ArrayList<SpecCell>();
    // 如果不设置，就是动态计算
    private int columns = 0;

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public List<SpecCell> getItems() {
        return items;
    }

    public void setItems(List<SpecCell> items) {
        this.items = items;
    }
}

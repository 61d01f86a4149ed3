package com.ct.client.xiaohao.activity;

/**
 * Told which item of a search or list was selected.
 */
public interface SelectionListener {
    public void onSelect(int index);
}

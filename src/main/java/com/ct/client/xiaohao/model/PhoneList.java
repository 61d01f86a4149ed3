/*
 * List of PhoneEntry items with a checked flag and a selected index that starts at -1, supporting
 * a deep copy through clone.
 */
package com.ct.client.xiaohao.model;

import java.util.ArrayList;
import java.util.List;

public class PhoneList implements Cloneable {

    private boolean checked = false;
    private int selectedIndex = -1;
    private List<PhoneEntry> items = new ArrayList<PhoneEntry>();
    
    public boolean isChecked() {
        return checked;
    }
    
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
    
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
    
    /**
     * Returns the live list, so changes made by the caller alter this object.
     */
    public List<PhoneEntry> getItems() {
        return items;
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies checked and selectedIndex but would share the item list, so a fresh
        // list of cloned entries replaces it and edits to one copy's entries never reach the
        // other.
        PhoneList cloned = (PhoneList) super.clone();
        cloned.items = new ArrayList<PhoneEntry>();
        for (PhoneEntry e : items) {
            cloned.items.add((PhoneEntry) e.clone());
        }
        return cloned;
    }
    
}

/*
 * Base of the package models, holding a code, a name and a selected flag. PackageCompareFragment
 * sets the flag on exactly one item, and getSelectedPackage looks for it.
 */
package com.ct.client.promotion.pkg.model;

public class PackageItem {

    private boolean selected;
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    
    
}

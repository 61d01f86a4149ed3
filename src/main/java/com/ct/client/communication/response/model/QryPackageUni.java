package com.ct.client.communication.response.model;

import java.util.List;

/**
 * Serializable package group with a type, name, selection flag and list of
 * QryPackageUniPackageItem entries.
 */
public class QryPackageUni implements java.io.Serializable {
    public String type;
    public String packageName;
    /**
     * Stored and returned by reference, so edits to the returned list change this group; null
     * until setItem.
     */
    public List<QryPackageUniPackageItem> item;
    /**
     * A primitive boolean, so it starts false and can't be null.
     */
    public boolean check;

    public void setType(String type) {
        this.type = type;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setItem(List<QryPackageUniPackageItem> item) {
        this.item = item;
    }

    public List<QryPackageUniPackageItem> getItem() {
        return item;
    }

    public String getType() {
        return type;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

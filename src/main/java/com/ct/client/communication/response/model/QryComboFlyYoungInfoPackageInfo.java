/*
 * Holds a list of package info items, starting as an empty ArrayList, and the tcwzf string,
 * starting empty; the getter returns the live list and the setter replaces it.
 */
package com.ct.client.communication.response.model;

import java.util.ArrayList;
import java.util.List;

public class QryComboFlyYoungInfoPackageInfo {
    private List<QryComboFlyYoungInfoPackageInfoItem> itemsList = new ArrayList<QryComboFlyYoungInfoPackageInfoItem>();

    private String tcwzf = "";


    public List<QryComboFlyYoungInfoPackageInfoItem> getItemsList() {
        return itemsList;
    }

    public void setItemsList(List<QryComboFlyYoungInfoPackageInfoItem> itemsList) {
        this.itemsList = itemsList;
    }

    public String getTcwzf() {
        return tcwzf;
    }

    public void setTcwzf(String tcwzf) {
        this.tcwzf = tcwzf;
    }
 }

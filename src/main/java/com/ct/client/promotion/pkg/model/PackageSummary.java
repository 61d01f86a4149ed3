/*
 * Serializable summary of a package with an int type, several texts, a minimum and maximum value
 * and a count, each behind a direct accessor.
 */
package com.ct.client.promotion.pkg.model;

import java.io.Serializable;

/**
 * PackageItem is not Serializable, so Java serialization does not write the inherited code, name
 * and selected flag. On reading, PackageItem's no-argument constructor runs and leaves them at
 * their defaults.
 */
public class PackageSummary extends PackageItem implements Serializable {

    private int type;
    private String title;
    private String summary;
    private String notice;
    private String tip;
    private String footer;
    private String rule;
    private int minValue;
    private int maxValue;
    private int count;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String description) {
        this.summary = description;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getCount() {
        return count;
    }

}

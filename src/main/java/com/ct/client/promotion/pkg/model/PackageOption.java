/*
 * Option entry whose constructor stores the given package id as the inherited name, not as the
 * code, alongside a title and subtitle.
 */
package com.ct.client.promotion.pkg.model;

public class PackageOption extends PackageItem {
    private String subtitle;
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public PackageOption(String packageId, String title, String subtitle) {
        this.setName(packageId);
        this.setTitle(title);
        this.setSubtitle(subtitle);
    }
}

/*
 * One package shown by PackageCompareFragment, which reads its name, title, price, minutes, IM and
 * SMS counts and description and sets its inherited selected flag. Fields are plain values behind
 * direct accessors. The optional-package setter keeps the caller's list itself.
 */
package com.ct.client.promotion.pkg.model;

import com.ct.client.communication.response.model.QryPackageUniItemOptionalPackage;

import java.util.List;

public class PackageInfo2 extends PackageItem {

    private String packageId;
    private String title;
    /**
     * The fragment formats this with formatFlow and compares it with > and == against another
     * package, so only exactly equal values hide the difference.
     */
    private double price;
    /**
     * Subtracted as ints in the comparison, so the difference can be negative; it is then shown
     * with 少 and its absolute value.
     */
    private int minutes;
    /**
     * Shown together with smsCount as "N条/M条".
     */
    private int imCount;
    private int smsCount;
    private String description;
    private List<QryPackageUniItemOptionalPackage> optionalPackages;
    private String subtitle;
    private String contractId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<QryPackageUniItemOptionalPackage> getOptionalPackages() {
        return optionalPackages;
    }

    public void setOptionalPackages(
            List<QryPackageUniItemOptionalPackage> optionalPackages) {
        this.optionalPackages = optionalPackages;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getImCount() {
        return imCount;
    }

    public void setImCount(int imCount) {
        this.imCount = imCount;
    }

    public int getSmsCount() {
        return smsCount;
    }

    public void setSmsCount(int smsCount) {
        this.smsCount = smsCount;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }
}

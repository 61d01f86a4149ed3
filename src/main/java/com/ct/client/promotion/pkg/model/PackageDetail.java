/*
 * Data holder for one package: an id, title, type, remark, detail text, three option slots and a
 * list of optional packages. Each accessor reads or writes its field directly with no checks.
 */
package com.ct.client.promotion.pkg.model;

import com.ct.client.communication.response.model.QryPackageUniItemOptionalPackage;

import java.util.List;

public class PackageDetail extends PackageItem{
    /**
     * Kept apart from the inherited code and name.
     */
    private String packageId;
    private String title;
    private String type;
    private String remark;
    private String detail;
    /**
     * Three independent option slots; each stays null until its setter is called.
     */
    private PackageOption primaryOption;
    private PackageOption secondaryOption;
    private PackageOption tertiaryOption;
    private List<QryPackageUniItemOptionalPackage> optionalPackages;
    public void setTitle(String moduleTitle) {
        this.title = moduleTitle;
    }
    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }
    public String getPackageId() {
        return packageId;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getDetail() {
        return detail;
    }
    public void setDetail(String detail) {
        this.detail = detail;
    }
    public PackageOption getPrimaryOption() {
        return primaryOption;
    }
    public void setPrimaryOption(PackageOption primaryPackage) {
        this.primaryOption = primaryPackage;
    }
    public PackageOption getSecondaryOption() {
        return secondaryOption;
    }
    public void setSecondaryOption(PackageOption secondaryPackage) {
        this.secondaryOption = secondaryPackage;
    }
    public PackageOption getTertiaryOption() {
        return tertiaryOption;
    }
    public void setTertiaryOption(PackageOption tertiaryPackage) {
        this.tertiaryOption = tertiaryPackage;
    }
    public List<QryPackageUniItemOptionalPackage> getOptionalPackages() {
        return optionalPackages;
    }
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    
    
}

/*
 * Serializable data holder for a sales product's details as parsed from a response: descriptive
 * strings, an optional package and share configuration, and lists of gifts, album photos and
 * further items. Strings start as empty strings, the two nested objects as null, and the three
 * lists as empty ArrayLists. Accessors read and write the fields directly, with no checks and no
 * copies.
 */
package com.ct.client.communication.response.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No explicit serialVersionUID is declared, so Java derives one from the class shape, and adding
 * or removing members changes it for previously serialized data.
 */
public class QryBdSalesComInfo implements Serializable {

    /**
     * Every string field defaults to "", so getters return empty text rather than null unless a
     * setter stores null.
     */
    private String name = "";
    private String iconUrl = "";
    private String disIcoUrl = "";
    private String disInfo = "";
    private String disPrice = "";
    private String detail = "";
    private String withNumber = "";
    private String stock = "";
    private String comboInfoUrl = "";
    private String marketPrice = "";
    private String salesProdType = "";
    private String salesProdId = "";
    private String abType = "";
    private String salesProdPicInfo = "";
    private String ggcs = "";
    private String gwts = "";

    private String packageUrl = "";
    private String salesProdZt = "";

    private String hyCount = "";
    /**
     * Both nested objects are null until set, so callers must check before dereferencing them.
     */
    private QryBdSalesComInfoPackage comInfoPackage = null;
    private QryBdSalesComInfoShareConfig comInfoShareConfig = null;
    /**
     * Lists start empty and mutable; getters hand out the live list, so caller edits change this
     * object.
     */
    private List<SlsPrdListGiftItem> giftList = new ArrayList<SlsPrdListGiftItem>();
    private List<QryBdSalesComInfoAlbumItem> photoAlbumList = new ArrayList<QryBdSalesComInfoAlbumItem>();
    private List<QryBdSalesComInfoYckItem> yckList = new ArrayList<QryBdSalesComInfoYckItem>();

    public String getSalesProdZt() {
        return salesProdZt;
    }

    public void setSalesProdZt(String salesProdZt) {
        this.salesProdZt = salesProdZt;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public String getSalesProdPicInfo() {
        return salesProdPicInfo;
    }

    public void setSalesProdPicInfo(String salesProdPicInfo) {
        this.salesProdPicInfo = salesProdPicInfo;
    }

    public String getGgcs() {
        return ggcs;
    }

    public void setGgcs(String ggcs) {
        this.ggcs = ggcs;
    }

    public String getGwts() {
        return gwts;
    }

    public void setGwts(String gwts) {
        this.gwts = gwts;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDisIcoUrl() {
        return disIcoUrl;
    }

    public void setDisIcoUrl(String disIcoUrl) {
        this.disIcoUrl = disIcoUrl;
    }

    public String getDisInfo() {
        return disInfo;
    }

    public void setDisInfo(String disInfo) {
        this.disInfo = disInfo;
    }

    public String getDisPrice() {
        return disPrice;
    }

    public void setDisPrice(String disPrice) {
        this.disPrice = disPrice;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getWithNumber() {
        return withNumber;
    }

    public void setWithNumber(String withNumber) {
        this.withNumber = withNumber;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getComboInfoUrl() {
        return comboInfoUrl;
    }

    public void setComboInfoUrl(String comboInfoUrl) {
        this.comboInfoUrl = comboInfoUrl;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getSalesProdType() {
        return salesProdType;
    }

    public void setSalesProdType(String salesProdType) {
        this.salesProdType = salesProdType;
    }

    public String getSalesProdId() {
        return salesProdId;
    }

    public void setSalesProdId(String salesProdId) {
        this.salesProdId = salesProdId;
    }

    public String getAbType() {
        return abType;
    }

    public void setAbType(String abType) {
        this.abType = abType;
    }

    /**
     * Null unless setComInfoPackage was called; the package's own isEmpty covers only two of its
     * fields.
     */
    public QryBdSalesComInfoPackage getComInfoPackage() {
        return comInfoPackage;
    }

    public void setComInfoPackage(QryBdSalesComInfoPackage comInfoPackage) {
        this.comInfoPackage = comInfoPackage;
    }

    /**
     * Returns null until setComInfoShareConfig is called with a value.
     */
    public QryBdSalesComInfoShareConfig getComInfoShareConfig() {
        return comInfoShareConfig;
    }

    public void setComInfoShareConfig(QryBdSalesComInfoShareConfig comInfoShareConfig) {
        this.comInfoShareConfig = comInfoShareConfig;
    }

    public List<SlsPrdListGiftItem> getGiftList() {
        return giftList;
    }

    /**
     * Replaces the list reference as given, null included; later changes to the caller's list show
     * through here.
     */
    public void setGiftList(List<SlsPrdListGiftItem> giftList) {
        this.giftList = giftList;
    }

    /**
     * Same live-list behaviour as the gift list; after a setter stores null, this returns null.
     */
    public List<QryBdSalesComInfoAlbumItem> getPhotoAlbumList() {
        return photoAlbumList;
    }

    public void setPhotoAlbumList(List<QryBdSalesComInfoAlbumItem> photoAlbumList) {
        this.photoAlbumList = photoAlbumList;
    }

    public List<QryBdSalesComInfoYckItem> getYckList() {
        return yckList;
    }

    public void setYckList(List<QryBdSalesComInfoYckItem> yckList) {
        this.yckList = yckList;
    }

	/**
	 * Kept as a string like the other values; no numeric parsing happens here.
	 */
	public String getHyCount() {
		return hyCount;
	}

	public void setHyCount(String hyCount) {
		this.hyCount = hyCount;
	}


    
}

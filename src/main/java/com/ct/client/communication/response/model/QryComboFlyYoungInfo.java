/*
 * Serializable package description with code fields, display text, counts for flow, voice, mms and
 * sms, a fee, a contract ID and a nested QryComboFlyYoungInfoPackageInfo. Only packageName, type
 * and packageInfo have getters, so every other value is read from the public fields.
 */
package com.ct.client.communication.response.model;

public class QryComboFlyYoungInfo implements java.io.Serializable {
    /**
     * flowCode, smsCode and voiceCode have neither setter nor getter, so they are written and read
     * only as public fields.
     */
    public String flowCode;
    public String smsCode;
    public String voiceCode;
    public String packageName;
    public String type;
    /**
     * Held by reference and returned as is by getPackageInfo; null until setPackageInfo.
     */
    public QryComboFlyYoungInfoPackageInfo packageInfo;
    public String id;
    public String priceText;
    public String name;
    public String flow;
    public String voice;
    public String mms;
    public String sms;
    public String extraFee;
    public String priceLabel;
    /**
     * Held as one string rather than a list, so any structure inside it is not parsed here.
     */
    public String optionalPackages;
    public String contractId;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPackageInfo(QryComboFlyYoungInfoPackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public void setMms(String mms) {
        this.mms = mms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public void setExtraFee(String extraFee) {
        this.extraFee = extraFee;
    }

    public void setPriceLabel(String priceLabel) {
        this.priceLabel = priceLabel;
    }

    public void setOptionalPackages(String optionalPackages) {
        this.optionalPackages = optionalPackages;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public QryComboFlyYoungInfoPackageInfo getPackageInfo() {
        return packageInfo;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getType() {
        return type;
    }
}

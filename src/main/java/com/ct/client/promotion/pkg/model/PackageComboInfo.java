/*
 * Data holder for a combined package: call minutes, message count, flow, name, prices, discount
 * rate and two lists of config items. Each accessor reads or writes its field directly. The list
 * setters keep the caller's list itself, so later changes to that list show here.
 * SelectedPackageFragment reads the name, minutes, messages, prices and rate.
 */
package com.ct.client.promotion.pkg.model;

import com.ct.client.communication.response.model.GrComboInfoComboConfigCashItem;
import com.ct.client.communication.response.model.GrComboInfoComboConfigUimItem;

import java.util.List;

public class PackageComboInfo extends PackageItem {
    private int minutes;
    private int messages;
    private int flow;

    private String packageName;

    /**
     * Printed as plain double text: the original price is labelled 元/月 and the minimum monthly fee
     * is labelled 元.
     */
    private double originalPrice;
    private double newPrice;
    private double minMonthlyFee;

    /**
     * Values below 1.0 count as a discount, and the fragment shows them times ten, so 0.5 appears
     * as 5. The rate is 0 until it is set.
     */
    private double discountRate;

    private List<GrComboInfoComboConfigCashItem> cashItems;
    private List<GrComboInfoComboConfigUimItem> uimItems;

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getMessages() {
        return messages;
    }

    public void setMessages(int messages) {
        this.messages = messages;
    }

    public int getFlow() {
        return flow;
    }

    public void setFlow(int flow) {
        this.flow = flow;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(double newPrice) {
        this.newPrice = newPrice;
    }

    public double getMinMonthlyFee() {
        return minMonthlyFee;
    }

    public void setMinMonthlyFee(double minMonthlyFee) {
        this.minMonthlyFee = minMonthlyFee;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    public List<GrComboInfoComboConfigCashItem> getCashItems() {
        return cashItems;
    }

    public void setCashItems(List<GrComboInfoComboConfigCashItem> configOpts) {
        this.cashItems = configOpts;
    }

    public List<GrComboInfoComboConfigUimItem> getUimItems() {
        return uimItems;
    }

    public void setUimItems(List<GrComboInfoComboConfigUimItem> uimItems) {
        this.uimItems = uimItems;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}

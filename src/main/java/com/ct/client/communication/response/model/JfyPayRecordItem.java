/*
 * Serializable record of one payment with amount, paid time and method, each held as raw text with
 * a setter and a getter.
 */
package com.ct.client.communication.response.model;

public class JfyPayRecordItem implements java.io.Serializable {
    /**
     * Kept as a string, so no parsing, rounding or unit handling happens in this class.
     */
    public String paymentAmount;
    public String paidTime;
    public String paymentMethod;

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setPaidTime(String paidTime) {
        this.paidTime = paidTime;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPaidTime() {
        return paidTime;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }
}

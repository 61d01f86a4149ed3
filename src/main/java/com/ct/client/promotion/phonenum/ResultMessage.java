/*
 * Serializable result record pairing a success flag and a PhoneNumPromoController.Status with
 * message text and optional detail and extra strings.
 */
package com.ct.client.promotion.phonenum;

import java.io.Serializable;

public class ResultMessage implements Serializable {

    public boolean success = false;

    public PhoneNumPromoController.Status state;

    public String message;

    public String detail;


    public String extra;

    public ResultMessage() {
    }

    /**
     * Delegates with success set to true; detail and extra stay null.
     */
    public ResultMessage(PhoneNumPromoController.Status state, String message) {
        this(true, state, message);
    }

    /**
     * Also sets success to true, unlike the no-argument constructor, which leaves it false.
     */
    public ResultMessage(PhoneNumPromoController.Status state, String message, String detail, String extra) {
        this.success = true;
        this.state = state;
        this.message = message;
        this.detail = detail;
        this.extra = extra;
    }

    public ResultMessage(boolean success, PhoneNumPromoController.Status state, String message) {
        this.success = success;
        this.state = state;
        this.message = message;
    }

    /**
     * Leaves message, detail and extra null.
     */
    public ResultMessage(boolean success, PhoneNumPromoController.Status state) {
        this(success, state, null);
    }
}

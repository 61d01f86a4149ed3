/*
 * Serializable holder pairing a PhoneNumOrderInfo with a CharSequence tip text; it has no
 * behaviour.
 */
package com.ct.client.promotion.phonenum;

import com.ct.client.phonenum.PhoneNumOrderInfo;

import java.io.Serializable;

public class SelectedNumber implements Serializable {

    public CharSequence tipText;

    public PhoneNumOrderInfo phoneNumber;


}

package com.ct.client.promotion.phonenum;

/**
 * Holds only package-private string fields and no methods; it is usable only through a subclass.
 */
public abstract class FilterRecord {

    String numberRule;

    String typeLabel;

    String extraLabel;

    String extraPayload;

    String inputText;

    String category;

    String prepaidRange;

    String monthlyRange;

}

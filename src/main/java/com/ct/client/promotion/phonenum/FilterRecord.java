/*
 * Abstract holder of number search criteria: region codes, prefix, level, keyword and number
 * range.
 */
package com.ct.client.promotion.phonenum;

public abstract class FilterRecord {

    String cityCode;

    String provinceCode;

    String numberRule;

    String headNumber;

    String level;

    String keyword;

    String startNumber;

    String endNumber;

}

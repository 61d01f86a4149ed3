/*
 * Serializable set of phone-number filter criteria, with a reset method and a bracketed text dump.
 */
package com.ct.client.promotion.phonenum;

import com.ct.client.communication.CardAndRegionConfig;

import java.io.Serializable;

public class NumberFilter implements Serializable {

    public CardAndRegionConfig.NumberCategory type;


    public String level;

    public String minAndMaxPaid;

    public String headNumber;

    public String keyword;

    /**
     * Nulls all five criteria, including type, returning the filter to its freshly constructed
     * state.
     */
    void clear() {
        minAndMaxPaid = null;
        headNumber = null;
        level = null;
        keyword = null;
        type = null;
    }

    /**
     * With every field null this yields
     * [headNumber:null][minAndMaxPaid:null][level:null][keyword:null][type:null], because
     * StringBuilder appends a null String as null.
     */
    @Override
    public String toString() {

        StringBuilder logBuilder = new StringBuilder();

        logBuilder.append("[headNumber:").append(headNumber).append("]");

        logBuilder.append("[minAndMaxPaid:").append(minAndMaxPaid).append("]");

        logBuilder.append("[level:").append(level).append("]");

        logBuilder.append("[keyword:").append(keyword).append("]");

        // type is printed by its enum name; the conditional avoids calling name() on null.
        logBuilder.append("[type:").append(type == null ? null : type.name()).append("]");

        return logBuilder.toString();
    }
}

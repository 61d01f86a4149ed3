/*
 * Serializable charge line with amount and type name as strings.
 */
package com.ct.client.communication.response.model;

public class QueryBillInfoItem implements java.io.Serializable {
    public String charge;
    public String chargeTypeName;
}

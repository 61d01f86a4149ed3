/*
 * Serializable holder of one public id string, set and read directly.
 */
package com.ct.client.communication.request.model;

public class OptProdId implements java.io.Serializable {
    public String id;
}

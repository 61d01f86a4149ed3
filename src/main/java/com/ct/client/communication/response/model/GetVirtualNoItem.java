/*
 * Holds a single text value in the public field item.
 */
package com.ct.client.communication.response.model;

public class GetVirtualNoItem implements java.io.Serializable {
    public String item;
}

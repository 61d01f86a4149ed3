/*
 * Serializable card-size option: a code and a display name.
 */
package com.ct.client.communication.response.model;

public class UimCardSize implements java.io.Serializable {
    public String code;
    public String name;
}

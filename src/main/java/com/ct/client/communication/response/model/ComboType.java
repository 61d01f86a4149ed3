/*
 * Id, name and type of one combo, as public text fields.
 */
package com.ct.client.communication.response.model;

public class ComboType implements java.io.Serializable {
    public String comboId;
    public String comboName;
    public String comboType;
}

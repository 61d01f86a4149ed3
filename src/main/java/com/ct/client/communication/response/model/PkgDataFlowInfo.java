/*
 * A value and its unit as separate strings, both starting empty.
 */
package com.ct.client.communication.response.model;

public class PkgDataFlowInfo {
    public String value = "";
    public String unit = "";
}

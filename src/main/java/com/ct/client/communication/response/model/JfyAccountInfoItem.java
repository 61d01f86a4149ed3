/*
 * Serializable holder for one account entry's type and mobile number, readable through public
 * fields or getters.
 */
package com.ct.client.communication.response.model;

public class JfyAccountInfoItem implements java.io.Serializable {
    public String type;
    public String mobile;

    public String getType() {
        return type;
    }

    public String getMobile() {
        return mobile;
    }
}

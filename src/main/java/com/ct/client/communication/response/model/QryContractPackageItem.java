/*
 * Serializable contract entry with an id, name and time; id and name have setters and getters.
 */
package com.ct.client.communication.response.model;

public class QryContractPackageItem implements java.io.Serializable {
    public String id;
    public String name;
    /**
     * time has a getter but no setter, so it is written only through the public field.
     */
    public String time;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

/*
 * Serializable optional entry with id, name and mandatory marker, plus a check flag with isCheck
 * and setCheck.
 */
package com.ct.client.communication.response.model;

public class QryPackageUniItemOptionalItem implements java.io.Serializable {
    public String id;
    public String name;
    /**
     * mandatory is a string rather than a boolean, so callers compare its text, and it is
     * independent of check.
     */
    public String mandatory;
    /**
     * Primitive, so every new item starts unchecked.
     */
    public boolean check;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMandatory(String mandatory) {
        this.mandatory = mandatory;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public String getMandatory() {
        return mandatory;
    }

    public String getId() {
        return id;
    }

    public boolean isCheck() {
        return check;
    }
}

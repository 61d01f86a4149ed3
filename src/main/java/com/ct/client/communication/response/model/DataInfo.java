/*
 * One record with id, name, time and description text plus a ContractsInfo list in the field
 * Contracts. The getters return the fields unchanged; description has no getter.
 */
package com.ct.client.communication.response.model;

import java.util.List;

public class DataInfo implements java.io.Serializable {
    public List<ContractsInfo> Contracts;
    public String description;
    public String time;
    public String id;
    public String name;

    public String getTime() {
        return time;
    }

    public List<ContractsInfo> getContracts() {
        return Contracts;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

/*
 * Serializable entry in OoHallDetailItem's items list: a description plus start and end times, all
 * strings with setters only, so readers use the public fields.
 */
package com.ct.client.communication.response.model;

public class OoHallDetailItemsItem implements java.io.Serializable {
    public String description;
    public String startTime;
    public String endTime;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}

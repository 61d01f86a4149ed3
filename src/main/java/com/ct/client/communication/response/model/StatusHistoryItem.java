/*
 * Serializable status entry pairing a status code with its time.
 */
package com.ct.client.communication.response.model;

public class StatusHistoryItem implements java.io.Serializable {
    public String statusCode;
    public String statusTime;
}

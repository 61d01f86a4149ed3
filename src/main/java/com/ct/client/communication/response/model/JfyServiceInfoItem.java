/*
 * Serializable group that pairs a serviceName with a list of JfyServiceInfoServiceItem entries.
 */
package com.ct.client.communication.response.model;

import java.util.List;

public class JfyServiceInfoItem implements java.io.Serializable {
    public String serviceName;
    /**
     * Stored and returned by reference, so changes to the returned list show up here; null until
     * setService.
     */
    public List<JfyServiceInfoServiceItem> service;

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setService(List<JfyServiceInfoServiceItem> service) {
        this.service = service;
    }

    public String getServiceName() {
        return serviceName;
    }

    public List<JfyServiceInfoServiceItem> getService() {
        return service;
    }
}

package com.ct.client.communication.response.model;

import java.util.List;

/**
 * Serializable optional-package description with identifiers, name, description, type, two count
 * strings and a list of QryPackageUniItemOptionalItem entries. Only optId,
 * maxValueAddedServiceCount and optionalItemList have getters.
 */
public class QryPackageUniItemOptionalPackage implements java.io.Serializable {
    /**
     * combo and adapter have neither setter nor getter and are used only as public fields.
     */
    public String combo;
    public String adapter;
    public String optId;
    public String optCode;
    public String optName;
    public String description;
    public String type;
    /**
     * Both counts are strings, so a caller comparing them must parse them first, for example with
     * Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    public String totalValueAddedServiceCount;
    public String maxValueAddedServiceCount;
    /**
     * Held by reference and null until setOptionalItemList; each entry keeps its own check flag,
     * so selection state lives in the items, not here.
     */
    public List<QryPackageUniItemOptionalItem> optionalItemList;

    public void setOptId(String optId) {
        this.optId = optId;
    }

    public void setOptCode(String optCode) {
        this.optCode = optCode;
    }

    public void setOptName(String optName) {
        this.optName = optName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTotalValueAddedServiceCount(String totalValueAddedServiceCount) {
        this.totalValueAddedServiceCount = totalValueAddedServiceCount;
    }

    public void setMaxValueAddedServiceCount(String maxValueAddedServiceCount) {
        this.maxValueAddedServiceCount = maxValueAddedServiceCount;
    }

    public void setOptionalItemList(List<QryPackageUniItemOptionalItem> optionalItemList) {
        this.optionalItemList = optionalItemList;
    }

    public String getMaxValueAddedServiceCount() {
        return maxValueAddedServiceCount;
    }

    public List<QryPackageUniItemOptionalItem> getOptionalItemList() {
        return optionalItemList;
    }

    public String getOptId() {
        return optId;
    }
}

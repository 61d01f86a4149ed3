/*
 * Pairs a freight area code with its area name as two strings, each null until set, and prints
 * both in toString for logging.
 */
package com.ct.client.communication.response.model;

public class QryOrganizationItem
{
    private String freight_Area_Code;
    private String freight_Area_Name;
    
    public String getFreight_Area_Code()
    {
        return freight_Area_Code;
    }
    
    public void setFreight_Area_Code(String freight_Area_Code)
    {
        this.freight_Area_Code = freight_Area_Code;
    }
    
    public String getFreight_Area_Name()
    {
        return freight_Area_Name;
    }
    
    public void setFreight_Area_Name(String freight_Area_Name)
    {
        this.freight_Area_Name = freight_Area_Name;
    }
    
    @Override
    public String toString()
    {
        // Prints null for a field never set, for example freight_Area_Name=null.
        return "QryOrganizationItem [freight_Area_Code=" + freight_Area_Code
                + ", freight_Area_Name=" + freight_Area_Name + "]";
    }
    
}

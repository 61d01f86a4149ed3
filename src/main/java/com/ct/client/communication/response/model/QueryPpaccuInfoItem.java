/*
 * Holds accAmount, unitTypeId, balanceAmount and accuRscName as strings that are null until
 * assigned. toString labels its output "Item" rather than the class name.
 */
package com.ct.client.communication.response.model;

public class QueryPpaccuInfoItem {
    public String accAmount;
    public String unitTypeId;
    public String balanceAmount;
    public String accuRscName;
    
    
	@Override
	public String toString() {
		return "Item [accAmount=" + accAmount + ", unitTypeId=" + unitTypeId
				+ ", balanceAmount=" + balanceAmount + ", accuRscName="
				+ accuRscName + "]";
	}
    
    

}

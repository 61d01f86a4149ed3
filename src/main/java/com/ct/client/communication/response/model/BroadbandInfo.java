/*
 * Plain holder of four public string fields, each initialised to empty.
 */
package com.ct.client.communication.response.model;

public class BroadbandInfo {
   public String ComAddress = "";
   public String ComName = "";
   public String AreaId = "";
   public String FibreFlag = "";
}

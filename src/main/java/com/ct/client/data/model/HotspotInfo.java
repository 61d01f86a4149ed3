/*
 * Holds one WIFI hotspot as plain String fields: its names, address, status, access point details,
 * opening hours for each weekday and its coordinates.
 */
package com.ct.client.data.model;

/**
 * A WIFI hotspot.
 */
public class HotspotInfo extends BaseResult {
	public String name;
	public String nodeName;
	public String address;
	public String status;
	public String nodeType;
	public String serviceProvider;
	public String areaCover;
	public String apTechnology;
	public String apType;
	public String apCount;
	public String mondayHours;
	public String tuesdayHours;
	public String wednesdayHours;
	public String thursdayHours;
	public String fridayHours;
	public String saturdayHours;
	public String sundayHours;
	public String latitude;
	public String longitude;
}

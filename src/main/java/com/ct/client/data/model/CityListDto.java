package com.ct.client.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's province and city, and the cities and towns to choose from.
 */
public class CityListDto implements Serializable {
	public String provinceName;
	public String cityName;
	public AreaInfo areaInfo;

	/** The cities of the province and the towns of the city. */
	public static class AreaInfo implements Serializable {
		public ArrayList<String> cityList = new ArrayList<String>();
		public ArrayList<String> townList = new ArrayList<String>();
	}
}

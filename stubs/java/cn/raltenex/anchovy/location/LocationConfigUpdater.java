// Stand-in for part of the anchovy collector: records the latest location (province, city, city
// code) for its configuration; it sends nothing.
package cn.raltenex.anchovy.location;

class LocationConfigUpdater {
	static String province;
	static String city;
	static String cityCode;

	static void updateLocation(String newProvince, String newCity, String newCityCode) {
		province = newProvince;
		city = newCity;
		cityCode = newCityCode;
	}
}

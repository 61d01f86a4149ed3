// Stand-in for the anchovy collector's state: it records the last address and location that it
// is given, and sends nothing.
package cn.raltenex.anchovy.apricot;

public class TheApp1 {
	private static TheApp1 instance;

	String province, city, district, street, address;
	double radius, latitude, longitude, speed, altitude;
	int locationType;

	public static synchronized TheApp1 getInstance() {
		if (instance == null) {
			instance = new TheApp1();
		}
		return instance;
	}

	/** Whether the app may use the network; the app declares the INTERNET permission. */
	public boolean getNetPermission() {
		return true;
	}

	public void setAddr(String province, String city, String district, String street, String address) {
		this.province = province;
		this.city = city;
		this.district = district;
		this.street = street;
		this.address = address;
	}

	public void set3rdLocation(double radius, double latitude, double longitude, double speed, double altitude,
			int locationType) {
		this.radius = radius;
		this.latitude = latitude;
		this.longitude = longitude;
		this.speed = speed;
		this.altitude = altitude;
		this.locationType = locationType;
	}
}

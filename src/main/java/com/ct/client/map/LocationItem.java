/*
 * Holds one place row of the location list, with helpers that format its distance, phone and list
 * letter for display.
 */
package com.ct.client.map;

/**
 * 地点列表项
 */
public class LocationItem {

	/**
	 * 序号
	 */
	public int index;
	
	/**
	 * 地点名称
	 */
	public String name;
	
	/**
	 * 地点地址
	 */
	public String address;
	
	/**
	 * 地点电话
	 */
	public String tel;
	
	/**
	 * 地点与当前位置的距离(单位为米)
	 */
	public String distance;
	
	/**
	 * 地点的纬度坐标
	 */
	public double latitude;
	
	/**
	 * 地点的经度坐标
	 */
	public double longitude;
	
	/**
	 * 获取格式化的距离
	 */
	public String getDistanceText() {
		try {
			float meters = Float.valueOf(distance);
			// Below 1000 the distance shows as whole meters, otherwise as kilometers with one
			// decimal: 850.7 gives 850米, 1530 gives 1.5公里.
			return meters < 1000 ? String.format("%d米", (int) meters) :
				String.format("%.1f公里", meters / 1000f);
		} catch (Exception e) {
			// A null or non-numeric distance string ends here.
			return "未知";
		}
	}
	

	/**
	 * 获取格式化的地址
	 */
	public String getAddressText() {
		return "地址: " + address;
	}
	
	/**
	 * 获取格式化的电话
	 */
	public String getTelText() {
		String phone = (tel == null || tel.equals("") ||
				tel.equalsIgnoreCase("null")) ? "暂无" : tel;
		return "电话: " + phone;
	}
	
	/**
	 * 获取序号对应的字母
	 */
	public String getLetter() {
		String[] letters = new String[] { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J"};
		// Only indexes 0 to 9 get a letter; any other index yields a single space.
		return (index < 0 || index >= letters.length) ? " " : letters[index];
	}
}

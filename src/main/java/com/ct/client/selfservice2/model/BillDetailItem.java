/*
 * Abstract base for bill detail records: subclasses supply a display map for list rows and a day
 * label used for grouping. A static helper turns an "H:M:S" duration into Chinese text.
 */
package com.ct.client.selfservice2.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Map;

/**
 * 详单数据抽象父类
 */
public abstract class BillDetailItem implements Parcelable {

	protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * 用于ListView显示的映射表
	 */
	public abstract Map<String, Object> toDisplayMap();
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public abstract String getDayLabel();
	
	/**
	 * 获取字符串时间段的中文表示
	 * 
	 * @param duration 原始数据，格式为00:00:00，时:分:秒
	 * @return 格式化字符串，例如1小时5分7秒
	 */
	public static String formatDuration(String duration) {
		try {
			String ret = "";
			// For example, "01:05:07" gives "1小时5分7秒" and "00:00:30" gives "30秒", and all zeros
			// give "0秒". A null input, fewer than three fields or a non-numeric field throws, and
			// the catch returns "-".
			String[] fields = duration.split(":");
			int hour = Integer.valueOf(fields[0]);
			int minute = Integer.valueOf(fields[1]);
			int second = Integer.valueOf(fields[2]);
			if(hour > 0)	ret += hour + "小时";
			if(minute > 0)	ret += minute + "分";
			if(second > 0)	
			ret += second + "秒";
			if(ret.equals(""))	ret += "0秒";
			return ret;
		} catch (Exception e) {
			return "-";
		}
	}
}

/*
 * Holds one birthday reminder's flags, name and two numeric fields, and converts lists of friend
 * items to and from a semicolon-separated string. encodeItems writes one entry per friend, and
 * decodeItems parses entries back into records, skipping any it cannot read.
 */
package com.ct.client.birthremind;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.model.BrQryFriendItem;

import java.util.ArrayList;
import java.util.List;

public class BirthRemindRecord {
	
	private int remindDays;
	private int remindHour;
	private String name; // 名字
	private boolean lunar;
	private boolean remindEnabled; // true-打开提醒
	
	public BirthRemindRecord(int remindDays, int remindHour,
			String name, boolean lunar, boolean remindEnabled) {
		super();
		setRemindDays(remindDays);
		setRemindHour(remindHour);
		setName(name);
		setLunar(lunar);
		setRemindEnabled(remindEnabled);
	}
	public int getRemindDays() {
		return remindDays;
	}
	public void setRemindDays(int remindDays) {
		this.remindDays = remindDays;
	}
	public int getRemindHour() {
		return remindHour;
	}
	public void setRemindHour(int remindHour) {
		this.remindHour = remindHour;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public boolean isLunar() {
		return lunar;
	}
	public void setLunar(boolean lunar) {
		this.lunar = lunar;
	}
	public boolean isRemindEnabled() {
		return remindEnabled;
	}
	public void setRemindEnabled(boolean remindEnabled) {
		this.remindEnabled = remindEnabled;
	}
	
	/**
	 * Entry layout: lunar flag (Y when mBirthdayType is "1"), reminder flag (N when the reminder
	 * is NO), the date, the name, then ';'. A yearless birthday keeps only characters 4 to 8, so
	 * "19900309" with name "Li" and both flags set gives "YY0309Li;". An empty list gives "".
	 */
	public static String encodeItems(List<BrQryFriendItem> items) {
		String list = "";
		for (BrQryFriendItem item : items) {
			String format = "";			
			if(item.mBirthdayType.equals("1"))
			{
				list += "Y";
			}
			else
			{
				list +="N";
			}			
			if(item.getRemindTime().equals(CardAndRegionConfig.BirthdayReminder.NO))
			{
				list += "N";
			}
			else
			{
				list +="Y";
			}			
			if(item.mIsNoYear.equals("1"))
			{
				 // If the birthday is shorter than 8 characters, the date part is left out but the
				 // flags and name are still written.
				 try {
					list += item.mBirthday.substring(4, 8);
				}
				catch (Exception e) {
					
					e.printStackTrace();
				}
			}
			else
			{
				 list += item.mBirthday; 
			}
			
			format = list + item.mName + ";";	
			list = format;
		}
		return list;
	}
	
public static List<BirthRemindRecord> decodeItems(String items) {
		
		// Null or empty input returns null, not an empty list.
		if(items == null || items.equals("")){
			return null;
		}
		// split drops trailing empty strings, so the final ';' adds no empty entry.
		String[] split = items.split(";");
		List<BirthRemindRecord> list = new ArrayList<BirthRemindRecord>();
		for (String item : split) {
			try {
				boolean lunar = item.substring(0, 1).equals("Y")? true:false;
				boolean remindEnabled = item.substring(1, 2).equals("N")? false:true;
				// Characters 2-4 and 4-6 must be digits: "YY0309Li" gives remindDays 3, remindHour
				// 9 and name "Li". An entry that is too short or not numeric throws and is skipped
				// by the catch.
				int remindDays = Integer.parseInt(item.substring(2, 4));
				int remindHour = Integer.parseInt(item.substring(4, 6));
				String name = item.substring(6);
				BirthRemindRecord record = new BirthRemindRecord(remindDays,
						remindHour, name, lunar, remindEnabled);
				list.add(record);
			}catch (Exception e){
				e.printStackTrace();
			}
		}

		return list;
	}

	@Override
	public String toString() {
		// LunarDate's key without a year, the zero-padded MMdd that it reads: days 3 and hour 9 give "0309".
		return new LunarDate(-1, remindDays, remindHour, true).toKey();
	}
	
}

/*
 * Holds one birthday reminder (month, day, name, lunar and remind flags) and converts between
 * lists and a single ';'-separated string. encodeList writes that string from BrQryFriendItem
 * records, and decodeList parses it back into BirthRemindItem objects, skipping entries it cannot
 * read. toString gives the yearless month-day key from LunarDate.
 */
package com.ct.client.birthremind;

import com.ct.client.communication.CardAndRegionConfig.BirthdayReminder;
import com.ct.client.communication.response.model.BrQryFriendItem;

import java.util.ArrayList;
import java.util.List;

public class BirthRemindItem {

	
	private int month;
	private int day;
	private String name;

	private boolean lunar;
	private boolean remind;

	
	public BirthRemindItem( int month, int day, String name, boolean lunar, boolean remind ) {
		setMonth( month );
		setDay( day );
		setName( name );
		setLunar( lunar );
		setRemind( remind );
	}
	
	public int getMonth() {
		return month;
	}
	public void setMonth(int month) {
		this.month = month;
	}
	public int getDay() {
		return day;
	}
	public void setDay(int day) {
		this.day = day;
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
	public boolean isRemind() {
		return remind;
	}
	public void setRemind(boolean remind) {
		this.remind = remind;
	}
	
	// Each entry: lunar flag (Y/N), remind flag (Y/N), birthday, name, terminated by ';'
	public static String encodeList( List<BrQryFriendItem> items ) {
		String ret = "";
		for ( BrQryFriendItem item : items ) {
			// A birthday type of "1" writes "Y" as the first flag, and any other value writes "N".
			if ( item.mBirthdayType.equals( "1" ) ) {
				ret += "Y";
			} else {
				ret += "N";
			}
			
			if ( item.getRemindTime().equals( BirthdayReminder.NO ) ) {
				ret += "N";
			} else {
				ret += "Y";
			}
			
			// For a yearless birthday, only characters 4 to 8 are kept, so "19900115" is written
			// as "0115". If mBirthday is shorter than that, the exception is printed and no date
			// is written, but the name is still appended.
			if ( item.mIsNoYear.equals( "1" ) ) {
				try {
					ret += item.mBirthday.substring( 4, 8 );
				} catch( Exception e )  {
					e.printStackTrace();
				}
			} else {
				ret += item.mBirthday;
			}
			
			ret += item.mName + ";";
		}
		return ret;
	}
	
	public static List<BirthRemindItem> decodeList( String titles ) {
		List<BirthRemindItem> items = null;
		// A null or empty input returns null rather than an empty list, so callers must check for
		// null.
		if ( titles != null && !titles.equals( "" ) ) {	
			items = new ArrayList<BirthRemindItem>();
			// split drops trailing empty strings, so the final ';' does not produce an empty
			// entry.
			String[] datas = titles.split( ";" );

			for ( String data : datas ) {
				try{
					// For the entry "YN0115Tom", this gives lunar true, remind false, month 1, day
					// 15 and name "Tom". An entry shorter than six characters, or one with
					// non-digit date fields, throws; it is printed and skipped, so the list can be
					// shorter than the number of segments.
					boolean lunar = data.substring(0, 1).equals( "Y" );
					boolean remind = !data.substring( 1, 2 ).equals( "N" );
					int month = Integer.parseInt( data.substring( 2, 4 ) );
					int day = Integer.parseInt( data.substring( 4, 6 ) );
					String name = data.substring( 6 );
					items.add( new BirthRemindItem( month, day, name, lunar, remind ) );
				} catch ( Exception e ) {
					e.printStackTrace();
				}
			}
		}
		return items;
	}
	
	@Override
    public String toString() {
		// LunarDate's key without a year, the zero-padded MMdd that it reads: month 1 day 15 gives "0115".
		return new LunarDate(-1, month, day, true).toKey();
    }
}

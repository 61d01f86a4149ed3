package com.ct.client.common;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class DateUtil {

	public static String getMonthDayKey(){
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
        
		int month = c.get(Calendar.MONTH) + 1;
		return month+""+month+""+c.get(Calendar.DATE)+"";
		
	}
	
	public static String getDateKey(){
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.YEAR)+""+(c.get(Calendar.MONTH) + 1)+""+c.get(Calendar.DATE)+"";
		
	}
	
	public static List<String> getRecentYearMonths(Boolean containCurrentMonth,int monthCount){
		List<String> monthList = new ArrayList<String>();
		
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
        
		int month = c.get(Calendar.MONTH) + 1;
		
		int beginPos = 1;
		if (containCurrentMonth){
			beginPos = 0;
		}
		
		for (int i = beginPos; i <= monthCount+beginPos-1; i++) {
			if (month - i > 0) {
				int displayMonth = month - i;
				String strDisplayMonth = displayMonth > 9 ? (""+displayMonth) : ("0" + displayMonth);
				monthList.add("" + year + "" + strDisplayMonth);
			} else {
				int displayMonth = month - i + 12;
				String strDisplayMonth = displayMonth > 9 ? (""+displayMonth) : ("0" + displayMonth);
				monthList.add("" + (year - 1) + "" +strDisplayMonth);
			}
		}
		
		Collections.reverse(monthList);
		
		return monthList;
	}
}

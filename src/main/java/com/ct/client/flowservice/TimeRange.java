/*
 * Holds one daily time range with start and end times and an on/off flag, and converts lists of
 * ranges to and from the single preference string. updateTexts derives the display texts and day
 * labels from the numbers. The constructor calls it but the setters do not, so callers must call
 * it after changing times for the getters and toSaveString to see the change.
 */
package com.ct.client.flowservice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TimeRange
{
	private String startText; 
	private String endText;
	private String startDay;
	private String endDay;
	
	private int startHour;
	private int startMinute;
	private int endHour;
	private int endMinute;
	private boolean enabled;
	
	public TimeRange(int startHour, int startMinute, int endHour, int endMinute, boolean enabled)
	{
		this.startHour = startHour;
		this.startMinute = startMinute;
		this.endHour = endHour;
		this.endMinute = endMinute;
		this.enabled = enabled;
		
		updateTexts();
	}
	
	public int getStartHour()
	{
		return startHour;
	}
	
	public void setStartHour(int h)
	{
		startHour = h;
	}
	
    public int getStartMinute()
    {
        return startMinute;
    }
    
    public void setStartMinute(int m)
    {
        startMinute = m;
    }
    
    public int getEndHour()
    {
        return endHour;
    }
    
    public void setEndHour(int h)
    {
        endHour = h;
    }
    
    public int getEndMinute()
    {
        return endMinute;
    }
    
    public void setEndMinute(int m)
    {
        endMinute = m;
    }
    
    public boolean isEnabled()
    {
    	return enabled;
    }
    
    public void setEnabled(boolean enabled)
    {
    	this.enabled = enabled;
    }
    
    public String getStartText()
    {
    	return startText;
    }
    
    public String getStartDay()
    {
    	return startDay;
    }
    
    public String getEndDay()
    {
    	return endDay;
    }
    
    public String getEndText()
    {
    	return endText;
    }
    
    public void updateTexts()
    {
        // flag counts how many of the two times are valid; only when both are valid does the code
        // compare them to mark an overnight end.
        int flag = 0;	
    	if(startHour >= 0 && startHour <= 24 && startMinute >= 0 && startMinute <= 60)
    	{
    		startText = pad(startHour) + ":"+pad(startMinute);
    		startDay = "当日";
    		flag++;
    	}
    	else
    	{
    		startText = "-:-"; 
    		startDay = " ";
    	}
    	
    	if(endHour >= 0 && endHour <= 24 && endMinute >= 0 && endMinute <= 60)
    	{
    		endText = pad(endHour) + ":"+pad(endMinute);
    		endDay = "当日";
    		flag++;
    	}
    	else
    	{
    		endText = "-:-"; 
    		endDay = " ";
    	}
    	
    	if(flag == 2)
    	{
    		// A start later than the end means the range crosses midnight, so 23:00 to 06:00 ends
    		// on the next day; equal times stay on the same day.
    		if((startHour > endHour) || (startHour == endHour && startMinute > endMinute))
    		{
    			endDay = "次日";
    		}
    	}
    }
    
    private String pad(int c) 
    {
        if (c < 10) 
        {
            return "0" + c;
        }
        else 
        {
            return String.valueOf(c);
        }
    }
    
    /**
     * Writes each range as a Y or N flag followed by start-end and a semicolon, for example
     * "Y23:00-06:00;". Ranges with an invalid start or end are skipped, and an empty list gives an
     * empty string.
     */
    public static String toSaveString(List<TimeRange> list)
    {
    	String str = "";
    	Iterator<TimeRange> it = list.iterator();
    	
    	while (it.hasNext())
    	{
    		TimeRange tr = it.next();
    		if (tr.startText.equals("-:-")||tr.endText.equals("-:-"))
    		{
    			continue;
    		}
    		//N:OFF, Y:ON
    		str += tr.enabled?"Y":"N";
    		
    		str += tr.startText;
    		str += "-";
    		str += tr.endText;
    		str += ";";
    	}
    	
    	return str;
    }
    
    /**
     * Reads each entry by fixed character positions: the flag at 0, hours at 1-3 and 7-9, and
     * minutes at 4-6 and 10-12, so "Y23:00-06:00" gives 23, 0, 6, 0, enabled. Null or empty input
     * returns null, and an entry that is too short or not numeric throws. split drops the trailing
     * empty piece after the last semicolon.
     */
    public static List<TimeRange> fromSaveString(String str)
    {  	
    	if (str == null || str.equals("")) return null;
    	List<TimeRange> list = new ArrayList<TimeRange>();
    	String[] subStr = str.split(";");    	
    	
    	for (String s : subStr)
    	{
    		boolean enabled = s.substring(0, 1).equals("Y")?true:false;
    		int sh = Integer.parseInt(s.substring(1, 3));
    		int sm = Integer.parseInt(s.substring(4, 6));
    		int eh = Integer.parseInt(s.substring(7, 9));
    		int em = Integer.parseInt(s.substring(10, 12));
    		
    		list.add(new TimeRange(sh, sm, eh, em, enabled));
    	}
    	
    	return list;
    	
    }
    
}

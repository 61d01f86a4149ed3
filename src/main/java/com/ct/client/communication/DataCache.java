/*
 * Keeps one user's account figures in memory as public nullable fields, where null means not
 * loaded yet, plus a monthly history of fees, payment records and point-consumption records. The
 * isXxxVariable checks report whether their fields are filled. History entries are keyed by month
 * and kind, replaced when re-added, and never stored for the current month.
 */
package com.ct.client.communication;

import com.ct.client.common.CommonUtils;
import com.ct.client.communication.response.model.PointCosumeHistory;
import com.ct.client.communication.response.model.QueryPaymentRecordItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataCache {		
	private static final String TAG = "DataCache";	
	
	public String UserPhoneNbr = null;
	public String UserName = null;
	public String SumCharge = null;
	public String TotalBalance = null;
	//已用流量
	public String UsedAmount = null;
	//总的流量 
	public String AccAmount = null;
	public String CallLeftAmount = null;
	public String CallAccAmount = null;
	//积分
	public String pointValue = null;
	
	//登录方式
	public static final int LOGIN_NOINIT = 0;		
	public static final int LOGIN_CTWAP = 1;
	public static final int LOGIN_IMSI = 2;	
	public static final int LOGIN_PHONENUM = 3;
	
	public String Token = null;	
	public String UserId = null;
	
	public int LoginType = LOGIN_NOINIT;

	public String UserPhonePwd = null;
	
	/**
	 * Holds at most one entry per month and kind, because addHistory removes the old match before
	 * adding.
	 */
	private List<History> mHistoryList = new ArrayList<History>();
	
	public Map<String, String> InfoMap = new HashMap<String, String>();
	
	/**
	 * By the getters' casts, value is a String for fee entries and a List for charge and point
	 * entries.
	 */
	class History
	{
		String month;
		Object value;
		HistoryType type;
	}
	enum HistoryType
	{
		TYPE_FEE,
		TYPE_CHARGE,
		TYPE_POINT,
	}
	
	/**
	 * Leaves UserPhoneNbr, Token, LoginType, UserPhonePwd and the running maximum untouched, so
	 * isLoginYet still returns true after reset.
	 */
	public void reset()
	{
		UserName = null;
		SumCharge = null;
		TotalBalance = null;
		
		UsedAmount = null;
		AccAmount = null;
		
		CallLeftAmount = null;
		CallAccAmount = null;
		
		pointValue = null;
		
		UserId = null;
		
		mHistoryList.clear();
		InfoMap.clear();
	}
	
	public boolean isUserPhoneNbrVariable()
	{
		if(UserPhoneNbr == null)
			return false;
		else
			return true;
	}
	
	/**
	 * Same test as isUserPhoneNbrVariable: a set phone number counts as logged in, whatever
	 * LoginType holds.
	 */
	public boolean isLoginYet()
	{
		if(UserPhoneNbr == null)
			return false;
		else
			return true;
	}
	
	public boolean isUserNameVariable()
	{
		if(UserName == null)
			return false;
		else
			return true;
	}
	
	public boolean isChargeVariable()
	{
		if(SumCharge == null)
			return false;
		else
			return true;
	}
	
	public boolean isBlanceVariable()
	{
		if(TotalBalance == null)
			return false;
		else
			return true;
	}
	
	public boolean isFlowVariable()
	{
		// Both used and total amounts must be present; either one alone gives false.
		if(UsedAmount == null || AccAmount == null)
			return false;
		else
			return true;
	}
	
	public boolean isCallVariable()
	{
		if(CallLeftAmount == null || CallAccAmount == null)
			return false;
		else
			return true;
	}
	
	public boolean isPonitVariable()
	{
		if(pointValue == null)
			return false;
		else
			return true;
	}
	
	public boolean isUserIdVariable()
	{
		if(UserId == null)
			return false;
		else
			return true;
	}
	
	public void addHistoryFee(String month, Object value)
	{
		addHistory(month, value, HistoryType.TYPE_FEE);
	}
	public void addHistoryCharge(String month, Object value)
	{
		addHistory(month, value, HistoryType.TYPE_CHARGE);
	}
	public void addHistoryPoint(String month, Object value)
	{
		addHistory(month, value, HistoryType.TYPE_POINT);
	}
	
	public String getHistoryFee(String month)
	{
		// Gives null when nothing is stored for that month, which is always so for the current
		// month.
		History old = getHistory(month, HistoryType.TYPE_FEE);
		if(old == null)
			return null;
		
		return (String)old.value;
	}
	
	@SuppressWarnings("unchecked")
	public List<QueryPaymentRecordItem> getHistoryCharge(String month)
	{
		History old = getHistory(month, HistoryType.TYPE_CHARGE);
		if(old == null)
			return null;
		
		return (List<QueryPaymentRecordItem>)old.value;
	}
	
	@SuppressWarnings("unchecked")
	public List<PointCosumeHistory> getHistoryPoint(String month)
	{
		History old = getHistory(month, HistoryType.TYPE_POINT);
		if(old == null)
			return null;
		
		return (List<PointCosumeHistory>)old.value;
	}
	
	//添加历史记录，同月同类型的旧记录会被替换
	private void addHistory(String month, Object value, HistoryType type)
	{
		// A null month or one not exactly six characters long is dropped without notice.
		if(month == null || month.length() != 6)
			return;
		
		//当月信息不要加到历史里
		if(CommonUtils.getCurrentMonth().equals(month))
			return;
		
		History old = getHistory(month, type);
		if(old != null)
			mHistoryList.remove(old);
		
		// Only values that parse as a float can raise the maximum; list values fail the String
		// cast and non-numeric strings fail parsing, and both are ignored. Starting at 1.0, "3.5"
		// raises it to 3.5 and a later "2.0" leaves it at 3.5.
		try{
		float tmp = Float.valueOf((String)value);
		if(maxCalls < tmp)
			maxCalls = tmp;
		}catch(Exception e){
			
		}
		
		History history = new History();
		history.month = month;
		history.value = value;
		history.type = type;
		mHistoryList.add(history);
	}
	
	/**
	 * Starts at 1.0 and is only ever raised, so getMaxValue never returns less than 1.0, even
	 * after an entry is replaced.
	 */
	private float maxCalls = (float)1.0;//最大值  
	public float getMaxValue(){
		return maxCalls;
	}
	
	/**
	 * Linear scan that returns the first entry matching both month and kind, or null; a null month
	 * matches nothing because stored months are never null.
	 */
	private History getHistory(String month, HistoryType type)
	{
		History ret = null;
		
		Iterator<History> it = mHistoryList.iterator();
		while(it.hasNext())
		{
			History history = it.next();
			if(history.month.equals(month) && history.type == type)
			{
				ret = history;
				break;
			}
		}
		
		return ret;
	}
}

/*
 * Holds the user's virtual-number data in static fields shared across the process. queryVirtualNo
 * answers from this cache when virtualPhone is set. Otherwise it starts a VirtualNoTask whose
 * VirtualNoRequestCallback fills the fields and then notifies the listener. clearVirtualNo resets
 * the in-memory state, and clearSavedVirtualNo empties the saved preference.
 */
package com.ct.client.supercall;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.GetVirtualNoItem;
import com.ct.client.communication.task.VirtualNoTask;

import java.util.ArrayList;
import java.util.List;

public class VirtualNoManager {
	
	public static List<GetVirtualNoItem> virtualNos = new ArrayList<GetVirtualNoItem>();
	public static String virtualPhone = "";

	
	public static String callPrefix = "";
	public static String phonePrefix = "";
	public static String smsPrefix = "";
	public static String logOffRules = "";
	public static String salesProdId = "";
	
	public static void queryVirtualNo(Context ctx, final VirtualNoCallback lister){
		
		// A cached number makes the call report success with an order synchronously, without any
		// network request.
		if(!StringUtils.isEmpty(virtualPhone))
		{
			if(lister != null){
				lister.onResult(true, true);
			}
		}
		else
		{
			VirtualNoTask task = new VirtualNoTask(ctx);
			// An empty phone tail is sent with every request.
			task.setPhoneTail("");
			task.setCallback(new VirtualNoRequestCallback(ctx, lister) );
			task.start();
		}
		
	}
	
	/**
	 * Resets the number, the three prefixes and the list; logOffRules and salesProdId keep their
	 * values.
	 */
	public static void clearVirtualNo(){
		virtualPhone = "";
		callPrefix = "";
		phonePrefix = "";
		smsPrefix = "";
		
		virtualNos.clear();
	}
	
	public static void clearSavedVirtualNo(Context ctx){
		// Saves an empty string under the key named by the current phone number.
		PreferenceUtil.putString(ctx,MyApplication.commManager.phoneNumber, "");
	}
	
	public interface VirtualNoCallback{
		/**
		 * success false means no usable answer; hasOrder true means the user already has a virtual
		 * number.
		 */
		public void onResult(boolean success, boolean hasOrder);
	}
}

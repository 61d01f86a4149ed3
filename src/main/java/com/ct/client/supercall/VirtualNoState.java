package com.ct.client.supercall;

import android.content.Context;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.response.model.GetVirtualNoItem;
import com.ct.client.communication.task.VirtualNoTask;

import java.util.ArrayList;
import java.util.List;

// 小号信息缓存与查询
public class VirtualNoState {

	/**
	 * Reassigned to the response list on each successful query, so clearVirtualNoState clears
	 * whichever list was stored last.
	 */
	public static List<GetVirtualNoItem> dataLists = new ArrayList<GetVirtualNoItem>();

	// 小号号码
	public static String virPhone = "";
	// 语音加拨前缀
	public static String prefixCall = "";
	// 号码前缀
	public static String prefixPhoneNumber = "";
	// 短信加拨前缀
	public static String prefixSms = "";
	// 注销规则
	public static String logOffRules = "";
	// 销售产品ID
	public static String salesProdId = "";

	/**
	 * A non-empty cached number answers (true, true) without a network call; otherwise the query
	 * result reaches the callback.
	 */
	public static void queryVirtualNo(Context context, ResultCallback callback) {
		if (!Toolkits.isNullString(virPhone)) {
			if (callback != null) {
				callback.onResult(true, true);
			}
		}
		else {
			VirtualNoTask task = new VirtualNoTask(context);
			task.setPhoneTail("");
			task.setCallback(new VirtualNoResponseCallback(context, callback));
			task.execute();
		}
	}

	/**
	 * Resets the number and prefixes so the next queryVirtualNo goes to the network again.
	 */
	public static void clearVirtualNoState() {
		virPhone = "";
		prefixCall = "";
		prefixPhoneNumber = "";
		prefixSms = "";
		dataLists.clear();
	}

	public static void clearStoredVirtualNo(Context context) {
		PreferenceUtil.setVirtualNo(context, MyApplication.communicationManager.phoneNumber, "");
	}

	/**
	 * success is false on request failure, or when there is neither a number nor a sales product;
	 * isPalm is true when the user already holds a virtual number.
	 */
	public interface ResultCallback {
		void onResult(boolean success, boolean isPalm);
	}
}

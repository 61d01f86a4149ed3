/*
 * Holds one mutable set of request, device, payment and display values that callers read and write
 * directly, plus a private list of fee and charge entries. putFee and putCharge both go through
 * addEntry, which screens the key, replaces any entry with the same key and type, and may raise
 * the running maximum fee. getFee and getCharge find an entry by key and type and cast its value
 * back. reset clears most session fields but keeps transactionId, ads, sessionKey, retryCount and
 * maxFee.
 */
package com.ct.client.communication;

import android.graphics.Bitmap;

import com.ct.client.common.DateUtil;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.response.model.QryDiscountLlbConfig;
import com.ct.client.communication.response.model.QueryPaymentRecordItem;
import com.ct.client.recommend.RecommendInfo;
import com.ct.client.share.selfecomshare.ShareEventListManager;
import com.ct.client.supercall.VirtualNoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceResultHolder {
	
	public boolean enabled = true;
	
	public boolean loaded = false;
	
	public ArrayList<AdItem> ads = new ArrayList<AdItem>();
	
	public String transactionId = null;
	
	public String imsi = null;
	public String phoneNumber = null;
	public String userName = null;
	public String province = null;
	public String city = null;
	
	public String brand = null;
	public String deviceModel = null;
	public String channel = null;
	public String osVersion = null;
	public String platform = null;
	public String appVersion = null;
	
	public String sessionKey;
	public String mode = null;
	
	public Bitmap qrImage;
	public String receiptCode = null;
	
	public String errorMessage = "";
	
	private List<ItemEntry> itemEntries = new ArrayList<ItemEntry>();
	/**
	 * Starts at 1.0 and only ever rises in addEntry; reset does not restore it, so it keeps the
	 * highest fee seen since construction, never below 1.0.
	 */
	private float maxFee = 1.0f;
	
	public Map<String, String> extras = new HashMap<String, String>();
	
	public String sequenceNo = null;
	
	public int retryCount = 0;
	
	public String cardType;
	public String cardNo;
	public String remark;
	public RecommendInfo recommendState = new RecommendInfo();
	public boolean recommendEnabled = false;
	
	public CardAndRegionConfig.SetmealType accessType = CardAndRegionConfig.SetmealType.DEFAULT;
	
	public String bankName;
	public String bankCode;
	public String accountNo;
	public String orderId;
	public String pageUrl;
	public String pageTitle;
	
	public String payMethod = null;
	public String startTime = null;
	public String endTime = null;
	public String amount = null;
	public String currency = null;
	public String payStatus = null;
	public String payChannel = null;
	public String orderStatus = null;
	public boolean needSync = true;
	
	public String productCode = null;
	public String productName = null;
	public static final String[] loginTypes = { "GUEST", "CTWAP","IMSI","LOGIN" };
	public String lastMessage = "";

	public String signature = null;
	public String nonce = null;
	public String callbackUrl = null;
	public String adTitle;
	public String adDescription;
	public String note;
	public String label;
	public String token = null;
	public QryDiscountLlbConfig discountConfig = new QryDiscountLlbConfig();
	public ShareEventListManager shareData = null;
	
	/**
	 * Also clears both the fee/charge entries and extras, zeroes the recommend dialog flags,
	 * empties the discount link and calls VirtualNoManager.clearVirtualNo; needSync goes back to
	 * true rather than false.
	 */
	public void reset() {
		loaded = false;
		imsi = null;
		phoneNumber = null;
		userName = null;
		province = null;
		city = null;
		brand = null;
		deviceModel = null;
		channel = null;
		osVersion = null;
		platform = null;
		receiptCode = null;
		
		lastMessage = "";
		
		itemEntries.clear();
		extras.clear();
		recommendState.showDialog = false;
		recommendState.cancelable = false;
		recommendState.hint = "";
		
		VirtualNoManager.clearVirtualNo();
		
		currency = null;
		payStatus = null;
		payChannel = null;
		orderStatus = null;
		needSync = true;
		
		productCode = null;
		productName = null;
		mode = null;
		
		signature = null;
		nonce = null;
		callbackUrl = null;
		token = null;
		discountConfig.linkType = "";
		discountConfig.link = "";
		shareData = null;
	}
	
	public boolean hasTransactionId() {
		return transactionId != null;
	}
	
	public boolean hasReceipt() {
		return receiptCode != null;
	}
	
	public void putFee(String phoneNumber, Object obj) {
		addEntry(phoneNumber, obj, ItemType.TYPE_FEE);
	}
	
	public void putCharge(String phoneNumber, Object obj) {
		addEntry(phoneNumber, obj, ItemType.TYPE_CHARGE);
	}
	
	/**
	 * The value is cast to String, so this expects entries stored through putFee; a null key
	 * matches nothing and gives null.
	 */
	@SuppressWarnings("unchecked")
	public String getFee(String phoneNumber) {
		ItemEntry entry = findEntry(phoneNumber, ItemType.TYPE_FEE);
		return entry == null ? null : (String)entry.value;
	}
	
	@SuppressWarnings("unchecked")
	public List<QueryPaymentRecordItem> getCharge(String phoneNumber) {
		ItemEntry entry = findEntry(phoneNumber, ItemType.TYPE_CHARGE);
		return entry == null ? null : (List<QueryPaymentRecordItem>)entry.value;
	}
	
	private void addEntry(String phoneNumber, Object obj, ItemType type) {
		// Only keys of exactly six characters are stored, and a key equal to
		// DateUtil.getCurrentMonth() is dropped silently, so lookups for it always return null.
		if (phoneNumber == null || phoneNumber.length() != 6 || DateUtil.getCurrentMonth().equals(phoneNumber)) {
			return;
		}
		// Removing the old entry first keeps at most one entry per key and type, so findEntry's
		// first match is the only match.
		ItemEntry entry = findEntry(phoneNumber, type);
		if (entry != null) {
			itemEntries.remove(entry);
		}
		// Only String values that parse as floats change the maximum: fees "0.5" then "12.3" leave
		// it at 1.0, then raise it to 12.3. A charge list fails the String cast and is ignored
		// here.
		try {
			String strFee = (String)obj;
			float fee = Float.valueOf(strFee);
			if (maxFee < fee) {
				maxFee = fee;
			}
		} catch (Exception ex) {
			// value is not a numeric string; the maximum stays unchanged
		}
		entry = new ItemEntry();
		entry.key = phoneNumber;
		entry.value = obj;
		entry.type = type;
		itemEntries.add(entry);
	}
	
	public float getMaxFee() {
		return maxFee;
	}
	
	class ItemEntry {
		String key;
		Object value;
		ItemType type;
	}
	
	/**
	 * Linear scan over all entries comparing key and type; returns null when nothing matches or
	 * the list is empty.
	 */
	private ItemEntry findEntry(String phoneNumber, ItemType type) {
		ItemEntry entry = null;
		for (ItemEntry tk : itemEntries) {
			if (tk.key.equals(phoneNumber) && tk.type == type) {
				entry = tk;
				break;
			}
		}
		return entry;
	}
	
	enum ItemType {
		TYPE_FEE,
		TYPE_CHARGE,
		TYPE_POINT,
	}
	
}

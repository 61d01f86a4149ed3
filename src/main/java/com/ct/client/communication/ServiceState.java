/*
 * Holds the current user's session, login and account data as public mutable fields, plus a small
 * cache of fee and charge records with six-character keys. putFee and putCharge store into one
 * list tagged by FeeType, replacing any entry with the same key and type. getFee and getCharge
 * read that list back with a cast. maxFee tracks the largest numeric value ever stored. clearState
 * resets the login and cache fields.
 */
package com.ct.client.communication;

import android.graphics.Bitmap;

import com.ct.client.common.Toolkits;
import com.ct.client.communication.response.model.QryDiscountLlbConfig;
import com.ct.client.communication.response.model.QueryPaymentRecordItem;
import com.ct.client.recommend.ShareInfo;
import com.ct.client.selfservice.ServiceMenu;
import com.ct.client.supercall.VirtualNoState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceState {
	public static final String[] LOGIN_TYPES = {"GUEST", "CTWAP", "IMSI", "LOGIN"};
	
	/**  登录方式 */
	public int loginType = -1;
	
	public String accountId;
	/** 号码 */
	public String mobileNo;
	
	/** 用户名称 */
	public String userName;
	
	/** 昵称 */
	public String nickName;
	
	/** 账户类别 */
	public CardAndRegionConfig.SetmealType accountType;
	
	public Bitmap avatar;
	public String token;
	public String sessionId;
	public String linkUrl;
	public String linkTitle;
	
	private float maxFee = 1f; // 消费记录最大金额，初始为1
	/** 余额缓存标记 */
	public String balanceKey = null;
	/** 消费缓存标志 */
	public String feeKey = null;
	public String imsi = null;
	public String sessionKey = null;
	/** 登录用户名*/
	public String loginUser = null;
	/** 登录密码 */
	public String loginPassword = null;
	public String simCode = null;
	/** SIM卡序列号 */
	public String simSerial = null;
	public String lastLogin = null;
	/** 最后登录时间*/
	public String lastLoginTime = null;
	/** 最后登录渠道 */
	public String lastChannel = null;
	/** 最后登录设备 */
	public String lastDevice = null;
	public String linkType = null;
	public String linkPoint = null;
	/** 缓存的费用及消费记录 */
	private List<FeeEntry> feeEntries = new ArrayList<FeeEntry>();
	public Map<String, String> extraParams = new HashMap<String, String>();
	
	public String chargeKey = null;
	
	public boolean guestMode;
	
	/** 产品编码 */
	public String productCode;
	/** 区域编码 */
	public String regionCode;
	/** 城市编码 */
	public String cityCode;
	/** 套餐编码 */
	public String packageCode;
	
	public String bindCode;
	
	public String contractCode;
	
	public String orderCode;
	
	public String payCode;
	
	public String refundCode;
	
	public String couponCode;
	
	public String pointCode;
	
	public String rechargeCode;
	
	public String invoiceCode;
	
	public ServiceMenu selfServiceState;
	public ShareInfo recommendState;
	
	public QryDiscountLlbConfig discountConfig;
	
	public ServiceState() {
		// The field initializer gives -1, but this line always sets 0, so a new instance reports
		// loginType 0.
		this.loginType = 0;
		this.selfServiceState = new ServiceMenu();
		this.recommendState = new ShareInfo();
		this.guestMode = false;
		this.accountType = CardAndRegionConfig.SetmealType.DEFAULT;
		this.productCode = null;
		this.regionCode = null;
		this.cityCode = null;
		this.packageCode = null;
		this.bindCode =  null;
		this.contractCode = null;
		this.orderCode = null;
		this.payCode = null;
		this.refundCode = null;
		this.couponCode = null;
		this.pointCode = null;
		this.rechargeCode = null;
		this.invoiceCode = null;
		
		discountConfig = new QryDiscountLlbConfig();
	}
	
	/**
	 * Leaves balanceKey, chargeKey, lastDevice, the account and profile fields and maxFee
	 * unchanged, so hasAccount can still return true afterwards.
	 */
	public void clearState() {
		this.feeKey = null;
		this.imsi = null;
		this.sessionKey = null;
		this.loginUser = null;
		this.loginPassword = null;
		this.simCode = null;
		this.simSerial = null;
		this.lastLogin = null;
		this.lastLoginTime = null;
		this.lastChannel = null;
		this.linkType = null;
		this.linkPoint = null;
		this.feeEntries.clear();
		this.extraParams.clear();
		// selfServiceState is replaced by a new object, while recommendState is reset in place.
		// Code holding the old ServiceMenu keeps its data, but holders of the ShareInfo see the
		// reset.
		this.selfServiceState = new ServiceMenu();
		this.recommendState.enabled = false;
		this.recommendState.selected = false;
		this.recommendState.subtitle = "";
		
		// 清除虚拟号码数据
		VirtualNoState.clearVirtualNoState();
		this.bindCode =  null;
		this.contractCode = null;
		this.orderCode = null;
		this.payCode = null;
		this.refundCode = null;
		this.couponCode = null;
		this.pointCode = null;
		this.rechargeCode = null;
		this.invoiceCode = null;
		this.discountConfig.linkType = "";
		this.discountConfig.link = "";
	}
	
	public boolean hasAccount() {
		return balanceKey != null;
	}
	
	public boolean hasImsi() {
		return imsi != null;
	}
	
	public boolean hasSession() {
		return sessionKey != null;
	}
	
	public boolean hasLinkType() {
		return linkType != null;
	}
	
	public boolean hasLinkPoint() {
		return linkPoint != null;
	}
	
	/**
	 * In guest mode with checkImsi, completeness means both simCode and simSerial are set; every
	 * other case needs both loginUser and loginPassword.
	 */
	public boolean isLoginComplete(boolean checkImsi) {
		if (this.guestMode) {
			if (checkImsi) {
				return (this.simCode != null && this.simSerial != null);
			} else {
				return (this.loginUser != null && this.loginPassword != null);
			}
		} else {
			return (this.loginUser != null && this.loginPassword != null);
		}
	}
	
	/**
	 * 缓存费用记录
	 */
	public void putFee(String key, Object value) {
		putEntry(key, value, FeeType.TYPE_FEE);
	}
	
	/**
	 * 缓存消费记录
	 */
	public void putCharge(String key, Object value) {
		putEntry(key, value, FeeType.TYPE_CHARGE);
	}
	
	public String getFee(String key) {
		FeeEntry entry = findEntry(key, FeeType.TYPE_FEE);
		// The cast to String throws ClassCastException if a non-String value was stored with
		// putFee.
		return (entry == null) ? null : (String) entry.value;
	}
	
	@SuppressWarnings("unchecked")
	public List<QueryPaymentRecordItem> getCharge(String key) {
		FeeEntry entry = findEntry(key, FeeType.TYPE_CHARGE);
		// The cast is unchecked, so a wrong element type fails only when an item is read.
		return (entry == null) ? null : (List<QueryPaymentRecordItem>) entry.value;
	}
	
	private void putEntry(String key, Object value, FeeType type) {
		// Null keys, keys that are not six characters long, and a key equal to
		// Toolkits.getCurrentDate() are silently not cached.
		if (key != null && key.length() == 6 && !Toolkits.getCurrentDate().equals(key)) {
			FeeEntry entry = findEntry(key, type);
			if (entry != null) {
				feeEntries.remove(entry);
			}
			try {
				// Only String values take part; a List stored by putCharge throws
				// ClassCastException here, which is caught. For example, storing "35.5" raises
				// maxFee from 1 to 35.5, and a later "20" leaves it there.
				float f = Float.valueOf((String)value);
				if (maxFee < f) {
					maxFee = f;
				}
			} catch (Exception e) {
				// 非数值记录不参与最大金额计算
			}
			entry = new FeeEntry();
			entry.key = key;
			entry.value = value;
			entry.type = type;
			feeEntries.add(entry);
		}
	}
	
	public float getMaxFee() {
		return this.maxFee;
	}
	
	private FeeEntry findEntry(String key, FeeType type) {
		// Linear scan. Stored keys are never null because putEntry rejects null keys, and a null
		// key argument matches nothing.
		for (FeeEntry entry : feeEntries) {
			if (entry.key.equals(key) && entry.type == type) {
				return entry;
			}
		}
		return null;
	}
	
	class FeeEntry {
		String key;
		FeeType type;
		Object value;
	}
	
	enum FeeType {
		TYPE_FEE, TYPE_CHARGE, TYPE_POINT
	}
}

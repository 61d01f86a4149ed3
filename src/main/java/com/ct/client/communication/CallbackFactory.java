/*
 * Holds the session as public fields that screens and login tasks read and write directly, with a
 * few helpers on top. The login checks (isLoggedIn and its aliases) read only the loggedIn flag.
 * The has* checks treat null and empty text alike as absent, and hasTransactionId needs both
 * loggedIn and a non-empty token. Bills and payment records are cached per month in private maps
 * reached only through their get and put methods. clear, reset and clearUserData all do the same
 * work: they drop those caches, pukValues, a few balance and points values and the virtual number,
 * while phoneNumber, userId, token and loggedIn keep their values.
 */
package com.ct.client.communication;

import android.graphics.Bitmap;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.CardAndRegionConfig.SetmealType;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.response.model.QryDiscountLlbConfig;
import com.ct.client.communication.response.model.QueryPaymentRecordItem;
import com.ct.client.share.selfecomshare.ShareEventListManager;
import com.ct.client.supercall.VirtualNoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The login session and the values read with it (MyApplication.commManager; older screens name the
 * same object MyApplication.communicationManager and MyApplication.userInfo). Login tasks fill it,
 * clear() empties it on logout.
 */
public class CallbackFactory {
    /** 当前登录号码 */
    public String phoneNumber;
    public String userId;
    public String token;
    /** 报文头初始值, restored by Request.revert */
    public String headerInitValue;
    /**
     * Starts at -1, and no method here resets it, clearUserData included.
     */
    public int loginType = -1;
    public SetmealType phoneType = SetmealType.DEFAULT;
    /**
     * The three holders are created up front, so their fields can be written without a null check;
     * clearUserData leaves them in place.
     */
    public LevelInfo levelInfo = new LevelInfo();
    public ServiceInfo serviceInfo = new ServiceInfo();
    public RecommendConfig recommendConfig = new RecommendConfig();
    public Object loginInfo;
    public QryDiscountLlbConfig llbConfig;
    public QryDiscountLlbConfig discountConfig;
    public ShareEventListManager shareEventListManager;
    /**
     * Both ad lists start empty rather than null, so callers can iterate them before any load;
     * clearUserData does not empty them.
     */
    public List<AdItem> adItems = new ArrayList<AdItem>();
    public List<AdItem> searchAdItems = new ArrayList<AdItem>();
    public Map<String, Object> pukValues = new HashMap<String, Object>();
    /**
     * Maps month text to fee text; putting the same month again replaces the old fee.
     */
    private Map<String, String> billFees = new HashMap<String, String>();
    /**
     * Maps month text to the record list exactly as put, so later changes to that list show
     * through getPaymentRecords.
     */
    private Map<String, List<QueryPaymentRecordItem>> paymentRecords = new HashMap<String, List<QueryPaymentRecordItem>>();
    // values named by the screens of each version; realNameVerified holds until custIdInfo answers that the number is not registered
    public boolean active, areaSwitchEnabled, directCharging, directCon, guestMode, hasMore, is14Province, isDirectCon, isMobileAccount, isOwnNetwork, jfyEnabled, locationEnabled, loggedIn, loggedOut, packageUser, passwordLogin, realNameVerified = true, regionalFlowEnabled, tempLogin, xiaohaoFlag, flagQ;
    public String appContext, areaCode;
    public String areaName, backCardPath, backIdCardPath, backImagePath, balance;
    public String callAccAmount, callLeftAmount, cardLevel, cityCode, cityName, clientInfo, code;
    public String custLevel, custName, detail;
    public String dxAccAmount, dxBalance, encryptKey, feeKey, flagN, flowAccAmount, flowUsedAmount;
    public String frontCardPath, frontIdCardPath, frontImagePath, handCardPath, handIdCardPath, handImagePath, hint;
    public String integral, key, link, linkType;
    public String llAccAmount, llBalance, loginTypeCode, message;
    public String nationalFlowAccAmount, nationalFlowUsedAmount, nickName, notice, numberStatus;
    public String numberTag, password;
    public String pointsUserId, portraitUri, portraitUrl, prefKey, prompt, provinceCode, provinceFlowAccAmount;
    public String provinceFlowUsedAmount, provinceName, pushTag, refereeCode;
    public String remark, selectedAreaName, shouldCharge, sumCharge;
    public String totalAmount, totalBalance, usedAmount, usedFlow, userAccount, userAgent;
    public String userLevel;
    public String userType, yyAccAmount;
    public String yyBalance;
    public Bitmap userIcon, activityStack;

    public static class LevelInfo {
        public String level;
    }

    public static class ServiceInfo {
        public String url;
    }

    public static class RecommendConfig {
        public String content, recommendState, ruleText, ruleVisible;
        public String shareTitle, shareContent, shareImageUrl, shareSiteUrl;
    }

    /**
     * Reads the flag alone, so a session with no token still counts as logged in; isLogin,
     * isLoginYet, isReady and isQueryEnabled all return this same value.
     */
    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public boolean isLoginYet() {
        return isLoggedIn();
    }

    /**
     * Returns the isOwnNetwork flag, not the device's connection state.
     */
    public boolean isOnline() {
        return isOwnNetwork;
    }

    public boolean isReady() {
        return isLoggedIn();
    }

    public boolean isQueryEnabled() {
        return isLoggedIn();
    }

    /**
     * A null number and an empty number both give false.
     */
    public boolean hasAccount() {
        return phoneNumber != null && phoneNumber.length() > 0;
    }

    public boolean hasUserId() {
        return userId != null && userId.length() > 0;
    }

    public boolean hasPointsUserId() {
        return pointsUserId != null && pointsUserId.length() > 0;
    }

    public boolean hasLocation() {
        return provinceCode != null && provinceCode.length() > 0;
    }

    /**
     * Turns false after clearUserData, which nulls totalBalance; hasMonthFeeCache does the same
     * with sumCharge.
     */
    public boolean hasBalanceCache() {
        return totalBalance != null && totalBalance.length() > 0;
    }

    public boolean hasMonthFeeCache() {
        return sumCharge != null && sumCharge.length() > 0;
    }

    /** A login has issued the session token that requests carry, and no logout has followed. */
    public boolean hasTransactionId() {
        // For example, loggedIn true with token "" gives false.
        return isLoggedIn() && token != null && token.length() > 0;
    }

    public int getScreenWidth() {
        // Gives the width in pixels from the application context's display metrics, so
        // MyApplication.appContext must be set before this is called.
        return MyApplication.appContext.getResources().getDisplayMetrics().widthPixels;
    }

    public String getBillFee(String month) {
        // Gives null for a month that was never put, or after clearUserData.
        return billFees.get(month);
    }

    public void putBillFee(String month, String fee) {
        billFees.put(month, fee);
    }

    public List<QueryPaymentRecordItem> getPaymentRecords(String month) {
        return paymentRecords.get(month);
    }

    public void putPaymentRecords(String month, List<QueryPaymentRecordItem> records) {
        paymentRecords.put(month, records);
    }

    /**
     * Drops the values cached for the previous user (fees, records, balances, points id, virtual number).
     */
    public void clearUserData() {
        billFees.clear();
        paymentRecords.clear();
        pukValues.clear();
        totalBalance = null;
        sumCharge = null;
        integral = null;
        pointsUserId = null;
        VirtualNoManager.clearVirtualNo();
    }

    /**
     * 清掉原有账号的全部数据 (called after a login, before the new account's queries run).
     */
    public void clear() {
        // Has the same effect as reset: both only call clearUserData.
        clearUserData();
    }

    public void reset() {
        clearUserData();
    }
}

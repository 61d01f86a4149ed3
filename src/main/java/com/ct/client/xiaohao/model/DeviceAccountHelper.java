/*
 * Finds the device's local account, either as a name or as an Account object, by trying rules in a
 * fixed order. The rules are: a per-model entry keyed by manufacturer and model, then an account
 * whose name is in the local_account_names resource array, then the first account with an empty
 * name, then the first account of type "com.xiaomi". Both lookup methods follow that order but
 * handle the model rule differently. getLocalAccountName returns the mapped name as it is, while
 * getLocalAccount returns an existing account with that name and otherwise falls through to the
 * next rules. Both return null when no rule matches.
 */
package com.ct.client.xiaohao.model;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zentarel.client.R;

import java.util.HashMap;
import java.util.Map;

public class DeviceAccountHelper {

    /**
     * Keys must equal the getDeviceModel() output exactly, including case.
     */
    private static Map<String, String> modelOverrides = new HashMap<>();

    /**
     * 特定机型对应的本地帐户名，键为 getDeviceModel() 的返回值
     */
    static {
        modelOverrides.put("GIONEE C500", "null");
        modelOverrides.put("GIONEE C600", "null");
        modelOverrides.put("unknown GiONEE C900", "null");
        modelOverrides.put("POSTCOM D656", "null");
        modelOverrides.put("KYOCERA KSP8000", "null");
    }


    /**
     * 遍历所有帐户找出原来的帐户
     */
    public static String getLocalAccountName(Context context){
        AccountManager am = AccountManager.get(context);
        Account[] accounts = am.getAccounts();
        String[] arrLocalAccountName = context.getResources().getStringArray(R.array.local_account_names);
        String deviceModel = getDeviceModel();
        // Each key is compared with equals, so at most one key can match.
        for (String s : modelOverrides.keySet()) {
            if (s.equals(deviceModel)) {
                return modelOverrides.get(s);
            }
        }

        // Accounts are tried in the order AccountManager returns them, so when several names
        // match, the first matching account wins, not the first entry of the resource array.
        for (Account account : accounts) {
            for (String localAccountName : arrLocalAccountName) {
                if (localAccountName.equals(account.name)) {
                    return account.name;
                }
            }
        }
        //遍历所有帐户找出第一个无名称的帐户
        for (Account account : accounts) {
            // A null or empty name counts as unnamed, so the name returned here is itself null or
            // empty.
            if(TextUtils.isEmpty(account.name)){
                return account.name;
            }
        }
        //遍历所有帐户找出第一个miuI的帐户
        for (Account account : accounts) {
            if("com.xiaomi".equals(account.type)){
                return account.name;
            }
        }
        return null;
    }

    public static Account getLocalAccount(Context context){
        AccountManager am = AccountManager.get(context);
        Account[] accounts = am.getAccounts();
        String[] arrLocalAccountName = context.getResources().getStringArray(R.array.local_account_names);
        String deviceModel = getDeviceModel();
        for (String s : modelOverrides.keySet()) {
            if (s.equals(deviceModel)) {
                String accountName = modelOverrides.get(s);
                for (Account account : accounts) {
                    // If no account has the mapped name, the loop ends and the general rules below
                    // are tried.
                    if (accountName.equals(account.name)) {
                        return account;
                    }
                }
            }
        }
        //遍历所有帐户找出原来的帐户
        for (Account account : accounts) {
            for (String localAccountName : arrLocalAccountName) {
                if (localAccountName.equals(account.name)) {
                    return account;
                }
            }
        }
        //遍历所有帐户找出第一个无名称的帐户
        for (Account account : accounts) {
            if(TextUtils.isEmpty(account.name)){
                return account;
            }
        }

        //遍历所有帐户找出第一个miuI的帐户
        for (Account account : accounts) {
            if("com.xiaomi".equals(account.type)){
                return account;
            }
        }
        return null;
    }

    public static String getDeviceModel() {
        // For example, manufacturer "KYOCERA" and model "KSP8000" give "KYOCERA KSP8000", which
        // matches an entry above. Any "&" becomes "_".
        return (Build.MANUFACTURER + " " + Build.MODEL).replace("&", "_");
    }
}

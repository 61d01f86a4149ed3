/*
 * Reports the device's connectivity through ConnectivityManager and the preferred APN.
 * getNetworkType does the main work: it checks Wi-Fi, then the mobile network, then whether the
 * preferred APN has a proxy, and returns a code from 0 to 3. checkDataConnection,
 * getNetworkTypeName, isWifi and isCtWap interpret that code. The other checks ask the system on
 * their own: any connected network, the active network's availability, the mobile network alone,
 * or the first non-loopback IPv4 address. No state is kept between calls.
 */
package com.ct.client.common.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

import com.ct.client.common.util.ToastUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 网络工具类
 */
public class NetworkUtil {
    /**
     * 检测网络是否连接
     * @param context activity上下文activity
     * @return
     */
    public static boolean isNetworkConnected(Activity context) {
        boolean bRet = false;
        // Unlike isNetworkAvailable, this scans every network the system knows of. It returns true
        // for the first one in the CONNECTED state, whether or not it is the active one.
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        bRet = true;
                        break;
                    }
                }
            }
        }
        return bRet;
    }

    /**
     * 获取当前IP地址
     * @return
     */
    public static String getLocalIpAddress() {
        try {
            // Interfaces and addresses are searched in enumeration order, and the first
            // non-loopback IPv4 address wins. IPv6 addresses are skipped, and null is returned
            // when none is found or the lookup throws.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取网络连接状态是否正常
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);// 获取系统的连接服务
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();// 获取网络连接信息
        if (activeNetInfo != null) {// 判断是否有网络连接信息
            // A network can be present yet not available. With no active network at all, the
            // result is false.
            return activeNetInfo.isAvailable();
        }
        return false;
    }

    /**
     * 检查数据连接情况
     *
     * @return 数据连接是否可用
     */
    public static boolean checkDataConnection(Context context, boolean showMessage) {
        boolean ret = false;
        // Only code 0 counts as no connection, so Wi-Fi, proxy APN and any other mobile connection
        // (1, 2, 3) all return true.
        switch (getNetworkType(context)) {
            case 0:
                if (showMessage) {
                    ToastUtil.makeToast(context, "数据连接未打开,请打开后重试!", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                ret = true;
                break;

        }
        return ret;
    }

    /**
     * 获取网络模式
     *
     * @param context
     * @return 1:WIFI_CASE ; 2:CTCC_CASE ; 0:NO_NET_CASE; 3:ELSE_CASE;
     */
    public static int getNetworkType(Context context) {
        // Starts at 3, but every branch below overwrites it, and an exception reports 0.
        int ret = 3;

        try {
            NetworkInfo.State mobileState = getNetworkState(context, ConnectivityManager.TYPE_MOBILE);
            // Wi-Fi is checked first, so with both Wi-Fi and mobile connected the result is 1 and
            // the APN is not queried.
            if (getNetworkState(context, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED) {
                ret = 1;
            } else if (mobileState == NetworkInfo.State.CONNECTED) {
                // A connected mobile network is split by the preferred APN: a non-empty proxy
                // gives 2, and no proxy gives 3.
                if (isProxyApn(context)) {
                    ret = 2;
                } else {
                    ret = 3;
                }
            } else {
                ret = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = 0;
        }
        return ret;
    }

    /**
     * 返回当前网络名称
     * @param context
     * @return
     */
    public static String getNetworkTypeName(Context context) {
        // Maps 1, 2 and 3 to names and 0 to an empty string. Each comparison calls getNetworkType
        // again.
        return getNetworkType(context) == 1 ? "WiFi" : (getNetworkType(context) == 2 ? "CTWAP" : (getNetworkType(context) == 3 ? "CTNET" : ""));
    }

    /**
     * 是否是wifi连接
     *
     * @param context
     * @return
     */
    public static boolean isWifi(Context context) {
        return getNetworkType(context) == 1;
    }

    /**
     * 是否是CtWap
     * @param context
     * @return
     */
    public static boolean isCtWap(Context context) {
        // Needs both DeviceInfo.hasCtSupport and a proxy APN on a connected mobile network while
        // Wi-Fi is not connected.
        return DeviceInfo.hasCtSupport(context) && getNetworkType(context) == 2;
    }


    /**
     * 获取指定网络状态
     * @param context
     * @param networkType
     * @return
     */
    public static NetworkInfo.State getNetworkState(Context context, int networkType) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conn.getNetworkInfo(networkType);
        // A device without that network type yields DISCONNECTED instead of null, so callers can
        // compare states directly.
        return networkInfo == null ? NetworkInfo.State.DISCONNECTED : networkInfo.getState();
    }

    /**
     * 当前首选APN是否设置了代理
     * @param context
     * @return
     */
    public static boolean isProxyApn(Context context) {
        boolean isProxy = false;
        try {
            String[] projection = {"_id", "apn", "type", "proxy", "port", "user"};
            Uri uri = Uri.parse("content://telephony/carriers/preferapn");
            // A null cursor throws inside the try and an empty result is treated as no proxy, so isProxy stays false.
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            // Index 3 is the proxy column in the projection. No row and a null proxy both mean no
            // proxy.
            if (!cursor.moveToFirst() || cursor.isNull(3)) {
                cursor.close();
                isProxy = false;
            } else {
                String proxy = cursor.getString(3);
                cursor.close();
                // An empty proxy string also counts as no proxy.
                isProxy = (proxy != null && !proxy.equals("")) ? true : false;
            }
        } catch (Exception e) {
            // Any exception from the query leaves the result false.
            e.printStackTrace();
        }
        return isProxy;
    }

    /**
     * 手机网络是否连接
     * @param context
     * @return
     */
    public static Boolean isMobileConnected(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Returns a boxed Boolean that is never null, and a device without a mobile network gives
        // false.
        return mobileInfo != null && mobileInfo.isConnected();
    }

}

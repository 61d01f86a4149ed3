/*
 * Reads traffic byte counts in two ways. Per UID, it calls TrafficStats getUidTxBytes and
 * getUidRxBytes, found by reflection at class load. Per interface group, it parses /proc/net/dev
 * into static counter pairs. getUidTrafficMap snapshots the UIDs listed under /proc/uid_stat, and
 * getTopUidTrafficDelta compares two snapshots to find the UID with the most growth.
 * getWifiTraffic and getMobileTraffic reset the counters and reread the whole file on each call.
 */
package com.mellerex.appstat.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 流流量统计相关类
 */
public final class TrafficCounter {

    public static Class trafficStatsClass;
    private static Method uidTxBytesMethod;
    private static Method uidRxBytesMethod;

    static {
        try {
            trafficStatsClass = Class.forName("android.net.TrafficStats");// 得到TrafficStats类
            // A missing class or method is only logged; later calls then return 0, or null from
            // getUidTrafficMap, instead of throwing.
            uidTxBytesMethod = trafficStatsClass.getMethod("getUidTxBytes", new Class[] { Integer.TYPE });
            uidRxBytesMethod = trafficStatsClass.getMethod("getUidRxBytes", new Class[] { Integer.TYPE });
        } catch (Exception ex) {
            Log.i("Constants", "android.net.TrafficStats or Method not found ! error:" + ex.getMessage());
        }
    }

    private static String procNetDevPath="/proc/net/dev";
    /**
     * Index 0 holds received bytes and index 1 transmitted bytes, as text from the last
     * readNetDev.
     */
    private static String mobileCounters[]= {"0","0"};
    private static String wifiCounters[]= {"0","0"};

    /**
	 * 根据流量信息的UID来获取上传流量
	 */
    public static long getUidTx(int uid) {
        if (trafficStatsClass != null) {
            try {
                // The receiver is ignored because the method is static; a null result or any
                // reflection failure yields 0.
                return ((Long) uidTxBytesMethod.invoke(trafficStatsClass, new Object[] { Integer.valueOf(uid) })).longValue();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 根据流量信息的UID来获取下载流量
     */
    public static long getUidRx(int uid) {
        if (trafficStatsClass != null) {
            try {
                return ((Long) uidRxBytesMethod.invoke(trafficStatsClass, new Object[] { Integer.valueOf(uid) })).longValue();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 获取wifi网络下 下行、上行的流量信息
     * @return
     */
    public static long[] getWifiTraffic() {
    	// Resetting first makes an interface absent from the file report 0, not an older reading;
    	// a non-numeric counter also leaves 0.
    	resetCounters();
    	readNetDev();
    	long[] trafficData = new long[2];
		try {
			trafficData[0] = Long.parseLong(wifiCounters[0]);
			trafficData[1] = Long.parseLong(wifiCounters[1]);
		} catch (Exception e) {
		}

        return trafficData;
    }

    /**
     * 获取本次流量差 上行、下行
     * @param oldTransaction
     * @param newTransaction
     * @return
     */
    public static long[] getTopUidTrafficDelta(Map oldTransaction, Map newTransaction) {
        long deltaTrafficData[] = new long[2];
        if (newTransaction == null || oldTransaction == null) {
            return deltaTrafficData;
        }
        String topUid = null;
        long allTrafficData = 0L;
        java.util.Map.Entry entry;
        for (Iterator iterator = newTransaction.entrySet().iterator(); iterator.hasNext();) {
            entry = (java.util.Map.Entry) iterator.next();
            String uid = (String) entry.getKey();
            long oldFlow[] = (long[]) oldTransaction.get(uid);
            long newFlow[] = (long[]) entry.getValue();
            // Upload and download growth are summed per UID; a UID new to the old snapshot counts
            // all its bytes, and negative growth becomes 0.
            long deltaFlow = 0L;
            if (oldFlow != null) {
                deltaFlow = (newFlow[0] - oldFlow[0]) + (newFlow[1] - oldFlow[1]);
            } else {
                deltaFlow = newFlow[0] + newFlow[1];
            }
            if (deltaFlow <= 0) {
                deltaFlow = 0;
            }
            // Only a strictly larger total takes the lead, so ties go to the UID met first.
            // Example: old {10001: [100, 200]} and new {10001: [150, 260], 10002: [30, 0]} give
            // totals 110 and 30, so {50, 60} is returned.
            if (deltaFlow > allTrafficData) {
                allTrafficData = deltaFlow;
                topUid = uid;
            }
        }

        // If this process's own UID leads, {0, 0} is returned.
        String myUid = String.valueOf(android.os.Process.myUid());
        if (myUid.equals(topUid)) {
            return deltaTrafficData;
        }
        // With no growth topUid stays null, and a HashMap's get(null) returns null, leaving {0,
        // 0}. These per-direction deltas are not clamped.
        if (newTransaction.get(topUid) != null) {
            if (oldTransaction.get(topUid) != null) {
            	deltaTrafficData[0] = ((long[]) newTransaction.get(topUid))[0] - ((long[]) oldTransaction.get(topUid))[0];
            	deltaTrafficData[1] = ((long[]) newTransaction.get(topUid))[1] - ((long[]) oldTransaction.get(topUid))[1];
            } else {
            	deltaTrafficData[0] = ((long[]) newTransaction.get(topUid))[0];
            	deltaTrafficData[1] = ((long[]) newTransaction.get(topUid))[1];
            }
        }

        return deltaTrafficData;
    }

    /**
     * 获取gprs网络下 下行、上行的流量信息
     * @return
     */
    public static long[] getMobileTraffic() {
    	resetCounters();
    	readNetDev();
    	long[] trafficData = new long[2];
		try {
			trafficData[0] = Long.parseLong(mobileCounters[0]);
			trafficData[1] = Long.parseLong(mobileCounters[1]);
		} catch (Exception e) {
		}

        return trafficData;
    }

    /**
     * 获取各uid 上行、下行的流量信息
     * @return
     */
    public static Map getUidTrafficMap() {
        if (trafficStatsClass == null) {
            return null;
        }
        Map map = new HashMap();
        // listFiles returns null for a missing or unreadable directory, which leaves the map
        // empty.
        File uidDirs[] = (new File("/proc/uid_stat")).listFiles();
        if (uidDirs != null) {
            int fileCount = uidDirs.length;
            for (int index = 0; index < fileCount; index++) {
                // 获取各个uid
                File uid = uidDirs[index];
                String uidName = uid.getPath().substring(uid.getPath().lastIndexOf("/") + 1);
                if (!TextUtils.isEmpty(uidName) && !"0".equals(uidName)) {
                    long uidTx = getUidTx(Integer.parseInt(uidName));
                    long uidRx = getUidRx(Integer.parseInt(uidName));
                    // The directory name is the UID, and UID 0 is skipped; a pair whose sum is
                    // negative, such as two -1 readings, is dropped.
                    if (uidTx + uidRx >= 0) {
                        map.put(uidName, (new long[] { uidTx, uidRx }));
                    }
                }
            }

        }
        return map;
    }

	/**
	 * For a line like wlan0: 5000 40 0 0 0 0 0 0 3000 ..., empty tokens are skipped, and the first
	 * and ninth numbers give {"5000", "3000"}.
	 */
	private static void readNetDev() {
		FileReader netDevReader=null;
		try {
			netDevReader = new FileReader(procNetDevPath);
		} catch (FileNotFoundException e1) {
			// Without the file, the counters keep the zeros from resetCounters.
			return;
		}

        BufferedReader reader = new BufferedReader(netDevReader,500);
        String eachLine,device[];
        int k,headerCount;
		try {
			while((eachLine=reader.readLine())!=null){
				eachLine=eachLine.trim();
				device=eachLine.split(":");
				// The name only has to be a substring of the pipe-joined text, not a regex match;
				// when several lines match, the last one read overwrites the others rather than
				// adding to them.
				if("rmnet0|ppp0|pdp0".contains(device[0])){
					device=device[1].trim().split(" ");
					headerCount=0;
					for(k=0;k<device.length;k++){
						if(device[k].length()>0){
							if(headerCount==0){
								mobileCounters[0]=device[k];
							}else if(headerCount==8){
								mobileCounters[1]=device[k];
								break;
							}
							headerCount++;
						}
					}
				}else if("eth0|wlan0|tiwlan0".contains(device[0])){
					device=device[1].trim().split(" ");
					headerCount=0;
					for(k=0;k<device.length;k++){
						if(device[k].length()>0){
							if(headerCount==0){
								wifiCounters[0]=device[k];
							}else if(headerCount==8){
								wifiCounters[1]=device[k];
								break;
							}
							headerCount++;
						}
					}
				}
			}
			netDevReader.close();
		} catch (IOException e1) {
		}
	}

	private static void resetCounters() {
		mobileCounters[0]="0";
		mobileCounters[1]="0";
		wifiCounters[0]="0";
		wifiCounters[1]="0";
	}

}

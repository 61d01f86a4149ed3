/*
 * Converts a traffic amount given in K, M or G into a PkgDataFlowInfo holding a display string and
 * a unit. All three methods share one scaling step: starting at the input unit, they divide by
 * 1024 and move up one unit while the value is at least 1024, stopping at G. They differ only in
 * how the scaled value is rounded. A null or unknown unit matches nothing, and the returned object
 * keeps whatever fields its constructor gives.
 */
package com.ct.client.common.flow;

import com.ct.client.communication.response.model.PkgDataFlowInfo;

/**
 * 流量格式化，相当于一个帮助类
 */
public class DataFlowFormatter {
    public  static String UNIT_G = "G";      //2^30
    public  static String UNIT_M = "M";      //1024*1024
    public  static String UNIT_K = "K";      //1024

    /**
     * Built from the UNIT_* values when the class loads, so reassigning those non-final fields
     * later does not change the units matched here.
     */
    private static String[] units = {UNIT_K, UNIT_M, UNIT_G};   //计算单位
    private static int[] decimalPlaces = {1, 1, 10}; //其中1为保留整数位K,M，10为保留1位小数位G
    private static int[] precisionScale = {10, 10, 100}; //计算精度规模的因子,其中10为保留1位小数的刻度精度.100表示2位小数

    /**
     * 流量信息格式化
     * @param value 原始流量值
     * @param unit 原始流量值单位，K，M，G
     * @return 自动调整单位和精度的流量信息
     */
    public static PkgDataFlowInfo formatDataFlow(double value, String unit) {
        PkgDataFlowInfo dataFlowInfo = new PkgDataFlowInfo();
        try {
            for (int pos = 0; pos < units.length; ++pos) {
                if (units[pos].equals(unit)) {
                    int i;
                    // A K input is always divided at least once because of i == 0, so K results
                    // come out in M or G; for example, 2048 K becomes 2 M.
                    for (i = pos; (i == 0 || value >= 1024.0) && i < units.length - 1; ++i) {
                        value /= 1024.0;
                    }

                    if (decimalPlaces[i] == 1) {
                        dataFlowInfo.value = String.valueOf((int) value);
                    } else {
                        // Only G reaches here, floored to one decimal: 1536 M gives "1.5", and
                        // 2048 M gives "2.0" because String.valueOf prints a double with a
                        // decimal.
                        dataFlowInfo.value = String.valueOf(Math.floor(value * decimalPlaces[i]) / decimalPlaces[i]);
                    }
                    dataFlowInfo.unit = units[i];
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dataFlowInfo;
    }

    /**
     * 流量信息格式化，保留两位小数
     *
     * @param fromUnitVlue 原始流量值
     * @param fromUnit     原始流量值单位
     * @return 自动调整单位的流量信息
     */
    public static PkgDataFlowInfo formatDataFlowTwoDecimals(double fromUnitVlue, String fromUnit) {
        PkgDataFlowInfo dataFlowInfo = new PkgDataFlowInfo();
        try {
            for (int pos = 0; pos < units.length; ++pos) {
                if (units[pos].equals(fromUnit)) {
                    int i;
                    for (i = pos; (i == 0 || fromUnitVlue >= 1024.0) && i < units.length - 1; ++i) {
                        fromUnitVlue /= 1024.0;
                    }
                    // Truncates rather than rounds to two decimals: 1600 K scales to 1.5625 M and
                    // becomes "1.56".
                    dataFlowInfo.value = String.valueOf(Math.floor(fromUnitVlue * 100) / 100);
                    dataFlowInfo.unit = units[i];
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dataFlowInfo;
    }

    /**
     * 流量信息格式化，按精度规模因子保留小数
     */
    public static PkgDataFlowInfo formatDataFlowScaled(double value, String unit) {
        PkgDataFlowInfo dataFlowInfo = new PkgDataFlowInfo();
        try {
            for (int pos = 0; pos < units.length; ++pos) {
                if (units[pos].equals(unit)) {
                    int i;
                    for (i = pos; (i == 0 || value >= 1024.0) && i < units.length - 1; ++i) {
                        value /= 1024.0;
                    }
                    if (precisionScale[i] == 1) {
                        dataFlowInfo.value = String.valueOf((int) value);
                    } else {
                        // With scales {10, 10, 100}, K and M floor to one decimal and G to two:
                        // 1300 M scales to 1.2695 G and prints "1.26".
                        dataFlowInfo.value = String.valueOf(Math.floor(value * precisionScale[i]) / precisionScale[i]);
                    }
                    dataFlowInfo.unit = units[i];
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dataFlowInfo;
    }
}

/*
 * Shared, mutable timing and size settings; startTimeMs is taken when the class is first
 * initialized.
 */
package com.mellerex.appstat.util;

/**
 * 统计配置类
 */
public final class StatConfig {
    public static int sampleIntervalMs = 1000;
    public static int uploadIntervalMs = 1000;
    /**
     * 86,400,000 ms, which still fits in an int.
     */
    public static int oneDayMs = 24 * 60 * 60 * 1000;
    public static int timeoutMs = 30000;
    public static long startTimeMs = System.currentTimeMillis();
    public static long maxCacheBytes = 2 * 1024 * 1024;

}

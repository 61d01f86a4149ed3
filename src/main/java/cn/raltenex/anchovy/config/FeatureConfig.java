/*
 * Holds the app's feature switches: compile-time constants plus public static mutable flags that
 * start false and are rewritten by the private constructor. The first getInstance call runs that
 * constructor. Code that reads the static fields directly sees the field initializers until then
 * and the constructor's values afterwards, and the constructor overwrites any change made earlier.
 * isFeatureEnabled maps case-insensitive string keys onto some of the flags. The fields are static
 * and shared, so assigning one elsewhere changes what isFeatureEnabled reports.
 */
package cn.raltenex.anchovy.config;

import android.os.Build;

public class FeatureConfig
{
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String ENCRYPTED_KEY = "YOUR_API_KEY";
    public static final String FIXED_CODE = "YOUR_APP_ID";
    public static final boolean AUTO_START = true;
    public static final boolean FORCE_UPDATE = false;
    public static final boolean SHOW_DEBUG_INFO = false;
    public static final boolean DEBUG = false;
    public static final boolean LOG_TO_FILE = false;
    public static final boolean TEST_SERVER = false;
    public static final boolean RELEASE_BUILD = true;
    /**
     * Created lazily by getInstance and null until the first call.
     */
    private static FeatureConfig instance = null;
    /**
     * These flags belong to the class, not to an instance. The object serves to run the
     * constructor's assignments and to host isFeatureEnabled.
     */
    public static boolean testModeEnabled = false;
    public static boolean expDayMaxLimited = false;
    public static boolean callUsingTimeEnabled = false;
    public static boolean appInstallListEnabled = false;
    public static boolean appUsingEnabled = false;
    public static boolean webPageEnabled = false;
    public static boolean videoTestEnabled = false;
    public static boolean speedTestEnabled = false;
    public static boolean kpiMmsEnabled = false;
    public static boolean kpiMmsReceiveEnabled = false;
    public static boolean kpiSmsEnabled = false;
    public static boolean kpiDataConnectEnabled = false;
    public static boolean kpiCallSetupEnabled = false;
    public static boolean kpiCallDropEnabled = false;
    public static boolean netDropEnabled = false;
    public static boolean signalMonitorEnabled = false;
    public static boolean appSourceEnabled = false;
    public static boolean appTrafficEnabled = false;
    public static boolean autoUploadEnabled = false;
    public static boolean activeMeasurementEnabled = false;
    public static boolean baiduLocationEnabled = false;
    public static boolean baiduPushEnabled = false;
    public static boolean pushMessageEnabled = false;
    public static boolean updateCheckEnabled = false;
    public static boolean reportGzipEnabled = false;
    public static boolean officialUrlEnabled = true;
    public static boolean tabStyleEnabledAll = false;
    public static boolean tabStyleEnabledExpKpi = false;
    public static boolean styleOnlyExp = false;
    public static boolean styleNoWindow = false;
    public static boolean cityVersionEnabled = false;
    public static boolean versionForShiJiaZhuang  = false;
    public static boolean upgradeSoftwareCheckEnabled = false;
    public static boolean setupSoftwareOnUi = false;
    /**
     * Non-final and in "HH:mm:ss" form, the three-field layout that scheduleSoftwareCheckAlarm
     * parses by character position.
     */
    public static String DAILY_CHECK_TIME = "23:59:01";
    public static final int MAX_RETRY_COUNT = 3;
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_LEVEL = 1;
    public static final boolean NOTIFICATION_ENABLED = true;
    public static final int START_DELAY = 0;
    public static final boolean ROAMING_ENABLED = false;
    public static final boolean WIFI_ONLY = false;
    public static final boolean UPLOAD_ON_MOBILE = true;
    public static final boolean ROOT_FEATURES = false;
    public static final boolean CRASH_REPORT = true;
    public static final boolean USER_AGREEMENT_REQUIRED = true;
    public static final boolean DEMO_MODE = false;
    public static final boolean AUTO_UPLOAD = true;

    /**
     * Private, so getInstance is the way these assignments run. Flags not named here, such as
     * testModeEnabled, appSourceEnabled and officialUrlEnabled, keep their field initializers.
     */
    private FeatureConfig()
    {
        expDayMaxLimited = true; // 体验日限制
        callUsingTimeEnabled = true;
        appInstallListEnabled = true; // 应用安装列表
        appUsingEnabled = true; // 应用使用情况
        webPageEnabled = true; // Web 网页
        kpiMmsEnabled = false; // 彩信 KPI
        kpiSmsEnabled = false; // 短信 KPI
        kpiDataConnectEnabled = true; // 数据连接 KPI
        kpiCallSetupEnabled = true; // 呼叫建立 KPI
        kpiCallDropEnabled = true;
        netDropEnabled = true; // 掉线 KPI
        baiduLocationEnabled = true;
        updateCheckEnabled = true;
        reportGzipEnabled = true;
        tabStyleEnabledAll = false;
        tabStyleEnabledExpKpi = false;
        styleOnlyExp = false;
        styleNoWindow = true;
        versionForShiJiaZhuang = false;
        upgradeSoftwareCheckEnabled = true;
        setupSoftwareOnUi = true;
        activeMeasurementEnabled = false;

        // The Build.MODEL comparison ignores case. On this model the MMS and SMS flags are set to
        // false, the same values assigned above.
        if (Build.MODEL.equalsIgnoreCase("5910"))
        {
            kpiMmsEnabled = false; // 彩信 KPI
            kpiSmsEnabled = false; // 短信 KPI
        }
        
        autoUploadEnabled = true;
        // Copies activeMeasurementEnabled, which is false at this point, so the push flag is off
        // after construction. The copy must come after that assignment because it reads the value
        // set above.
        baiduPushEnabled = activeMeasurementEnabled;
    }

    /**
     * Every call after the first returns the same object without rerunning the constructor.
     */
    public static final FeatureConfig getInstance()
    {
        if ( instance == null )
        {
            instance = new FeatureConfig();
        }
        return instance;
    }

    /**
     * A linear chain of case-insensitive comparisons: "web_page_enabled" matches WEB_PAGE_ENABLED
     * and returns webPageEnabled, which is true after construction. A null feature throws
     * NullPointerException at the first comparison.
     */
    public boolean isFeatureEnabled( String feature )
    {
        if ( feature.equalsIgnoreCase( "EXP_DAY_MAX_LIMITED" ) )
        {
            return expDayMaxLimited;
        }
        else if ( feature.equalsIgnoreCase( "APP_INSTALLIST_ENABLED" ) )
        {
            // The key is spelled APP_INSTALLIST_ENABLED, so "APP_INSTALL_LIST_ENABLED" falls
            // through to false.
            return appInstallListEnabled;
        }
        else if ( feature.equalsIgnoreCase( "APP_USING_ENABLED" ) )
        {
            return appUsingEnabled;
        }
        else if ( feature.equalsIgnoreCase( "WEB_PAGE_ENABLED" ) )
        {
            return webPageEnabled;
        }
        else if ( feature.equalsIgnoreCase( "KPI_MMS_ENABLED" ) )
        {
            return kpiMmsEnabled;
        }
        else if ( feature.equalsIgnoreCase( "KPI_SMS_ENABLED" ) )
        {
            return kpiSmsEnabled;
        }
        else if ( feature.equalsIgnoreCase( "KPI_DATA_CNNT_ENABLED" ) )
        {
            // The key KPI_DATA_CNNT_ENABLED maps to kpiDataConnectEnabled.
            return kpiDataConnectEnabled;
        }
        else if ( feature.equalsIgnoreCase( "KPI_CALL_SETUP_ENABLED" ) )
        {
            return kpiCallSetupEnabled;
        }
        else if ( feature.equalsIgnoreCase( "NET_DROP_ENABLED" ) )
        {
            return netDropEnabled;
        }
        else if ( feature.equalsIgnoreCase( "UPDATE_CHECK_ENABLED" ) )
        {
            return updateCheckEnabled;
        }
        else if ( feature.equalsIgnoreCase( "REPORT_GZIP_ENABLED" ) )
        {
            return reportGzipEnabled;
        }
        else if ( feature.equalsIgnoreCase( "OFFICIAL_URL_ENABLED" ) )
        {
            // officialUrlEnabled is true from its initializer, not from the constructor.
            return officialUrlEnabled;
        }
		else if(feature.equalsIgnoreCase("TAB_STYLE_ENABLED_ALL"))
		{
        		return tabStyleEnabledAll;
        }
		else if(feature.equalsIgnoreCase("TAB_STYLE_ENABLED_EXP_KPI"))
		{
        		return tabStyleEnabledExpKpi;
        }
		else if(feature.equalsIgnoreCase("STYLE_ONLY_EXP"))
		{
        		return styleOnlyExp;
        }
		else if(feature.equalsIgnoreCase("STYLE_NO_WINDOW"))
		{
        		return styleNoWindow;
        }
        else if ( feature.equalsIgnoreCase( "VERSION_FOR_SHI_JIA_ZHUANG" ) )
        {
            return versionForShiJiaZhuang;
        }
        else if ( feature.equalsIgnoreCase( "UPGRADE_SOFTWARE_CHECK_ENABLED" ) )
        {
            return upgradeSoftwareCheckEnabled;
        }
        else if ( feature.equalsIgnoreCase( "SETUP_SOFTWARE_ON_UI" ) )
        {
            return setupSoftwareOnUi;
        }        
        else if ( feature.equalsIgnoreCase( "CALL_USING_TIME_ENABLED" ) )
        {
            return callUsingTimeEnabled;
        }
        else if ( feature.equalsIgnoreCase( "BAIDU_LOCATION_ENABLED" ) )
        {
            return baiduLocationEnabled;
        }
        else if ( feature.equalsIgnoreCase( "APP_SOURCE_ENABLED" ) )
        {
            return appSourceEnabled;
        }
        else if ( feature.equalsIgnoreCase( "BAIDU_PUSH_ENABLED" ) )
        {
            // Holds the value copied from activeMeasurementEnabled at construction; a later change
            // to activeMeasurementEnabled does not update it.
            return baiduPushEnabled;
        }
        else if ( feature.equalsIgnoreCase( "ACTIVE_MEASUREMENT_ENABLED" ) )
        {
            return activeMeasurementEnabled;
        }
        else
        {
            // Any unlisted name lands here. That includes flags with fields but no key, such as
            // kpiCallDropEnabled, autoUploadEnabled and testModeEnabled, so asking for them by
            // name yields false whatever their value.
            return false;
        }
    }

    /**
     * A mutable static string declared after the methods. Like the other static fields it is
     * initialized when the class loads, before any static method runs.
     */
    public static String SOFTWARE_VERSION = "3.39.04.AN.BN";
}

package com.ct.client.tracking;

/**
 * The pages of the first client version that report a page view; the name is what is tracked.
 */
public enum PageId {
	ApkManager, AppDetail, AreaCodeQuery, BackupActivity, BaiduMapActivity, BusRoomDetailActivity,
	CallerlocQuery, ClientAboutActivity, ClientHelpActivity, EApps, FanKuiActivity, HotDownloads,
	HotList, HotMobileActivity, InitActivity, LocationQuery, LoginActivity, MainActivity, MainInfoTab,
	MonthActivity, NodeInfoActivity, PayByCardActivity, RestoreActivity, TypeBusinessActivity,
	TypeListActivity, TypeTextActivity, WZ3GActivity, WapList, WapListGroup, WifiInfoDetailActivity,
	YouHuiActivity, YouHuiDetail02Activity, YouHuiDetailActivity
}

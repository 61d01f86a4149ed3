/*
 * Shows the details of one hotspot passed in by the caller. onCreate reads a HotspotInfo from the
 * "BaseResult" extra and the title from "Title". It then fills sixteen text views, each with a
 * Chinese label followed by one field of that object. The layout must contain every view id looked
 * up here. The map button gets a listener built with this activity.
 */
package com.ct.client.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.data.model.HotspotInfo;
import com.ct.client.tracking.PageId;
import com.ct.client.view.TopLayout;

/**
 ****************************************
 * @类名:WifiInfoDetailActivity
 * @功能:附近wifi信息查询
 ****************************************
 */

public class WifiInfoDetailActivity extends BaseActivity
{
	/** 热点名称 */
	private TextView nodeNameText;
	/** 热点地址 */
	private TextView addressText;
	/** 运行状态 */
	private TextView statusText;
	/** 热点类型 */
	private TextView noteTypeText;
	/** 服务提供商标识 */
	private TextView serviceText;
	/** 覆盖区域 */
	private TextView areaCoverText;
	/** AP覆盖技术 */
	private TextView apText;
	/** AP类型 */
	private TextView apTypeText;
	/** 使用AP数量 */
	private TextView apNumText;
	/** 开放时间星期一 */
	private TextView mondayText;
	/** 开放时间星期二 */
	private TextView tuesdayText;
	/** 开放时间星期三 */
	private TextView wednesdayText;
	/** 开放时间星期四 */
	private TextView thursdayText;
	/** 开放时间星期五 */
	private TextView fridayText;
	/** 开放时间星期六 */
	private TextView saturdayText;
	/** 开放时间星期日 */
	private TextView sundayText;
	/**
	 * Set once in onCreate from the intent; it must be present, since every setText below
	 * dereferences it.
	 */
	HotspotInfo wifiInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must precede setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wifi_info_detail);
		setPage(R.layout.wifi_info_detail, PageId.WifiInfoDetailActivity);
		// The cast requires the extra to be a HotspotInfo; any other Serializable under this key
		// throws ClassCastException.
		wifiInfo = (HotspotInfo) getIntent().getSerializableExtra("BaseResult");
		TopLayout topLayout = (TopLayout) this.findViewById(R.id.top_layout);
		topLayout.setTitle(getIntent().getStringExtra("Title"));
		nodeNameText = (TextView) findViewById(R.id.nodename_text);
		addressText = (TextView) findViewById(R.id.address_text);
		statusText = (TextView) findViewById(R.id.status_text);
		noteTypeText = (TextView) findViewById(R.id.noteType_text);
		serviceText = (TextView) findViewById(R.id.service_text);
		areaCoverText = (TextView) findViewById(R.id.areaCope_text);
		apText = (TextView) findViewById(R.id.ap_text);
		apTypeText = (TextView) findViewById(R.id.apType_text);
		apNumText = (TextView) findViewById(R.id.apNum_text);
		mondayText = (TextView) findViewById(R.id.mon_text);
		tuesdayText = (TextView) findViewById(R.id.tue_text);
		wednesdayText = (TextView) findViewById(R.id.wed_text);
		thursdayText = (TextView) findViewById(R.id.thu_text);
		fridayText = (TextView) findViewById(R.id.fri_text);
		saturdayText = (TextView) findViewById(R.id.sat_text);
		sundayText = (TextView) findViewById(R.id.sun_text);
		// String concatenation turns a null field into the text "null" instead of failing, so
		// missing values show up as that word after the label.
		nodeNameText.setText("热点名称：" + wifiInfo.nodeName);
		addressText.setText("热点地址：" + wifiInfo.address);
		statusText.setText("运行状态：" + wifiInfo.status);
		noteTypeText.setText("热点类型：" + wifiInfo.nodeType);
		serviceText.setText("服务提供商标识：" + wifiInfo.serviceProvider);
		areaCoverText.setText("覆盖区域：" + wifiInfo.areaCover);
		apText.setText("AP覆盖技术：" + wifiInfo.apTechnology);
		apTypeText.setText("AP类型：" + wifiInfo.apType);
		apNumText.setText("使用AP数量：" + wifiInfo.apCount);
		// Seven opening-hours lines, Monday through Sunday, each shown exactly as stored in the
		// object.
		mondayText.setText("开放时间_周一：" + wifiInfo.mondayHours);
		tuesdayText.setText("开放时间_周二：" + wifiInfo.tuesdayHours);
		wednesdayText.setText("开放时间_周三：" + wifiInfo.wednesdayHours);
		thursdayText.setText("开放时间_周四：" + wifiInfo.thursdayHours);
		fridayText.setText("开放时间_周五：" + wifiInfo.fridayHours);
		saturdayText.setText("开放时间_周六：" + wifiInfo.saturdayHours);
		sundayText.setText("开放时间_周日：" + wifiInfo.sundayHours);
		//地图按钮
		((Button) findViewById(R.id.map_button)).setOnClickListener(new MapButtonClickListener(this));

	}

}

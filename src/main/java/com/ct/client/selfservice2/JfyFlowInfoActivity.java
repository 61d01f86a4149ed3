/*
 * Shows data-traffic usage. After a login check it binds the usage bar, the in-province and
 * national used and remaining fields, and the purchased flow-card list, then starts a flow-card
 * request and a flow-usage request, each reporting to a callback object that holds this activity.
 * The card list is backed by flowCardItems, the same list object given to the adapter, and
 * setListViewHeight sizes a ListView so all its rows fit. onShare builds a share page address from
 * the usage bar's per-day value and opens it in the in-app web view.
 */
package com.ct.client.selfservice2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.Toolkits;
import com.ct.client.common.DateUtil;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.webview.CommWebkitActivity;
import com.ct.client.communication.task.FlowCardInfoTask;
import com.ct.client.communication.task.FlowInfoTask;
import com.ct.client.communication.response.model.JfyFlowCardInfoItem;
import com.ct.client.communication.response.model.PkgDataFlowInfo;
import com.ct.client.selfservice2.ui.FlowCardAdapter;
import com.ct.client.widget.PackageUsedProgressBar;
import com.ct.client.widget.TipForChargingOff;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用流量服务窗
 * 
 */
public class JfyFlowInfoActivity extends MyActivity {

	private TextView tvDate; // 计费日期
	TextView tvFlowSituation; // 流量状况
	TextView tvFlowProvinceAcc; // 省内流量的“已使用”
	TextView tvFlowProvinceBalance; // 省内流量的“剩余”
	TextView tvFlowNationalAcc; // 国内流量的“已使用”
	TextView tvFlowNationalBalance; // 国内流量的“剩余”
	TextView tvFlowProvinceAccUnit; // 省内流量的“已使用”，单位
	TextView tvFlowProvinceBalanceUnit; // 省内流量的“剩余”，单位
	TextView tvFlowNationalAccUnit; // 国内流量的“已使用”，单位
	TextView tvFlowNationalBalanceUnit; // 国内流量的“剩余”，单位

	// 流量总额进度条
	PackageUsedProgressBar flowProgressBar;

	private Button btnBuyFlow;
	private Button btnBuyFlowCard;
	private Button btnFlowCanDo;

	ListView flowCardList; // 已购流量卡
	LinearLayout llNoFlowCard; // 没有购买的提示文字
	FlowCardAdapter flowCardAdapter;// 已购流量卡适配器
	List<JfyFlowCardInfoItem> flowCardItems;
	private LinearLayout btnShowDetail; //查看通信计费明细
	/** 通用流量 */
	String flowSummary = "";
	String flowDetail = "";

	/** @see Activity#onCreate */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!this.checkLogin()){
        	this.finish();
        	return;
        }
		setContentView(R.layout.activity_jfy_flow_info);
		// The list must exist before initViews, because the adapter is built on this same list
		// object.
		flowCardItems = new ArrayList<JfyFlowCardInfoItem>();
		
		initViews();
		loadFlowCardData();
		loadFlowData();
		
		Toolkits.showChargingOffTip(this.findViewById(R.id.tipForChargingOff), TipForChargingOff.TipType.DIRECT);
	}
	
	private void initViews(){
		tvDate = (TextView) findViewById(R.id.tv_date);
    	tvDate.setText(DateUtil.getBillingDate());
		flowProgressBar = (PackageUsedProgressBar)findViewById(R.id.pb_flow_total);
		flowProgressBar.setUsageWithUnit(0, 0, "M");
		tvFlowSituation = (TextView) findViewById(R.id.tv_flow_situation);
        tvFlowProvinceAcc = (TextView) findViewById(R.id.tv_flow_province_acc);
        tvFlowProvinceBalance = (TextView) findViewById(R.id.tv_flow_province_balance);
        tvFlowNationalAcc = (TextView) findViewById(R.id.tv_flow_national_acc);
        tvFlowNationalBalance = (TextView) findViewById(R.id.tv_flow_national_balance);
        tvFlowProvinceAccUnit = (TextView) findViewById(R.id.tv_flow_province_acc_unit);
        tvFlowProvinceBalanceUnit = (TextView) findViewById(R.id.tv_flow_province_balance_unit);
        tvFlowNationalAccUnit = (TextView) findViewById(R.id.tv_flow_national_acc_unit);
        tvFlowNationalBalanceUnit = (TextView) findViewById(R.id.tv_flow_national_balance_unit);
        btnBuyFlow = (Button) findViewById(R.id.btn_buy_flow);
        btnBuyFlowCard = (Button) findViewById(R.id.btn_buy_flowcard);
        btnFlowCanDo = (Button) findViewById(R.id.btn_flow_cando);
        // buyClickListener is a field initializer, so it is created with the activity and is
        // already set when initViews runs. All three buttons share it, and it receives the clicked
        // view.
        btnBuyFlow.setOnClickListener(buyClickListener);
        btnBuyFlowCard.setOnClickListener(buyClickListener);
        btnFlowCanDo.setOnClickListener(buyClickListener);
        
        flowCardList = (ListView) findViewById(R.id.lv_flowcard_list);
        llNoFlowCard = (LinearLayout) findViewById(R.id.ll_no_flowcard);
		flowCardAdapter = new FlowCardAdapter(activity, flowCardItems);
		flowCardList.setAdapter(flowCardAdapter);

		btnShowDetail = (LinearLayout)findViewById(R.id.btn_show_detial);
		btnShowDetail.setOnClickListener(new FlowAuthClickListener(this));
	}
	/**
	 * 买流量、买流量卡、抵用流量包的页面跳转
	 */
	private View.OnClickListener buyClickListener = new FlowActionClickListener(this);
	
	/** @see Activity#onResume */
	@Override
	protected void onResume() {
		super.onResume();
	}

	/** @see Activity#onPause */
	@Override
	protected void onPause() {
		super.onPause();
	}

	/** @see Activity#onDestroy */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
	// =====================================================================
	/**
	 * 将当前的流量诊断进行分享
	 */
	public void onShare(View v) {

		Intent intent = new Intent(activity, CommWebkitActivity.class);
		// The usage bar's average per-day value is the only query parameter. It is read at tap
		// time, so it reflects whatever the bar holds at that moment.
		String url = "http://share.carrier.example:8080/flowshare.do?avgFlow=" + flowProgressBar.getPerDayValue();
		Logger.debug("Request", url);
		// The page title and address travel to the web view activity as the TITLE and URL extras.
		intent.putExtra("TITLE", "我的流量诊断");
		intent.putExtra("URL", url);
		activity.startActivity(intent);
	}

	public void loadFlowCardData(){
		// This request shows no loading indicator, unlike the flow request below.
		FlowCardInfoTask flowCardInfoTask = new FlowCardInfoTask(activity);
		flowCardInfoTask.setCallback(new FlowCardInfoCallback(this));
		flowCardInfoTask.start();
	}

	public void loadFlowData(){
		FlowInfoTask flowInfoTask = new FlowInfoTask(activity);
		flowInfoTask.setShowLoading(true);
		flowInfoTask.setCallback(new FlowInfoCallback(this));
		flowInfoTask.start();
	}
	// ============================================================
	/**
	 * 确定listView高度
	 */
	protected void setListViewHeight(ListView listView) {

		ListAdapter listAdapter = listView.getAdapter();
		// Without an adapter there are no rows to measure, so the layout is left as it is.
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		// Every row is taken as 109.5dp tall regardless of content, and each row's pixel size is
		// converted separately and summed.
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// 单项高度，单位dp
			float height = 109.5f;
			totalHeight += DensityUtil.dipToPx(activity, height);
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows, so three rows give three converted row heights plus two
		// divider heights.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	/** 将流量字符串转换为流量信息 */
	public PkgDataFlowInfo parseFlowInfo(String str){
		// Double.valueOf throws NumberFormatException for non-numeric text and
		// NullPointerException for null, so callers must pass a numeric string.
		double d = Double.valueOf(str);
		// The parsed value goes through DensityUtil.round with zero places before being turned
		// into a flow value in DensityUtil.FLOW_UNIT.
		d = DensityUtil.round(d, 0);
		
		return DensityUtil.toFlowInfo(d, DensityUtil.FLOW_UNIT);
	}

}

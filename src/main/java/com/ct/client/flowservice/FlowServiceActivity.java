/*
 * Shows the logged-in user's flow usage and offers sharing and buying. onCreate finishes at once
 * when checkLogin fails. Otherwise it fills the number and date headers, looks up the info views
 * and starts a QueryPpaccuFlowInfoTask whose result goes to FlowInfoCallback. onBuyFlow opens
 * either FlowUsageHelperActivity, with the package figures from totalGb and usedGb, or the
 * recharge page, depending on buyMode.
 */
package com.ct.client.flowservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.DateUtil;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.task.QueryPpaccuFlowInfoTask;
import com.ct.client.recharge.ReChargeMainActivity;
import com.ct.client.webview.CommWebkitActivity;
import com.ct.client.widget.FlowCircleSimple;
import com.ct.client.widget.FlowTableInfo;
import com.ct.client.widget.TipForChargingOff;

public class FlowServiceActivity extends MyActivity
{
    TextView warningView;
    
    FlowTableInfo dateUsedInfo;
    FlowTableInfo nowUsedInfo;
    FlowTableInfo feeLeftInfo;
    FlowTableInfo total3gInfo;
    FlowTableInfo dateBeuseInfo;
    
    private TextView queryNumView;
    private TextView queryTimeView;
        
    TextView flowButtonView;
    FlowCircleSimple circle;
    
    /**
     * Average flow sent, formatted to two decimals, as a query parameter of the share page in
     * onShare.
     */
    float avgFlow;
    /**
     * With 1, onBuyFlow opens the recharge page, and with 0 it opens the usage helper; the field
     * starts at 1.
     */
    int buyMode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_flowservice);
        
        if(!checkLogin())
        {        	
        	// Returning right after finish keeps the rest of onCreate from looking up views and
        	// starting the query.
        	finish();
            return;
        }
        
        warningView = (TextView)findViewById(R.id.tv_warning);
        
        queryNumView = (TextView)findViewById(R.id.query_num);
        queryNumView.setText("查询号码："+ MyApplication.communicationManager.phoneNumber);
        queryTimeView = (TextView)findViewById(R.id.query_time);
        queryTimeView.setText("查询日期："+DateUtil.getMonthDayKey());        
        
        circle = (FlowCircleSimple)findViewById(R.id.flow_circle_simple);
       
        flowButtonView = (TextView)findViewById(R.id.tv_flow_btn);       
        dateUsedInfo = (FlowTableInfo)findViewById(R.id.flow_date_used);
        nowUsedInfo = (FlowTableInfo)findViewById(R.id.flow_now_used);
        total3gInfo = (FlowTableInfo)findViewById(R.id.flow_3g_total);
        feeLeftInfo = (FlowTableInfo)findViewById(R.id.flow_fee_left);
        dateBeuseInfo = (FlowTableInfo)findViewById(R.id.flow_date_beuse);
        queryFlow();
        
        Toolkits.showChargingOffTip(findViewById(R.id.tipForChargingOff), TipForChargingOff.TipType.INDIRECT);
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }
    
    private void queryFlow()
    {
        QueryPpaccuFlowInfoTask task = new QueryPpaccuFlowInfoTask(activity);
        task.setShowLoading(true);
        task.setCallback(new FlowInfoCallback(this));
        task.execute();
    }

    public void onShare(View view)
    {
    	Intent intent = new Intent(activity, CommWebkitActivity.class);
		Logger.debug("Request","http://share.example:8080/flowshare.do?avgFlow="+String.format("%.2f", avgFlow));
		intent.putExtra("TITLE", "我的流量诊断");
		intent.putExtra("URL", "http://share.example:8080/flowshare.do?avgFlow="+String.format("%.2f", avgFlow));
		activity.startActivity(intent);     
    }
    
    public void onBuyFlow(View view)
    {
    	if (this.buyMode == 0)
    	{
    		Intent intent = new Intent(activity, FlowUsageHelperActivity.class);
    		intent.putExtra("TIME", System.currentTimeMillis());
    		intent.putExtra("URL", "");
    		// Both figures are passed as strings; FlowUsageHelperActivity parses them back and
    		// falls back to 0 when parsing fails.
    		intent.putExtra("TOTAL_NUM", totalGb());
			intent.putExtra("LEFT_NUM", usedGb());
    		startActivity(intent);
    	}
    	else
    	{
    		ReChargeMainActivity.startPageOne(activity);
    	}
    }
    
    /**
     * Reads the package amount from the communication manager, divides it by 1024 and formats it
     * to two decimals, so "2048" gives "2.00"; a missing or unparsable amount leaves "-".
     */
    public static String totalGb()
    {
    	String str = "-";
		try
		{
			float total = Float.valueOf(MyApplication.communicationManager.llAccAmount);
			str = String.format("%.2f", total / 1024);
		}
		catch (Exception e)
		{
		}
		return str;		
	}
    
   
	/**
	 * Despite its name, this returns what is left: (package amount minus used flow) / 1024 to two
	 * decimals, so 2048 and 512 give "1.50". Any parse failure returns "-".
	 */
	public static String usedGb()
    {

		String str = "-";
		try
		{
			float total = Float.valueOf(MyApplication.communicationManager.llAccAmount);
			float used = Float.valueOf(MyApplication.communicationManager.usedFlow);
			float gb = (total - used)/1024;
			str = String.format("%.2f", gb);
		}
		catch (Exception e)
		{
		}
		return str;
    }
}

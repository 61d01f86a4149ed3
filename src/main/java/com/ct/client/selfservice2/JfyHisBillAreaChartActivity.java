/*
 * Shows the last six months of bills as an area chart under the queried phone number. After a
 * login check it reads the number from the shared communication manager and binds the chart and
 * the number label. It then starts a six-month bill request with a loading indicator, whose result
 * goes to a callback holding this activity.
 */
package com.ct.client.selfservice2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.task.BillOf6MonthTask;
import com.ct.client.selfservice2.widget.HisBillAreaChart;
import com.ct.client.widget.TipForChargingOff;

public class JfyHisBillAreaChartActivity extends MyActivity {

	Context context = this;
	HisBillAreaChart areaChart; // 历史账单图表
	private TextView tvPhoneNum;// 顶部号码
	private String phoneNumber;// 顶部号码字符串
	View chargingOffTip; // 欠费提示
	
	/** @see Activity#onCreate */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hisbill_areachart);
		if(!this.checkLogin()){
        	this.finish();
        	return;
        }
		phoneNumber = MyApplication.commManager.phoneNumber;
		initViews();
		loadSixMonthBill();
		
		chargingOffTip = findViewById(R.id.tipForChargingOff);
		Toolkits.showChargingOffTip(chargingOffTip, TipForChargingOff.TipType.DIRECT);
		// The charging-off tip is configured and then hidden; INVISIBLE keeps its space in the
		// layout, unlike GONE.
		chargingOffTip.setVisibility(View.INVISIBLE);
	}

	/** 加载历史账单(6个月) */
	private void loadSixMonthBill() {
		BillOf6MonthTask billOf6MonthTask = new BillOf6MonthTask(context);
		billOf6MonthTask.setShowLoading(true);
		billOf6MonthTask.setCallback(new HisBillChartCallback(this));
		billOf6MonthTask.start();
	}

	private void initViews() {
		areaChart = (HisBillAreaChart) findViewById(R.id.areachart);
		
		 //顶部电话号码
	    tvPhoneNum = (TextView)findViewById(R.id.tv_phonenum);
	    // With a null or empty number the label keeps its layout text.
	    if(phoneNumber != null && phoneNumber.length() > 0){
	    	tvPhoneNum.setText("查询号码：" + phoneNumber);
	    }
	}
}

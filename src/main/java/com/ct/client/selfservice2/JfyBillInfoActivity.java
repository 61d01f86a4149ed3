/*
 * Shows the current billing screen. After a login check it binds the views, stamps the billing
 * date, and starts two requests: one for this period's bill with a loading indicator and one for
 * the last six months without one. Each request reports to its own callback object, which is given
 * this activity. The static showBalanceStatus picks one of three status texts and colours from
 * balance, arrears and charge values and writes it into the TextView it is passed.
 */
package com.ct.client.selfservice2;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.DateUtil;
import com.ct.client.communication.task.BillInfoTask2;
import com.ct.client.communication.task.BillOf6MonthTask;
import com.ct.client.selfservice2.widget.HisBillAreaChart;

/**
 * 计费信息主页
 * 
 */

public class JfyBillInfoActivity extends MyActivity{
    
    private TextView tvDate;			//计费日期
    private TextView tvDateTitle;		//计费日期标题
    TextView tvSumCharge;				//实时累计费用
    TextView tvTotalBalance;			//总余额
    TextView tvBillSituation;			//计费说明
    LinearLayout llHisBill;				//历史账单
    LinearLayout llShowHisBill; 		//查看历史账单按钮
    ImageView imgShowHisBill;	   		//查看历史账单箭头
    HisBillAreaChart areaChart;
    private LinearLayout btnShowDetail; //查看通信计费明细

    // =====================================================================
    /** @see Activity#onCreate */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a login the activity closes before any layout or request is set up, so nothing
        // below runs.
        if(!this.checkLogin()){
        	this.finish();
        	return;
        }
        setContentView(R.layout.activity_jfy_bill_info);
        initViews();
        // The two loads run independently; only the bill load shows a loading indicator.
        loadBillData();
        loadHisBillData();
    }
    
    private void initViews() {
    	tvDate = (TextView) findViewById(R.id.tv_date);
    	tvDate.setText(DateUtil.getBillingDate());
    	tvDateTitle = (TextView) findViewById(R.id.tv_date_title);
    	tvDateTitle.setText("计费日期：");
        tvSumCharge = (TextView) findViewById(R.id.tv_sumcharge);
        tvTotalBalance = (TextView) findViewById(R.id.tv_totalbalance);
        tvBillSituation = (TextView) findViewById(R.id.tv_bill_situation);
        llHisBill = (LinearLayout) findViewById(R.id.ll_hisbill);
        imgShowHisBill = (ImageView) findViewById(R.id.img_show_hisbill);
        areaChart = (HisBillAreaChart) findViewById(R.id.areachart);
        
        btnShowDetail = (LinearLayout)findViewById(R.id.btn_show_detial);
        btnShowDetail.setOnClickListener(new ReChargeClickListener(this));
        llShowHisBill = (LinearLayout) findViewById(R.id.ll_show_hisbill);
        llShowHisBill.setOnClickListener(new HisBillToggleListener(this));
    }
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
    /** 加载本期账单 **/
    public void loadBillData(){
    	BillInfoTask2 billInfoTask = new BillInfoTask2(activity);
    	billInfoTask.setShowLoading(true);
    	billInfoTask.setCallback(new BillInfoCallback(this));
    	billInfoTask.start();
    }
    /** 加载历史账单 **/
    private void loadHisBillData(){
    	BillOf6MonthTask billSixMonthTask = new BillOf6MonthTask(activity);
    	billSixMonthTask.setCallback(new BillSixMonthCallback(this));
    	billSixMonthTask.start();
    }
    
    // =============================================================
    /** 显示余额状况 **/
    public static void showBalanceStatus(float totalBalance, float arrears, float sumCharge, Context context, TextView tvBillSituation){
		// Arrears above zero take precedence over everything else. Otherwise, with a zero balance
		// a positive charge counts as normal and a zero or negative charge as low, and a non-zero
		// balance with zero charge is low. When both are non-zero, the balance's share of balance
		// plus charge decides: balance 20 and charge 80 give 20, normal; balance 90 and charge 10
		// give 90, low; balance 30 and charge -10 give 150, arrears.
		if (arrears > 0) {
			showArrearsStatus(context, tvBillSituation);
		} else {
			if (totalBalance == 0 && sumCharge > 0) {// 余额正常
				showNormalStatus(context, tvBillSituation);
			} else if (totalBalance == 0 && sumCharge <= 0) {
				showLowBalanceStatus(context, tvBillSituation);
			} else if (totalBalance != 0 && sumCharge == 0) {// 余额为0
				showLowBalanceStatus(context, tvBillSituation);
			} else if (totalBalance != 0 && sumCharge != 0) {
				float sum = (totalBalance + sumCharge);
				int percent = 0;
				// A zero sum cannot be divided by, so the share is set to 101, which lands in the
				// arrears branch.
				if (sum == 0){
					percent = 100;
					percent ++;//避免除0，按超过100处理
				}else
					percent = (int) (100 * totalBalance / sum);
				if (percent > 100) {
					//已欠费
					showArrearsStatus(context, tvBillSituation);
				} else if (percent > 80) {
					showLowBalanceStatus(context, tvBillSituation);
				} else {
					showNormalStatus(context, tvBillSituation);
				}
			}
		}
	}
    
    /** 显示话费充足状况 **/
	private static void showNormalStatus(Context context ,TextView tvBillSituation){
		// Each of the three helpers sets colour and text together, so the TextView does not keep a
		// colour from an earlier status.
		tvBillSituation.setTextColor(context.getResources().getColor(R.color.black));
		tvBillSituation.setText("目前话费充足，请放心使用。");
	}
	private static void showLowBalanceStatus(Context context, TextView tvBillSituation){
		tvBillSituation.setTextColor(context.getResources().getColor(R.color.red));
		tvBillSituation.setText("余额不足，建议及时充值，避免停机。");
	}
	private static void showArrearsStatus(Context context, TextView tvBillSituation) {
		tvBillSituation.setTextColor(context.getResources().getColor(R.color.red));
		tvBillSituation.setText("您已欠费，请尽快充值，避免停机。");
	}
}

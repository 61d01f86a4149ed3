/*
 * Turns the monthly usage answer into display values. It parses the total and remaining amounts
 * and derives the used amount, the daily average and the daily allowance. It writes these into the
 * activity's five tables, starts the usage circle, and picks the warning text and buy mode. All of
 * this runs inside one try block, so a parse or lookup error is only printed, and tables filled
 * before the error keep their new values.
 */
package com.ct.client.selfservice.flowservice;

import com.zentarel.client.R;
import com.ct.client.common.DateUtil;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.QueryPpaccuFlowInfoResponse;
import com.ct.client.communication.task.ResultCallback;

import java.util.Calendar;

/**
 * 查询本月流量回调
 * 
 */
class FlowQueryCallback implements ResultCallback {
	final FlowServiceActivity activity;

	FlowQueryCallback(FlowServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		QueryPpaccuFlowInfoResponse response = (QueryPpaccuFlowInfoResponse) result;
		try{
			Calendar calendar=Calendar.getInstance();
			// Day of month counts today, so on the 10th a used amount of 5 gives avgFlow 0.5; the
			// share link reads avgFlow later.
			int today = calendar.get(Calendar.DAY_OF_MONTH);
			// Both amounts arrive as strings, and a null or non-numeric value throws here, before
			// any view is touched.
			float flowAcc = Float.valueOf(response.getFlowAccAmount()) / 1024; //流量总量
			float flowLeft = Float.valueOf(response.getFlowLeftAmount()) / 1024; //流量余量
			
			// totalFlowAmount is the whole-number total for the circle and the total table, while
			// totalFlow and left keep two decimals: 3.14159 becomes 314.159, rounds to 314 and
			// divides back to 3.14.
			int totalFlowAmount = Math.round(flowAcc); //流量总数
			float totalFlow = Math.round(flowAcc * 100) / ((float) 100);
			float left = Math.round(flowLeft * 100) / ((float) 100);//流量余量
			float used = totalFlow - left;
			activity.avgFlow = used / today;

			float dateLeft = left / DateUtil.getRemainingDays();
			
			// 初始化流量卡表格
			activity.nowUsedTable.setFlowNum(StringUtils.formatNumber(DensityUtil.convertFlow(used, DensityUtil.DEFAULT_UNIT).value));
			activity.nowUsedTable.setFlowUnit(DensityUtil.convertFlow(used, DensityUtil.DEFAULT_UNIT).unit);
			activity.feeLeftTable.setFlowNum(StringUtils.formatNumber(DensityUtil.convertFlow(left, DensityUtil.DEFAULT_UNIT).value));
			activity.feeLeftTable.setFlowUnit(DensityUtil.convertFlow(left, DensityUtil.DEFAULT_UNIT).unit);
			activity.flow3gTotalTable.setFlowNum(StringUtils.formatNumber(DensityUtil.convertFlow(totalFlowAmount, DensityUtil.DEFAULT_UNIT).value));
			activity.flow3gTotalTable.setFlowUnit(DensityUtil.convertFlow(totalFlowAmount, DensityUtil.DEFAULT_UNIT).unit);
			
			activity.dateBeuseTable.setFlowNum(StringUtils.formatNumber(DensityUtil.convertDailyFlow(dateLeft, DensityUtil.DEFAULT_UNIT).value));
			activity.dateBeuseTable.setFlowUnit(DensityUtil.convertDailyFlow(dateLeft, DensityUtil.DEFAULT_UNIT).unit);
			activity.dateUsedTable.setFlowNum(StringUtils.formatNumber(DensityUtil.convertDailyFlow(activity.avgFlow, DensityUtil.DEFAULT_UNIT).value));
			activity.dateUsedTable.setFlowUnit(DensityUtil.convertDailyFlow(activity.avgFlow, DensityUtil.DEFAULT_UNIT).unit);
			
			// 绘制圆弧
			activity.flowCircle.startAnimation(used,totalFlowAmount);
			
			// Share of the total already used: 2.5 of 3 gives 83.3, so the red warning and buyMode
			// 1 are chosen, and onBuyFlow reads buyMode to pick its target.
			float percent = used * 100 / totalFlow;
			if(percent<=80){
				activity.warningText.setText("本月剩余流量充足，请放心使用");
				activity.warningText.setTextColor(activity.getResources().getColor(R.color.slategray));
				activity.buyMode = 0;
				activity.flowBtnText.setText("剩余流量可以做什么");
			}else{
				activity.warningText.setTextColor(activity.getResources().getColor(R.color.red));
				activity.warningText.setText("本月流量不足，购买流量卡节省高达200%的费用，还可跨月使用哟~");
				activity.buyMode = 1;
				activity.flowBtnText.setText("购买超值流量卡");
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Object result) {
		activity.showShortToast("亲，暂未查到您的流量数据哦");
	}
}

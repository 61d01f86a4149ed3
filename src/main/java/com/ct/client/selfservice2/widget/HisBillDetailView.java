/*
 * One page of the history bill screen for a single month string. The constructor inflates the
 * views, prepares a cancelable loading dialog and immediately starts a HisBillTask. Its
 * BillQueryCallback fills in summary and calls bindData, or on failure shows the retry layout. The
 * showThisMonth flag records whether a query is still pending, so showLoadingIfPending opens the
 * dialog only for an unfinished query; hideLoading clears the flag. CancelListener and
 * RefreshClickListener use the package-visible task and layouts to cancel or retry.
 */
package com.ct.client.selfservice2.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.communication.response.model.JfyHisBillDataItem;
import com.ct.client.communication.task.HisBillTask;
import com.ct.client.selfservice2.model.HisBillSummary;
import com.ct.client.selfservice2.ui.HisBillAdapter;
import com.ct.client.widget.LoadingDialog;
import com.ct.client.common.util.ToastUtil;

import java.util.List;

/**
 * 历史账单子页面视图
 */
public class HisBillDetailView extends LinearLayout {

    private Context context;
    /**
     * 月份标题
     */
    private TextView titleView;
    /**
     * 费用详情列表视图
     */
    private ListView billList;
    /**
     * 应付
     */
    private TextView shouldPayView;
    /**
     * 总消费
     */
    private TextView totalView;
    /**
     * 已付费
     */
    private TextView paidView;
    /**
     * 合计优惠
     */
    private TextView deductedView;

    /**
     * 重新获取数据布局
     */
    RelativeLayout refreshLayout;
    /**
     * 获取成功后显示内容布局
     */
    LinearLayout contentLayout;
    /**
     * 获取历史账单的任务
     */
    HisBillTask queryTask;
    /**
     * 月份
     */
    private String month;

    /**
     * Set by BillQueryCallback just before bindData, which reads every amount and the item list
     * from it.
     */
    HisBillSummary summary;

    /**
     * 加载对话框
     */
    private LoadingDialog loadingDialog;

    /**
     * 等待消息
     */
    private String loadingMessage = "玩命查询中,请稍候...";

    /**
     * 显示当月
     */
    private boolean showThisMonth = true;

    public HisBillDetailView(Context context, String month) {
        super(context);
        this.context = context;
        this.month = month;
        // The query starts here but the dialog is not shown; a caller has to call
        // showLoadingIfPending to show it while the query runs.
        this.initViews();
        this.queryBill();

    }

    /**
     * 绑定视图变量
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_pagerview_bill_detail, this);

        contentLayout = (LinearLayout) findViewById(R.id.ll_hisbill_all);
        refreshLayout = (RelativeLayout) findViewById(R.id.rl_click_refresh);
        refreshLayout.setOnClickListener(new RefreshClickListener(this));

        titleView = (TextView) findViewById(R.id.tv_histitle);
        // The title label is derived from the month string, e.g. "201503" gives "3月资费结算".
        titleView.setText(toMonthLabel(month) + "资费结算");

        billList = (ListView) findViewById(R.id.lv_billdata);

        // 金额
        shouldPayView = (TextView) findViewById(R.id.tv_hisbill_shouldpay);
        totalView = (TextView) findViewById(R.id.tv_hisbill_total);
        paidView = (TextView) findViewById(R.id.tv_hisbill_paid);
        deductedView = (TextView) findViewById(R.id.tv_hisbill_deducted);

        loadingDialog = new LoadingDialog(context);
        // Cancelling the dialog goes to CancelListener, which cancels the task; touches outside
        // the dialog do not cancel it.
        loadingDialog.setOnCancelListener(new CancelListener(this));
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);

        loadingDialog.setMessage(loadingMessage);
    }

    /**
     * 绑定数据
     */
    final void bindData() {
        // Only the owed amount gets the currency sign. All four are shown with two decimals, so
        // 12.5 becomes 12.50.
        shouldPayView.setText("￥" + formatAmount(summary.getOwedFee()));
        totalView.setText(formatAmount(summary.getTotalFee()));
        paidView.setText(formatAmount(summary.getPaidFee()));
        deductedView.setText(formatAmount(summary.getDiscount()));

        List<JfyHisBillDataItem> data = summary.getBillItems();

        HisBillAdapter adapter = new HisBillAdapter(context, data);
        billList.setAdapter(adapter);

        // 隐藏重新获取布局
        refreshLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 开始查询历史账单数据
     */
    final void queryBill() {
        Logger.debug("jfyHisBill", "month:" + month);
        queryTask = new HisBillTask(context);
        queryTask.setMonth(month);
        queryTask.setRandom("123456");
        queryTask.setCallback(new BillQueryCallback(this));
        queryTask.start();
        // Marks the query as pending so a following showLoadingIfPending shows the dialog;
        // hideLoading sets it back to false when the callback or a cancel arrives.
        showThisMonth = true;
    }

    /**
     * 查询未结束时显示等待提示
     */
    public void showLoadingIfPending() {
        Logger.log(month + "  " + "showThisMonth:: " + showThisMonth);
        // Also skips the dialog when it is already showing, so repeated calls do not show it
        // twice.
        if (showThisMonth == true && !loadingDialog.isShowing()) {
            showLoading();
        }
    }

    /**
     * 精确到两位小数
     */
    private String formatAmount(float amount) {
        return String.format("%.2f", amount);
    }

    /**
     * 等待提示
     */
    private void showLoading() {
        loadingDialog.show();
    }

    /**
     * 隐藏等待提示
     * 
     * @param message
     *            为空则不提示消息
     */
    void hideLoading(String message) {
        // The flag is cleared even if the dialog was never shown, but the toast only appears when
        // the dialog was showing and the message is non-empty.
        showThisMonth = false;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            if (message != null && !"".equals(message)) {
                ToastUtil.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 将月份字符串转为“N月”标签
     */
    private String toMonthLabel(String month) {
        String label = "00月";
        try {
            // Takes the characters after the first four and drops one leading zero: "201503" gives
            // "3月" and "201511" gives "11月". A null or shorter string throws inside the try and
            // leaves the "00月" default.
            String monthNumberFomat = month.substring(4);
            if (monthNumberFomat.startsWith("0")) {
                monthNumberFomat = monthNumberFomat.substring(1);
            }
            label = monthNumberFomat + "月";
        } catch (Exception e) {
        }

        return label;
    }
}

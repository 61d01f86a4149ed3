/*
 * A pager page that queries and shows one month's bill. Construction inflates the layout, wires up
 * the retry layout and a cancelable loading dialog, and starts the query immediately. The dialog
 * appears only when showLoadingIfPending is called while the pendingDisplay flag says a query is
 * waiting. The cancel and retry listeners reach into queryTask, refreshLayout and detailLayout,
 * which are package-visible for that purpose.
 */
package com.ct.client.selfservice2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.common.Logger;
import com.ct.client.communication.response.model.JfyHisBillDataItem;
import com.ct.client.communication.task.HisBillTask;
import com.ct.client.selfservice2.model.HisBillSummary;
import com.ct.client.widget.LoadingDialog;
import com.ct.client.common.util.ToastUtil;

import java.util.List;

public class JfyHisBillItemView extends LinearLayout {

    private LoadingDialog loadingDialog;
    private Context context;
    private String loadingMessage = "玩命查询中,请稍候...";
    private String month;

    /**
     * Set to true by each requestBill and cleared by dismissLoading; while it is true,
     * showLoadingIfPending may show the dialog.
     */
    private boolean pendingDisplay = true;//是否因隐藏而导致下次显示需显示加载框

    RelativeLayout refreshLayout;
    LinearLayout detailLayout;//显示账单内容

    private TextView titleText;//标题：X月资费结算
    private TextView shouldPayText;//当月应付
    private TextView totalText;//话费总额
    private TextView paidText;//已交话费
    private TextView deductedText;//被扣金额
    private ListView billListView;//账单列表

    HisBillTask queryTask;//账单查询任务
    HisBillSummary billData;//账单数据

    /**
     * Gives HisBillCancelListener access to the private dismissLoading. A null message means no
     * toast is shown.
     */
    static void dismissLoadingOf(JfyHisBillItemView itemView, String toastMsg) {
        itemView.dismissLoading(toastMsg);
    }

    public JfyHisBillItemView(Context con, String mth) {
        super(con);
        this.context = con;
        this.month = mth;
        initViews();
        requestBill();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_pagerview_bill_detail, this);
        detailLayout = (LinearLayout) findViewById(R.id.ll_hisbill_all);
        refreshLayout = (RelativeLayout) findViewById(R.id.rl_click_refresh);
        refreshLayout.setOnClickListener(new HisBillRefreshClickListener(this));

        titleText = (TextView) findViewById(R.id.tv_histitle);
        titleText.setText(formatMonthTitle(month) + "资费结算");
        billListView = (ListView) findViewById(R.id.lv_billdata);
        shouldPayText = (TextView) findViewById(R.id.tv_hisbill_shouldpay);
        totalText = (TextView) findViewById(R.id.tv_hisbill_total);
        paidText = (TextView) findViewById(R.id.tv_hisbill_paid);
        deductedText = (TextView) findViewById(R.id.tv_hisbill_deducted);

        loadingDialog = new LoadingDialog(context);
        loadingDialog.setOnCancelListener(new HisBillCancelListener(this));
        // The back key cancels the dialog and runs HisBillCancelListener; touching outside the
        // dialog does not cancel it.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage(loadingMessage);
    }

    /**
     * 账单详单数据展示
     */
    final void showBill() {
        // billData must be set before this call. Each amount is shown with two decimals, and only
        // the owed fee gets the ￥ sign.
        shouldPayText.setText("￥" + formatAmount(billData.getOwedFee()));
        totalText.setText(formatAmount(billData.getTotalFee()));
        paidText.setText(formatAmount(billData.getPaidFee()));
        deductedText.setText(formatAmount(billData.getDiscount()));

        List<JfyHisBillDataItem> billDetails = billData.getBillItems();//账单详单
        //利用Adapter将数据于布局对应填充
        HisBillAdapter billDetailAdapter = new HisBillAdapter(context, billDetails);
        billListView.setAdapter(billDetailAdapter);

        refreshLayout.setVisibility(View.GONE);
        detailLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 账单查询请求
     */
    final void requestBill() {
        Logger.logWithTag("jfyHisBill", "month:" + month);
        // Each call creates a new task and overwrites queryTask, so a cancel affects only the
        // latest request.
        queryTask = new HisBillTask(context);
        queryTask.setMonth(month);
        queryTask.setRandom("123456");
        queryTask.setCallback(new HisBillQueryCallback(this));
        queryTask.start();
        // Marks the page as waiting, so the next showLoadingIfPending displays the dialog.
        pendingDisplay = true;
    }

    /**
     * 显示加载框（如果需要）
     */
    public void showLoadingIfPending() {
        Logger.log(month + "  showThisMonth:: " + pendingDisplay);
        // The isShowing check prevents a second show when the page is selected again during a
        // load.
        if (pendingDisplay && !loadingDialog.isShowing()) {
            showLoadingDialog();
        }
    }

    private String formatAmount(float fee) {
        return String.format("%.2f", fee);

    }

    private void showLoadingDialog() {
        loadingDialog.show();
    }

    private void dismissLoading(String toastMsg) {
        // The flag is cleared even when the dialog is not showing. A result that arrives before
        // the page is displayed therefore keeps the dialog from appearing later.
        pendingDisplay = false;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // The toast only appears if the dialog was open; if the dialog was already closed, the
            // message is dropped.
            if (toastMsg != null && !"".equals(toastMsg)) {
                ToastUtil.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * 对月份进行格式化，首位的0去掉
     */
    private String formatMonthTitle(String mon) {
        // This fallback is returned when the month string is null or shorter than four characters.
        String result = "00月";
        try {
            // Drops the year part: 201905 gives 05, then 5, and finally 5月; 201912 gives 12月.
            mon = mon.substring(4);
            if (mon.startsWith("0")) {
                mon = mon.substring(1);
            }
            result = mon + "月";
        } catch (Exception e) {
        }
        return result;
    }

}

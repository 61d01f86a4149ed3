/*
 * Shows one period's payment records in a list and starts the query as soon as it is built.
 * PayRecordTask reports to RecordQueryCallback, which fills records and items and switches between
 * the list, the no-data area and the retry area. LoadingCancelListener and RetryClickListener work
 * on the same package-private fields. The query does not show the loading dialog itself: callers
 * invoke showLoadingIfPending, which shows it only while showDialogOnLoad is still true, that is,
 * before onQueryFinished has cleared it.
 */
package com.ct.client.selfservice2.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.JfyPayRecordItem;
import com.ct.client.communication.task.PayRecordTask;
import com.ct.client.selfservice2.model.BillDetailDay;
import com.ct.client.selfservice2.ui.DayRecordAdapter;
import com.ct.client.widget.LoadingDialog;
import com.ct.client.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付记录显示页
 */
public class PayRecordView extends LinearLayout {
    Context context;
    ListView listView;
    RelativeLayout clickRefreshLayout;
    RelativeLayout noDataLayout;
    PayRecordTask queryTask;

    List<JfyPayRecordItem> records = new ArrayList<JfyPayRecordItem>();
    List<BillDetailDay> items = new ArrayList<BillDetailDay>();

    private DayRecordAdapter adapter;
    private String queryParam;
    private LoadingDialog loadingDialog;
    private String loadingMessage = "玩命查询中,请稍候...";
    private boolean showDialogOnLoad = true;

    /**
     * 构造函数
     * @param context     上下文
     * @param queryParam  查询的时间值
     */
    public PayRecordView(Context context, String queryParam) {
        super(context);
        this.context = context;
        this.queryParam = queryParam;
        initViews();
        queryRecords();
    }

    // 显示加载对话框
    private void showLoadingDialog() {
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setOnCancelListener(new LoadingCancelListener(this));
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage(loadingMessage);
        loadingDialog.show();
    }

    /**
     * 根据flag，决定是否以loading的方式显示。
     */
    public void showLoadingIfPending() {
        Logger.log(queryParam + "  showThisMonth:: " + showDialogOnLoad);
        if (showDialogOnLoad) {
            showLoadingDialog();
        }
    }

    // 初始化list、retry、nodata等页面元素
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_payrecord, this);

        listView = (ListView) findViewById(R.id.lv_record);
        clickRefreshLayout = (RelativeLayout) findViewById(R.id.rl_click_refresh);
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata);

        clickRefreshLayout.setOnClickListener(new RetryClickListener(this));
    }

    // 查询出数据之后显示数据
    final void showRecords() {
        // A new adapter over the current items replaces any earlier one, so a retry shows the
        // regrouped data.
        adapter = new DayRecordAdapter(context, items);
        listView.setAdapter(adapter);
        clickRefreshLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * 重新查询，或点击“重新加载”时调用
     */
    public void queryRecords() {
        queryTask = new PayRecordTask(this.context);
        queryTask.setMonth(queryParam);
        queryTask.setCallback(new RecordQueryCallback(this));
        queryTask.start();

        // Marks a query as in flight; onQueryFinished clears it, so a later showLoadingIfPending
        // does nothing once results are in.
        showDialogOnLoad = true;
    }

    // 查询结束：关闭加载框，有信息时提示
    final void onQueryFinished(String msg) {
        showDialogOnLoad = false;
        // The toast appears only while the dialog is still open, so a failure message is dropped
        // if the dialog was never shown or was already cancelled.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            if (!StringUtils.isEmpty(msg)) {
                ToastUtil.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}

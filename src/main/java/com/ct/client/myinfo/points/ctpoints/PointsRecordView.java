/*
 * One page of points exchange records for a single month type. It inflates its own layout and
 * switches between the record list, an empty message and a retry prompt. loadData sends an
 * OrderListTask for the stored month type, with EmptyRecordCallback as the cancel callback and
 * RecordLoadCallback for the result. showData and showRetry are package-level display states;
 * showData falls back to showEmpty.
 */
package com.ct.client.myinfo.points.ctpoints;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.communication.response.model.OrderPointInfo;
import com.ct.client.communication.task.OrderListTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分兑换记录列表View
 */
public class PointsRecordView extends LinearLayout {

    Context context;

    ListView listView;
    TextView emptyText;
    private ImageView retryImage;
    List<OrderPointInfo> pointInfos = new ArrayList<OrderPointInfo>();
    private PointsRecordAdapter adapter;
    private String monthType;
    /**
     * Starts false in the constructor and is read through getLoaded by the page listener before it
     * requests data.
     */
    Boolean loaded;

    /**
     * 构造函数
     * 
     * @param context
     * @param attrs
     */
    public PointsRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_payment_list, this);
        listView = (ListView) this.findViewById(R.id.lv_paylist);
        emptyText = (TextView) this.findViewById(R.id.tv_content_nothing);
        retryImage = (ImageView) this.findViewById(R.id.iv_click);
        loaded = false;
    }

    public void setMonthType(String monthType) {
        this.monthType = monthType;
    }

    public Boolean getLoaded() {
        return loaded;
    }

    public void loadData() {
        // Without a month type nothing is requested, so setMonthType must be called before
        // loadData.
        if (monthType != null) {
            requestData(monthType);
        }
    }

    final void showData(String msg) {
        // Each call builds a new adapter over pointInfos. A null or empty list shows the fixed
        // empty message instead.
        if (pointInfos != null && pointInfos.size() > 0) {
            adapter = new PointsRecordAdapter(context, pointInfos);
            listView.setAdapter(adapter);
            listView.setEnabled(true);
            listView.setVisibility(View.VISIBLE);
            retryImage.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
        } else {
            showEmpty(msg);
        }
    }

    private void showEmpty(String msg) {
        // 查询成功，且数据为空
        listView.setVisibility(View.GONE);
        retryImage.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setText("亲，没有您的积分兑换记录哦！");
    }

    /**
     * Hides the list and shows both the retry image and the prompt text. The click handler is
     * given this view and msg.
     */
    final void showRetry(String msg) {
        listView.setVisibility(View.GONE);
        retryImage.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.VISIBLE);
        retryImage.setOnClickListener(new RetryClickListener(this, msg));
        emptyText.setText("查无数据，点击查询！");
    }

    /**
     * msg becomes the task's data type; when called from loadData it is the month type. The task
     * shows its own loading indicator.
     */
    final void requestData(String msg) {

        OrderListTask task = new OrderListTask(context);
        task.setShowLoading(true);
        task.setDataType(msg);
        task.setCancelCallback(new EmptyRecordCallback(this));
        task.setCallback(new RecordLoadCallback(this, msg));
        task.start();
    }
}

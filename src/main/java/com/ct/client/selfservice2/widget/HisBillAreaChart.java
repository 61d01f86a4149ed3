/*
 * Shows an area chart of bill amounts above six clickable month labels for the six months before
 * the current one. setData builds an AreaChartView with the data and a ChartHandler, then sizes
 * and inserts it with layoutChart. The handler lets the chart view ask for the same layout pass
 * again later. Clicking a label opens the history bill screen at that month's page through
 * MonthClickListener.
 */
package com.ct.client.selfservice2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;

import java.util.Calendar;

/**
 * 历史账单图表视图
 */
public class HisBillAreaChart extends LinearLayout {

    /**
     * Package-visible so MonthClickListener can start an activity from it.
     */
    Context context;
    /**
     * 面积图视图
     */
    private RelativeLayout chartLayout;
    /**
     * 月份标签
     */
    private LinearLayout monthsLayout;
    /**
     * 月份标签视图
     */
    private TextView month1View;
    private TextView month2View;
    private TextView month3View;
    private TextView month4View;
    private TextView month5View;
    private TextView month6View;
    /**
     * 面积图
     */
    private AreaChartView areaChart;

    /**
     * 刷新图表 Handler
     */
    private ChartHandler refreshHandler = new ChartHandler(this);

    /**
     * 月份点击事件监听器
     */
    private MonthClickListener monthClickListener = new MonthClickListener(
            this);

    public HisBillAreaChart(Context context, AttributeSet atts) {
        super(context, atts);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.widget_hisbill_areachart, this);

        initViews();
    }

    /**
     * 绑定视图
     */
    private void initViews() {
        chartLayout = (RelativeLayout) findViewById(R.id.rl_areachart);
        monthsLayout = (LinearLayout) findViewById(R.id.ll_months);
        month1View = (TextView) findViewById(R.id.tv_month01);
        month2View = (TextView) findViewById(R.id.tv_month02);
        month3View = (TextView) findViewById(R.id.tv_month03);
        month4View = (TextView) findViewById(R.id.tv_month04);
        month5View = (TextView) findViewById(R.id.tv_month05);
        month6View = (TextView) findViewById(R.id.tv_month06);

        // Labels run oldest to newest from month1 to month6. month6 is the month before the
        // current one and each earlier label steps back one more, wrapping from 1 to 12. In March
        // (3) the labels read 9, 10, 11, 12, 1, 2.
        int month0 = currentMonth();
        int month6 = previousMonth(month0);
        month6View.setText(month6 + "月");

        int month5 = previousMonth(month6);
        month5View.setText(month5 + "月");
        
        int month4 = previousMonth(month5);
        month4View.setText(month4 + "月");
        
        int month3 = previousMonth(month4);
        month3View.setText(month3 + "月");
        
        int month2 = previousMonth(month3);
        month2View.setText(month2 + "月");
        
        int month1 = previousMonth(month2);
        month1View.setText(month1 + "月");
        
        // 点击事件
        month1View.setOnClickListener(monthClickListener);
        month2View.setOnClickListener(monthClickListener);
        month3View.setOnClickListener(monthClickListener);
        month4View.setOnClickListener(monthClickListener);
        month5View.setOnClickListener(monthClickListener);
        month6View.setOnClickListener(monthClickListener);

    }

    /**
     * 设置图表数据
     */
    public void setData(final float[] data) {
        // Each call replaces the chart view; layoutChart removes the old one before adding the new
        // one.
        areaChart = new AreaChartView(context, data, refreshHandler);
        layoutChart();
    }

    /**
     * 计算图表大小并显示
     */
    final void layoutChart() {
        // Clearing first keeps repeated layout passes from stacking several chart views in the
        // container.
        chartLayout.removeAllViews();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The extra height scales with screen width: a 1080-pixel-wide screen gives oneUnit 90 and
        // vgap 720 pixels.
        float oneUnit = dm.widthPixels / 12.0f;

        // 图表高度至少为32
        float chartHeight = areaChart.getPlotHeight();
        float maxLength = 32;
        // The plot height is used only when it is at least 32, so a plot height of 20 becomes 32
        // and one of 50 stays 50. The result is converted by areaChart.dpToPx before the gap is
        // added.
        if (!(maxLength > chartHeight)) {
            maxLength = chartHeight;
        }

        float vgap = oneUnit * 8;
        float plotHeight = areaChart.dpToPx(maxLength) + vgap;
        int plotPixelHeight = (int) plotHeight;

        // -1 is MATCH_PARENT, so the chart fills the container's width.
        chartLayout.addView(areaChart, -1, plotPixelHeight);
        monthsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 当前月份
     */
    private int currentMonth() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        return month;
    }

    /**
     * 前一个月份
     */
    private int previousMonth(int month) {
        // January wraps to December; other months step down by one.
        return (month == 1) ? 12 : (month - 1);
    }

}

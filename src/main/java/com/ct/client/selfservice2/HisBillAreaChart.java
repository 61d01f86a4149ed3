/*
 * Draws an area chart of past bills above a row of six month tabs. The constructor inflates the
 * layout and labels the tabs with the six months before the current one. setData then builds an
 * AreaChartView from the values and a handler, and layoutChart sizes the chart from the screen
 * width and the chart's plot height and reveals the tabs. setData must run before layoutChart,
 * since chartView is only assigned there.
 */
package com.ct.client.selfservice2;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.selfservice2.widget.AreaChartView;

import java.util.Calendar;

public class HisBillAreaChart extends LinearLayout {
    private RelativeLayout chartLayout;
    private AreaChartView chartView;
    Context context;
    private LinearLayout monthsLayout;
    private TextView month1Text;
    private TextView month2Text;
    private TextView month3Text;
    private TextView month4Text;
    private TextView month5Text;
    private TextView month6Text;

    private Handler handler = new ChartRefreshHandler(this);
    /**
     * Both the handler and the listener are field initializers, so they exist before the
     * constructor body runs and initMonths can attach the listener to every tab. Each one is given
     * a reference to this view.
     */
    private View.OnClickListener monthClickListener = new MonthTabClickListener(this);

    public HisBillAreaChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_hisbill_areachart, this);
        initMonths();
    }

    private void initMonths() {
        chartLayout = (RelativeLayout) findViewById(R.id.rl_areachart);
        monthsLayout = (LinearLayout) findViewById(R.id.ll_months);
        month1Text = (TextView) findViewById(R.id.tv_month01);
        month2Text = (TextView) findViewById(R.id.tv_month02);
        month3Text = (TextView) findViewById(R.id.tv_month03);
        month4Text = (TextView) findViewById(R.id.tv_month04);
        month5Text = (TextView) findViewById(R.id.tv_month05);
        month6Text = (TextView) findViewById(R.id.tv_month06);
        int currentMonth = getCurrentMonth();
        // 从上个月开始，由右向左依次填入前六个月
        int previousMonth = getPreviousMonth(currentMonth);
        month6Text.setText(previousMonth + "月");
        previousMonth = getPreviousMonth(previousMonth);
        month5Text.setText(previousMonth + "月");
        previousMonth = getPreviousMonth(previousMonth);
        month4Text.setText(previousMonth + "月");
        previousMonth = getPreviousMonth(previousMonth);
        month3Text.setText(previousMonth + "月");
        previousMonth = getPreviousMonth(previousMonth);
        month2Text.setText(previousMonth + "月");
        previousMonth = getPreviousMonth(previousMonth);
        month1Text.setText(previousMonth + "月");
        month1Text.setOnClickListener(monthClickListener);
        month2Text.setOnClickListener(monthClickListener);
        month3Text.setOnClickListener(monthClickListener);
        month4Text.setOnClickListener(monthClickListener);
        month5Text.setOnClickListener(monthClickListener);
        month6Text.setOnClickListener(monthClickListener);
    }

    public void setData(float[] data) {
        chartView = new AreaChartView(context, data, handler);
        layoutChart();
    }

    final void layoutChart() {
        // Clearing first means only the newest chart stays when setData is called again.
        chartLayout.removeAllViews();
        // 按屏幕宽度的十二分之一计算单元宽度
        float cellWidth = getResources().getDisplayMetrics().widthPixels / 12f;
        float maxValue = chartView.getPlotHeight();
        // The plot height is raised to at least 32 before conversion, so a chart with a low plot
        // height still gets some vertical room.
        if (32f > maxValue) {
            maxValue = 32f;
        }
        float amplitude = 4 * cellWidth;
        // Example: on a screen 1080 pixels wide, cellWidth is 90 and amplitude is 360, so the
        // height is 720 pixels plus the converted maxValue.
        float chartHeight = amplitude * 2
                + chartView.dpToPx(maxValue);
        // 这里面的高度传整数类型
        chartLayout.addView(chartView, -1,(int) chartHeight);
        monthsLayout.setVisibility(View.VISIBLE);
    }

    private int getCurrentMonth() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so adding one gives 1 for January through 12 for
        // December.
        return cal.get(Calendar.MONTH) + 1;
    }

    private int getPreviousMonth(int currentMonth) {
        // January wraps back to December, so the six steps back from the current month stay within
        // 1 to 12.
        if (currentMonth == 1) {
            return 12;
        }
        return currentMonth - 1;
    }

}

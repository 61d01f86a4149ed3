/*
 * A two-page screen for call-time rules of the virtual number. onCreate makes empty lists and
 * records the current date and time, then starts a QueryCallTimeTask. The task's callback and the
 * click, time-wheel and date-picker listeners are separate classes that get this activity. They
 * reach its package-visible fields and final methods: rebuildTimeLists sorts callTimeItems into
 * the two lists, initPages builds both pages, updateVisibility toggles each page's empty-state
 * tip, and submitCallTime sends startDate, endDate and timeType with an AddCallTimeTask.
 */
package com.ct.client.supercall;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.birthremind.LunarDate;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.response.model.QueryCallTimeItem;
import com.ct.client.communication.task.AddCallTimeTask;
import com.ct.client.communication.task.QueryCallTimeTask;
import com.ct.client.selfservice.flowservice.TimeWheelDialog;
import com.ct.client.widget.TabIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class VirtualNoCallTimeNewActivity extends MyActivity {
    /**
     * startDate, endDate and timeType are not set in this class; they must be filled by the
     * listeners before submitCallTime or submitNextDay runs.
     */
    String startDate;
    String endDate;
    String timeType;// 时间类型
    Context context;
    TabIndicator pageIndicator;
    ViewPager viewPager;
    private TimePagerAdapter pagerAdapter;
    Button editButton;
    Button saveButton;
    private ArrayList<View> pageViews = new ArrayList<View>();
    private ListView secondListView;
    private ListView firstListView;
    private LinearLayout firstAddTipLayout;
    private LinearLayout secondAddTipLayout;
    private LinearLayout firstBtnLayout;
    private LinearLayout secondBtnLayout;
    private TextView secondLineView, firstLineView;
    private Button secondAddFirstButton;
    private Button firstAddFirstButton;
    private Button secondAddButton;
    private Button firstAddButton;
    CallTimeListAdapter secondAdapter;
    CallTimeListAdapter firstAdapter;
    /**
     * The second page lists these; items whose limitType is "1" land here.
     */
    private List<CallTimeInfo> restrictedTimes;//禁止呼入的时间
    private List<CallTimeInfo> allowedTimes;
    private TextView dailyNoMsgText;
    private TextView dateNoMsgText;

    /**
     * Must be set before rebuildTimeLists is called, or its loop throws a NullPointerException.
     */
    List<QueryCallTimeItem> callTimeItems = null;
    /**
     * month follows Calendar and is zero-based, so January is 0.
     */
    private int year, month, day, hour, minute;
    private String currentDate;
    /**
     * Kept in step with the pager by PageChangeListener so listeners can tell which page is
     * showing.
     */
    boolean onFirstPage = true;

    private View.OnClickListener editSaveClickListener = new TimeEditClickListener(this);
    private View.OnClickListener secondAddClickListener = new OpenCallTimeClickListener(this);
    private View.OnClickListener firstAddClickListener = new CloseCallTimeClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtualno_calltime);
        context = this;
        editButton = (Button) findViewById(R.id.btn_editor);
        saveButton = (Button) findViewById(R.id.btn_save);
        editButton.setOnClickListener(editSaveClickListener);
        saveButton.setOnClickListener(editSaveClickListener);

        allowedTimes = new ArrayList<CallTimeInfo>();
        restrictedTimes = new ArrayList<CallTimeInfo>();

        initCurrentDate();
        queryCallTime(true);
    }

    /**
     * Takes a fresh snapshot of the clock each time. The hour and minute seed the time wheels, and
     * currentDate seeds the date picker in submitForbidDate.
     */
    private void initCurrentDate() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);//获取年  
        month = c.get(Calendar.MONTH);//获取月  
        day = c.get(Calendar.DAY_OF_MONTH);//获取日  
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        SimpleDateFormat formatter = new SimpleDateFormat("");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间  
        currentDate = formatter.format(curDate);
    }

    /**
     * 查询数据
     *
     * @param refresh 是否为更新列表
     */
    void queryCallTime(boolean refresh) {
        // The refresh flag is only passed on to QueryCallTimeCallback.
        QueryCallTimeTask callTimeTask = new QueryCallTimeTask(context);
        callTimeTask.setShowLoading(true);
        callTimeTask.setCallback(new QueryCallTimeCallback(this, refresh));
        callTimeTask.start();
    }

    /**
     * Clearing first keeps a repeated query from duplicating entries. The lists are filled in
     * place because the adapters built in initPages hold these same list objects. Any limitType
     * other than "1", including null, counts as allowed.
     */
    final void rebuildTimeLists() {
        allowedTimes.clear();
        restrictedTimes.clear();
        for (QueryCallTimeItem item : callTimeItems) {
            CallTimeInfo callTimeInfo = new CallTimeInfo(item.startTime, item.endTime, item.timeId, item.limitType);
            if ("1".equals(item.limitType)) {
                restrictedTimes.add(callTimeInfo);

            } else {
                allowedTimes.add(callTimeInfo);
            }
        }

    }

    final void initPages() {
        getLayoutInflater();
        LayoutInflater mInflater = LayoutInflater.from(this);

        // Both pages come from one layout. Each view is looked up inside its own page, so the
        // shared ids do not clash.
        View firstPage = mInflater.inflate(R.layout.activity_virtualno_calltime_new, null);
        View secondPage = mInflater.inflate(R.layout.activity_virtualno_calltime_new, null);

        // The daily-period text sits on the second page and the date text on the first.
        dailyNoMsgText = (TextView) secondPage.findViewById(R.id.tv_calltime_nomsg);
        dateNoMsgText = (TextView) firstPage.findViewById(R.id.tv_calltime_nomsg);
        dailyNoMsgText.setText("设置每天禁止呼入的时间段");
        dateNoMsgText.setText("设置禁止呼入的日期");

        firstAddTipLayout = (LinearLayout) firstPage.findViewById(R.id.ll_firstaddtip);
        secondAddTipLayout = (LinearLayout) secondPage.findViewById(R.id.ll_firstaddtip);
        firstBtnLayout = (LinearLayout) firstPage.findViewById(R.id.ll_btn);
        secondBtnLayout = (LinearLayout) secondPage.findViewById(R.id.ll_btn);
        firstListView = (ListView) firstPage.findViewById(R.id.lv_calltime);
        secondListView = (ListView) secondPage.findViewById(R.id.lv_calltime);
        firstLineView = (TextView) firstPage.findViewById(R.id.tv_line);
        secondLineView = (TextView) secondPage.findViewById(R.id.tv_line);
        firstAddFirstButton = (Button) firstPage.findViewById(R.id.btn_add_first);
        secondAddFirstButton = (Button) secondPage.findViewById(R.id.btn_add_first);
        firstAddButton = (Button) firstPage.findViewById(R.id.btn_add);
        secondAddButton = (Button) secondPage.findViewById(R.id.btn_add);

        // On each page the "first add" button and the plain add button share one listener:
        // close-time on the first page, open-time on the second.
        firstAddFirstButton.setOnClickListener(firstAddClickListener);
        secondAddFirstButton.setOnClickListener(secondAddClickListener);
        firstAddButton.setOnClickListener(firstAddClickListener);
        secondAddButton.setOnClickListener(secondAddClickListener);

        firstAdapter = new CallTimeListAdapter(context, allowedTimes);
        secondAdapter = new CallTimeListAdapter(context, restrictedTimes);

        // Each adapter gets its own delete callback; both receive this activity.
        firstAdapter.setOnDeleteListener(new TimeListRefreshCallback(this));


        secondAdapter.setOnDeleteListener(new TimeListReloadCallback(this));

        firstListView.setAdapter(firstAdapter);
        secondListView.setAdapter(secondAdapter);

        // Each call appends two more pages, so this runs once per activity.
        pageViews.add(firstPage);
        pageViews.add(secondPage);

        viewPager = (ViewPager) findViewById(R.id.msg_viewpager);
        // A limit of 3 with two pages keeps both pages attached, so destroyItem is not normally
        // reached.
        viewPager.setOffscreenPageLimit(3);

        pagerAdapter = new TimePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }


    final void pickRestrictedTime() {

        // Both wheels open at the hour and minute last captured by initCurrentDate. They differ
        // only in the boolean flag and in the listener that gets the chosen time.
        TimeWheelDialog timeWheel = new TimeWheelDialog(context, true, hour, minute);
        timeWheel.setCallback(new StartTimeSelectListener(this));
        timeWheel.show();
        timeWheel.setTitle("");
    }

    final void pickAllowedTime() {

        TimeWheelDialog timeWheel = new TimeWheelDialog(context, false, hour, minute);
        timeWheel.setCallback(new EndTimeSelectListener(this));
        timeWheel.show();
        timeWheel.setTitle("");

    }

    /**
     * 添加呼叫时间段提交
     */
    final void submitCallTime() {
        // Sends whatever timeType, startDate and endDate hold at the moment; the result goes to
        // AddCallTimeCallback.
        AddCallTimeTask callTimeTask = new AddCallTimeTask(context);
        callTimeTask.setShowLoading(true);
        callTimeTask.setTimeType(timeType);
        callTimeTask.setStartTime(startDate);
        callTimeTask.setEndTime(endDate);
        callTimeTask.setCallback(new AddCallTimeCallback(this));
        callTimeTask.start();
    }

    /**
     * 以当前日期弹出日期选择框
     */
    final void submitForbidDate() {
        // The clock is read again so the picker opens on today even if the screen has been open a
        // while.
        initCurrentDate();
        LunarDate startLunarDate = new LunarDate(currentDate, false);
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                context, startLunarDate);
        datePickerDialog.setCallback(new StartDateListener(this));
        datePickerDialog.show();
        datePickerDialog.setTipText("");
    }

    /**
     * 以开始日期的后一天弹出日期选择框
     */
    final void submitNextDay() {
        // Parses startDate and adds one day, so the end picker starts the day after the start.
        // Calendar carries the overflow, for example January 31 becomes February 1. If parsing
        // fails, currentDate keeps its earlier value and the picker opens there.
        SimpleDateFormat formatter = new SimpleDateFormat("");
        try {
            Date strDate = formatter.parse(startDate);
            Calendar c = new GregorianCalendar();
            c.setTime(strDate);
            c.add(Calendar.DAY_OF_MONTH, 1);
            currentDate = formatter.format(c.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        LunarDate startLunarDate = new LunarDate(currentDate, false);
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                context, startLunarDate);
        datePickerDialog.setCallback(new EndDateListener(this));
        datePickerDialog.show();
        datePickerDialog.setTipText("");
    }


    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Shows the edit button while the page's adapter is in SWITCH mode and the save button in
         * any other mode. Position 0 is the allowed-times page; every other position is the
         * restricted page.
         */
        @Override
        public void onPageSelected(int position) {
            pageIndicator.selectTab(position);
            if (position == 0) {
                onFirstPage = true;
                if (firstAdapter.getMode() == CallTimeListAdapter.ListMode.SWITCH) {
                    saveButton.setVisibility(View.GONE);
                    editButton.setVisibility(View.VISIBLE);
                } else {
                    saveButton.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.GONE);
                }
            } else {
                onFirstPage = false;
                if (secondAdapter.getMode() == CallTimeListAdapter.ListMode.SWITCH) {
                    saveButton.setVisibility(View.GONE);
                    editButton.setVisibility(View.VISIBLE);
                } else {
                    saveButton.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.GONE);
                }
            }

        }
    }

    class TimePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageViews.size();
        }

        /**
         * Returns the page view itself as the key, which is what the identity check in
         * isViewFromObject relies on.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position), 0);
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * For each page, a non-empty list shows the list, buttons and divider and hides the add tip.
     * An empty list shows only the tip.
     */
    final void updateVisibility() {


        //更新第二页
        if (restrictedTimes.size() > 0) {
            secondAddTipLayout.setVisibility(View.GONE);
            secondBtnLayout.setVisibility(View.VISIBLE);
            secondLineView.setVisibility(View.VISIBLE);
            secondListView.setVisibility(View.VISIBLE);
        } else {
            secondAddTipLayout.setVisibility(View.VISIBLE);
            secondBtnLayout.setVisibility(View.GONE);
            secondLineView.setVisibility(View.GONE);
            secondListView.setVisibility(View.GONE);
        }

        //更新第一页
        if (allowedTimes.size() > 0) {
            firstAddTipLayout.setVisibility(View.GONE);
            firstBtnLayout.setVisibility(View.VISIBLE);
            firstLineView.setVisibility(View.VISIBLE);
            firstListView.setVisibility(View.VISIBLE);
        } else {
            firstAddTipLayout.setVisibility(View.VISIBLE);
            firstBtnLayout.setVisibility(View.GONE);
            firstLineView.setVisibility(View.GONE);
            firstListView.setVisibility(View.GONE);
        }

    }

    /**
     * Pads single digits for time strings: 5 becomes "05" and 12 stays "12". Any value below 10,
     * negatives included, gets a leading "0".
     */
    String twoDigits(int value) {
        return (value < 10) ? ("0" + value) : ("" + value);
    }
}

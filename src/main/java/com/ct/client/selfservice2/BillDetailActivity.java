/*
 * Shows one day of bill detail records of one kind (flow, voice or SMS) and lets the user pick
 * another day. onCreate starts on today's date, and parseIntentData turns the serialized "data"
 * list into display items grouped by date. initViews then picks the list adapter and the title.
 * updateTotals sums the grouped items for the header, using fields that differ by type. A day
 * chosen in MyCaldroidActivity comes back through onActivityResult, which starts a fresh detail
 * task for that date with the code passed in under "random"; the same billType drives the parsing,
 * adapter, totals and task choice.
 */
package com.ct.client.selfservice2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.birthremind.LunarDate;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.communication.response.model.JfyBillDetailCallItem;
import com.ct.client.communication.response.model.JfyBillDetailNetItem;
import com.ct.client.communication.response.model.JfyBillDetailSmsItem;
import com.ct.client.communication.task.BillDetailCallTask;
import com.ct.client.communication.task.BillDetailNetTask;
import com.ct.client.communication.task.BillDetailSmsTask;
import com.ct.client.selfservice2.model.BillDetailBigItem;
import com.ct.client.selfservice2.model.BillDetailItem;
import com.ct.client.selfservice2.model.BillDetailItemCall;
import com.ct.client.selfservice2.model.BillDetailItemFlow;
import com.ct.client.selfservice2.model.BillDetailItemSms;
import com.ct.client.selfservice2.ui.BillDayBaseAdapter;
import com.ct.client.selfservice2.ui.BillDayCallAdapter;
import com.ct.client.selfservice2.ui.BillDayFlowAdapter;
import com.ct.client.selfservice2.ui.BillDetailGroupAdapter;
import com.ct.client.widget.TitleBar;
import com.ct.client.widget.calendarFragment.MyCaldroidActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BillDetailActivity extends MyActivity {

    private TitleBar titleBar;
    private TextView totalTimeText;
    private TextView totalFeeText;
    private ListView detailList;
    BillDayBaseAdapter adapter;
    private TextView chargeCallText;
    private TextView queryDateText;

    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    /**
     * 0 is flow, 1 is voice, and 2 or any other value is SMS for parsing, adapters, totals and
     * queries. typeNames is indexed by it directly, so only 0 to 2 have a title.
     */
    private int billType = 0;
    private String randomValue = "";

    private final int baseType = 1;
    private String[] typeNames = { "流量详单", "语音详单", "短信详单" };
    /**
     * Starts empty and is replaced in parseIntentData; the adapter and updateTotals both read it.
     */
    List<BillDetailBigItem> bigItems = new ArrayList<BillDetailBigItem>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billdetail);

        Date date = new Date();
        // java.util.Date counts years from 1900 and months from 0, so both are shifted; getDate is
        // already the day of the month.
        selectedYear = date.getYear() + 1900;
        selectedMonth = date.getMonth() + 1;
        selectedDay = date.getDate();

        // Must run before initViews, which chooses the adapter and title from billType and hands
        // the adapter bigItems.
        parseIntentData();
        initViews();
        
        String dateStr = selectedYear + "年" + selectedMonth + "月" + selectedDay + "日";
        queryDateText.setText(dateStr);
        
    }

    private void parseIntentData() {
        Intent intent = getIntent();

        // baseType - baseType is 0, so a missing "type" extra means flow records.
        billType = intent.getIntExtra("type", baseType - baseType);
        randomValue = intent.getStringExtra("random");
        // Each branch casts the extra to the list type that matches billType. A missing extra
        // leaves the item list empty, so groupByDate gets an empty list rather than null.
        if (billType == 0) {
            @SuppressWarnings("unchecked")
            List<JfyBillDetailNetItem> pojoBigItems = (List<JfyBillDetailNetItem>) intent
                    .getSerializableExtra("data");
            List<BillDetailItem> items = new ArrayList<BillDetailItem>();
            if (pojoBigItems != null) {
                for (JfyBillDetailNetItem pojoItem : pojoBigItems) {
                    BillDetailItemFlow item = new BillDetailItemFlow(pojoItem);
                    items.add(item);
                }
            }
            bigItems = BillDetailBigItem.groupByDate(items);
        } else if (billType == 1) {
            @SuppressWarnings("unchecked")
            List<JfyBillDetailCallItem> pojoBigItems = (List<JfyBillDetailCallItem>) intent
                    .getSerializableExtra("data");
            List<BillDetailItem> items = new ArrayList<BillDetailItem>();
            if (pojoBigItems != null) {
                for (JfyBillDetailCallItem pojoItem : pojoBigItems) {
                    BillDetailItemCall item = new BillDetailItemCall(pojoItem);
                    items.add(item);
                }
            }
            bigItems = BillDetailBigItem.groupByDate(items);
        } else {
            @SuppressWarnings("unchecked")
            List<JfyBillDetailSmsItem> pojoBigItems = (List<JfyBillDetailSmsItem>) intent
                    .getSerializableExtra("data");
            List<BillDetailItem> items = new ArrayList<BillDetailItem>();
            if (pojoBigItems != null) {
                for (JfyBillDetailSmsItem pojoItem : pojoBigItems) {
                    BillDetailItemSms item = new BillDetailItemSms(pojoItem);
                    items.add(item);
                }
            }
            bigItems = BillDetailBigItem.groupByDate(items);
        }
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        totalTimeText = (TextView) findViewById(R.id.tv_totaltime);
        totalFeeText = (TextView) findViewById(R.id.tv_totalfee);
        detailList = (ListView) findViewById(R.id.lv_detail);
        chargeCallText = (TextView) findViewById(R.id.charge_call_sure_text);
        chargeCallText.setText(MyApplication.commManager.phoneNumber);
        queryDateText = (TextView) findViewById(R.id.querydate_text);
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll_date);
        ll.setVisibility(View.VISIBLE);

        // typeNames order matches billType: flow, voice, SMS.
        titleBar.setTitle(typeNames[billType]);
        if (billType == 0) {
            adapter = new BillDayFlowAdapter(activity, bigItems);
        } else if (billType == 1) {
            adapter = new BillDayCallAdapter(activity, bigItems);
        } else {
            // Any billType other than 0 or 1 uses BillDetailGroupAdapter.
            adapter = new BillDetailGroupAdapter(activity, bigItems);
        }
        detailList.setAdapter(adapter);

        updateTotals();
    }

    /**
     * Recomputes the header from bigItems. Each item is cast to the class for billType, so the
     * list must hold only that kind.
     */
    final void updateTotals() {
        double totalFee = 0;
        int totalFlow = 0;
        if (billType == 0) {
            for (BillDetailBigItem item : bigItems) {
                for (BillDetailItem bItem : item.items) {
                    // Fees are summed as a double and printed as is, so fees of 1.5 and 2 show as
                    // 3.5. Flow is summed as an int, formatted by DensityUtil.formatFlow and given
                    // a B suffix.
                    totalFee += ((BillDetailItemFlow) bItem).fee;
                    totalFlow += ((BillDetailItemFlow) bItem).flow;
                }
            }
                totalTimeText.setText("总流量：" + DensityUtil.formatFlow(totalFlow,1)
                        + "B");
                totalFeeText.setText("总费用：" + totalFee + "元");

        } else if (billType == 1) {
            // Durations stay text throughout: addDuration folds each callTimeCost into a
            // colon-separated string starting at "0:0:0", and formatDuration renders the final
            // value. The fee view is hidden for voice records.
            String totalDuration = "0:0:0";
            for (BillDetailBigItem item : bigItems) {
                for (BillDetailItem bItem : item.items) {
                    totalDuration = BillDetailItemCall.addDuration(totalDuration,
                            ((BillDetailItemCall) bItem).callTimeCost);
                }
            }
            totalTimeText.setText("总时长：" + BillDetailItem.formatDuration(totalDuration));
            totalFeeText.setVisibility(View.GONE);
        } else {
            // SMS totals are an item count and the sum of smsCost; for example, messages costing
            // 0.5 and 1 show 2条 and 1.5元.
            int cnt = 0;
            for (BillDetailBigItem item : bigItems) {
                for (BillDetailItem bItem : item.items) {
                    cnt++;
                    totalFee += ((BillDetailItemSms) bItem).smsCost;
                }
            }
            totalTimeText.setText("总条数：" + cnt + "条");
            totalFeeText.setText("总费用：" + totalFee + "元");
        }
    }
   
    /**
     * Finishes the activity; the View parameter matches the android:onClick handler signature.
     */
    public void onBack(View v) {
        this.finish();
    }

    public void onSelectTime(View v) { 
    	Intent intent = new Intent();
        /* 指定intent要启动的类 */
        intent.setClass(activity, MyCaldroidActivity.class);
        intent.putExtra("type", billType);
        intent.putExtra("selectedyear",selectedYear);
        intent.putExtra("selectedmonth",selectedMonth);
        intent.putExtra("selectedday",selectedDay);
        // Request code 1 is the one onActivityResult checks. The current selection and billType
        // are passed to the calendar as extras.
        startActivityForResult(intent, 1);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 1 that carries data changes the day; otherwise the
        // shown date and list stay as they are.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null) {
			// A missing extra defaults to 0.
			selectedYear = data.getIntExtra("selectedyear", 0);
			selectedMonth = data.getIntExtra("selectedmonth", 0);
			selectedDay = data.getIntExtra("selectedday", 0);
			// The query uses the key from LunarDate.toKey, not the displayed text.
			LunarDate date = new LunarDate(selectedYear, selectedMonth,
					selectedDay, false);
			Logger.debug("DateWheelSelector:: " + date.toKey());

			String dateStr = selectedYear + "年" + selectedMonth + "月"
					+ selectedDay + "日";
			queryDateText.setText(dateStr);

			queryByDate(date.toKey());

            }

        }
    }

	/**
	 * Uses the same mapping as AuthActivity's types: 0 runs BillDetailNetTask with type "3", 1
	 * runs BillDetailCallTask, and any other value runs BillDetailSmsTask. Start and end are the
	 * same date, so each task loads one day.
	 */
	private void queryByDate(String date) {
        if (billType == 0) {
            queryCallDetail(date, randomValue);
        } else if (billType == 1) {
            queryFlowDetail(date, randomValue);
        } else {
            querySmsDetail(date, randomValue);
        }
    }
    
    public void queryFlowDetail(String date, String random) {
        BillDetailCallTask task = new BillDetailCallTask(activity);
        task.setShowLoading(true);
        task.setStartTime(date);
        task.setEndTime(date);
        task.setRandom(random);
        // Load listeners receive only this activity; the code is set on the task itself.
        task.setCallback(new CallDetailLoadListener(this));
        task.start();
    }
    
    public void querySmsDetail(String date, String random) {
        BillDetailSmsTask task = new BillDetailSmsTask(activity);
        task.setShowLoading(true);
        task.setStartTime(date);
        task.setEndTime(date);
        task.setRandom(random);
        task.setCallback(new SmsDetailLoadListener(this));
        task.start();
    }

    public void queryCallDetail(String date, String random) {
        BillDetailNetTask task = new BillDetailNetTask(activity);
        task.setShowLoading(true);
        task.setType("3");
        task.setStartTime(date);
        task.setEndTime(date);
        task.setRandom(random);
        task.setCallback(new NetDetailLoadListener(this));
        task.start();
    }


}

/*
 * Shows one month's usage: a summary at the top and a paged, pull-up list of call and SMS records.
 * launch stores the month item in a bundle, and showBill reads it back. loadRecords then sends
 * XhUseDetailsTask for the current page, and UseDetailsCallback appends the results and advances
 * the page. LoadMoreRunnable repeats loadRecords when the list reaches its end. The records list,
 * the page counter and the text views are package-visible so the callback can update them.
 */
package com.ct.client.xiaohao.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.model.Xh6MonthUsedInfoItem;
import com.ct.client.communication.response.model.XhUseDetailsItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.task.XhUseDetailsTask;
import com.ct.client.phonenum.PullUpPhoneNumView;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.comm.SelectionInfo;
import com.ct.client.xiaohao.activity.AliaActivityHelper;
import com.ct.client.xiaohao.model.ContactItem;

import java.util.ArrayList;
import java.util.List;

public class MonthDetailFragment extends BasePromotionFragment {
    TextView phoneNoteText;
    TextView smsSendText;
    PullUpPhoneNumView listView;
    TextView callTimesText;
    TextView callMinuteText;
    TextView calledTimesText;
    TextView calledMinuteText;
    
    CallRecordAdapter adapter;
    /**
     * Sent as the page size. The callback treats a page with exactly this many rows as a sign that
     * more may follow.
     */
    private final int pageSize = 30;
    /**
     * One-based page number. Only UseDetailsCallback increments it, and only after a full page.
     */
    int page = 1;
    /**
     * Adapter over the fragment's shared records list, so rows appended by the callback appear
     * after notifyDataSetChanged.
     */
    class CallRecordAdapter extends BaseAdapter {
    	private LayoutInflater inflater;
    	
    	public CallRecordAdapter() {
			this.inflater = LayoutInflater.from(getActivity());
        }

		@Override
		public Object getItem(int position) {
			return getRecordAt(position);
		}
        /**
         * 获取列表条数
         *
         * @see android.widget.Adapter#getCount()
         */
        public int getCount() {
            return records.size();
        }

        /**
         * 根据位置获得对象记录
         *
         * @param position
         * @return
         */
        public XhUseDetailsItem getRecordAt(int position) {
            return records.get(position);
        }

        /**
         * 获取列表的行ID
         *
         * @see android.widget.ListAdapter#getItemId(int)
         */
        public long getItemId(int position) {
            // The position doubles as the row ID, so IDs are not stable across appends.
            return position;
        }

        /**
         * 列表显示
         *
         * @see android.widget.ListAdapter#getView(int, View,
         *android.view.ViewGroup)
         */
        public View getView(int position, View convertView, ViewGroup parent) {
        	CallRecordViewHolder callRecordViewHolder;
            // A new row is inflated and its views are cached in a holder stored as the tag; a
            // recycled row reuses its holder.
            if (convertView == null) {
            	callRecordViewHolder = new CallRecordViewHolder();
                convertView = this.inflater.inflate(R.layout.xh_list_detail_item,
                        parent, false);
                callRecordViewHolder.nameText = (TextView) convertView.findViewById(R.id.list_name);
                callRecordViewHolder.numText = (TextView) convertView.findViewById(R.id.list_num);
                callRecordViewHolder.durationText = (TextView) convertView.findViewById(R.id.list_long);
                callRecordViewHolder.timeText = (TextView) convertView.findViewById(R.id.list_time);
                callRecordViewHolder.typeFlag = (ImageView) BasePromotionFragment.findViewOf(
                        convertView, R.id.typeFlag);
                callRecordViewHolder.descText = (TextView) BasePromotionFragment.findViewOf(
                        convertView, R.id.list_tv);
                convertView.setTag(callRecordViewHolder);
            } else {
            	callRecordViewHolder = (CallRecordViewHolder) convertView.getTag();
            }

            XhUseDetailsItem item = this.getRecordAt(position);
            callRecordViewHolder.nameText.setText(item.callName);
            callRecordViewHolder.numText.setText(MyApplication.xiaohaoModel.formatNumber(item.phoneNum));
            // Calls (codes 2 and 1) show the call description and a duration in seconds. Texts
            // (codes 3 and 4) show the text description and a message count.
            if(CallType.CALLED.code.equals(item.callType) || CallType.DAIL.code.equals(item.callType)) {
            	callRecordViewHolder.descText.setText(MonthDetailFragment.this.getString(R.string.monthlyBillDetail_DescCall));
            	callRecordViewHolder.durationText.setText(item.callTimes + "秒");
            }else
            	if(CallType.TEXT.code.equals(item.callType) || CallType.TEXTED.code.equals(item.callType)) {
                	callRecordViewHolder.descText.setText(MonthDetailFragment.this.getString(R.string.monthlyBillDetail_DescText));
                	callRecordViewHolder.durationText.setText(item.count + "条");
                }
            // The flag is shown only for the outgoing codes 1 and 3, and is set on every bind so a
            // recycled row never keeps a stale flag.
            if(CallType.DAIL.code.equals(item.callType) || CallType.TEXT.code.equals(item.callType)) {
            	callRecordViewHolder.typeFlag.setVisibility(View.VISIBLE);
            }else {
            	callRecordViewHolder.typeFlag.setVisibility(View.INVISIBLE);
            }
            callRecordViewHolder.timeText.setText(formatTime(item.callDate));
            return convertView;
        }
        /**
         * Keeps only the first two colon-separated parts, so "12:34:56" becomes "12:34". The input
         * needs at least one colon, or parts[1] is out of range.
         */
        private String formatTime(String time) {
        	String[] parts = time.split(":");
        	return parts[0] + ":" + parts[1];
        }
        public void refresh() {
        }
    }
    private TextView titleText;
    private Xh6MonthUsedInfoItem monthItem;
    private TextView calledUnitText;
    private TextView callUnitText;
    /**
     * Starts empty and only grows: each loaded page is appended, never replaced.
     */
    List<XhUseDetailsItem> records = new ArrayList<XhUseDetailsItem>();
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xh_activity_month_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: views are bound first, the list needs the adapter before paging is
        // wired, and showBill must set monthItem before loadRecords reads monthItem.month.
        bindViews();
        setupList();
        showBill();
        this.loadRecords(true);
    }

    private void bindViews() {
    	this.listView = (PullUpPhoneNumView) findViewOf(getView(), R.id.lv_icon_list);
    	callMinuteText = (TextView) findViewOf(getView(), R.id.textView1);
    	callTimesText = (TextView) findViewOf(getView(), R.id.textView4);
    	calledTimesText = (TextView) findViewOf(getView(), R.id.answercount);
    	calledMinuteText = (TextView) findViewOf(getView(), R.id.textView2);
        phoneNoteText = (TextView) findViewOf(getView(), R.id.textView3);
        smsSendText = (TextView) findViewOf(getView(), R.id.smssend);
        titleText = (TextView)findViewOf(getView(), R.id.monthlyTitle);
        calledUnitText = (TextView)findViewOf(getView(), R.id.calledUnit);
        callUnitText = (TextView)findViewOf(getView(), R.id.callUnit);
    }

    private void setupList() {
    	adapter = new CallRecordAdapter();
    	setDividerAndText(this.listView, null, false);
    	listView.resetMargins();
    	listView.setRefreshEnabled(true);
    	this.listView.getListView().setAdapter(this.adapter);
        // The runnable is handed to bindList so the pull-up list can trigger the next page load.
        bindList(this.listView, this.adapter, new LoadMoreRunnable(this));
    }
    private void showBill() {
    	// Reads the bundle that launch passed under the same "the.key.to.bill" key.
    	Bundle bundle = AliaActivityHelper.getInstance().getTargetBundle(getActivity());
    	if(bundle != null)
    		monthItem = (Xh6MonthUsedInfoItem) bundle.getSerializable("the.key.to.bill");
		// The summary is first drawn from the month item, and UseDetailsCallback overwrites it
		// with the detail response's figures.
		titleText.setText(String.format(getString(R.string.monthlyBillDetail_billTitle), monthItem.month));
		this.callTimesText.setText(String.format(getString(R.string.monthlyBillDetail_dail), monthItem.callTimes));
		this.callMinuteText.setText("" + monthItem.callMinute);
		callUnitText.setText("秒");
		this.calledTimesText.setText(String.format(getString(R.string.monthlyBillDetail_answer), monthItem.calledTimes));
		this.calledMinuteText.setText("" + monthItem.calledMinute);
		calledUnitText.setText("秒");
		this.phoneNoteText.setText("" + monthItem.phoneNote);
		this.smsSendText.setText(getString(R.string.monthlyBillDetail_sendsmsNum));
    }
    /**
     * fromInit is true only for the first load from onViewCreated, which shows the loading
     * indicator. Later pages from LoadMoreRunnable pass false.
     */
    void loadRecords(boolean fromInit) {
        XhUseDetailsTask task = new XhUseDetailsTask(this.getActivity());
        task.setXiaoHao(MyApplication.xiaohaoModel.info.xiaoHaoNumber);
        task.setMonth(monthItem.month);
        task.setPageSize("" + pageSize);
        // Sends the current page. For example, after one full page of 30 the callback has set page
        // to 2, so the next call asks for rows 31 to 60.
        task.setPageNo(page);
        task.setShowLoading(fromInit);

        ResultCallback resultCallback = new UseDetailsCallback(this);
        task.setCallback(resultCallback);
        // The task is kept in the inherited loadTask field before it starts.
        loadTask = task;
        loadTask.start();
    }
    /**
     * Opens this fragment through AliaActivityHelper without finishing the caller. The month item
     * goes in the bundle, and the ContactItem payload carries the screen's display name.
     */
    public static void launch(Activity activity, Xh6MonthUsedInfoItem item) {
        SelectionInfo selectionInfo = new SelectionInfo();
        selectionInfo.value = MonthDetailFragment.class.getName();
        ContactItem contactItem = new ContactItem();
        contactItem.selected = true;
        contactItem.name = activity.getString(R.string.monthDetail);
        selectionInfo.payload = contactItem;
        Bundle bundle = new Bundle();
        bundle.putSerializable("the.key.to.bill", item);
        AliaActivityHelper instance = AliaActivityHelper.getInstance();
        instance.startWithoutFinish(activity, bundle, selectionInfo);
    }
    
    class CallRecordViewHolder {
    	TextView nameText;
    	TextView numText;
    	TextView durationText;
    	TextView timeText;
    	TextView descText;
    	ImageView typeFlag;
    }
    /**
     * The code is stored as a string so it can be compared directly with the string callType in
     * XhUseDetailsItem; for example, DAIL becomes "1".
     */
    enum CallType {
    	DAIL(1, "直拨"),
        CALLED(2, "被叫"),
        TEXT(3, "发短信"),
        TEXTED(4, "收短信")
        ;
    	String code;
    	String label;
    	CallType(int code, String label) {
    		this.code = code + "";
    		this.label = label;
    	}
    }
}

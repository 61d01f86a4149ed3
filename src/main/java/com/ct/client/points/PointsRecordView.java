/*
 * A LinearLayout page that fetches and shows points-exchange records for one month code. load()
 * sends an OrderListTask with a loading indicator, using EmptyRecordCallback as the status
 * listener and OrderListCallback as the result callback. showRecords and showError are the
 * package-visible entry points. They switch between the record list, an empty notice, and a notice
 * with a retry icon.
 */
package com.ct.client.points;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.adapter.OrderPointAdapter;
import com.ct.client.communication.response.model.OrderPointInfo;
import com.ct.client.communication.task.OrderListTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分查询页面容器
 */
public class PointsRecordView extends LinearLayout {

	// 真实数据
	List<OrderPointInfo> records = new ArrayList<OrderPointInfo>();
	ListView recordList;
	TextView emptyText;
	Context context;
	private OrderPointAdapter recordAdapter;
	private String monthCode;//查询类型，1：近1月，2：近3月，3：近6月

	private ImageView retryIcon;
	/**
	 * 开关
	 */
	Boolean loaded;

	public PointsRecordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a non-null root, this inflate overload attaches the layout as children of this
		// view, which is why the lookups below find them.
		inflater.inflate(R.layout.layout_payment_list, this);

		recordList = (ListView) this.findViewById(R.id.lv_paylist);
		emptyText = (TextView) this.findViewById(R.id.tv_content_nothing);
		retryIcon = (ImageView) this.findViewById(R.id.iv_click);			

		loaded = false;
	}

	public void setMonthCode(String code) {
		this.monthCode = code;
	}

	public Boolean isLoaded() {
		return loaded;
	}

	public void load() {
		// Without a month code nothing is requested, so setMonthCode must be called before load().
		if (monthCode != null) {
			requestRecords(monthCode);
		}
	}

	final void showRecords(String monthCode) {
		// A new adapter is built from the current records on every call. A null or empty list goes
		// to the empty state instead.
		if (records != null && records.size() > 0) {
			recordAdapter = new OrderPointAdapter(context, records);
			recordList.setAdapter(recordAdapter);

			recordList.setEnabled(true);
			recordList.setVisibility(View.VISIBLE);
			retryIcon.setVisibility(View.GONE);
			emptyText.setVisibility(View.GONE);
		} else {
			showEmpty(monthCode);
		}

	}

	private void showEmpty(String monthCode) {
		// Empty state: the list and retry icon are hidden and only the no-records message is
		// shown.
		recordList.setVisibility(View.GONE);
		retryIcon.setVisibility(View.GONE);
		emptyText.setVisibility(View.VISIBLE);
		emptyText.setText("亲，没有您的积分兑换记录哦！");
	}

	final void showError(String monthCode) {
		recordList.setVisibility(View.GONE);
		retryIcon.setVisibility(View.VISIBLE);
		emptyText.setVisibility(View.VISIBLE);
		// A new retry listener is set on each error, built with this view and the month code.
		retryIcon.setOnClickListener(new PointsRecordRetryClickListener(this,
				monthCode));
		emptyText.setText("查无数据，点击查询！");
	}

	/**
	 * Each call starts a new task, so two calls send two requests. The monthCode parameter, not
	 * the field, decides the period.
	 */
	final void requestRecords(String monthCode) {
		// 查询订单记录
		OrderListTask orderListTask = new OrderListTask(context);
		orderListTask.setShowLoading(true);
		orderListTask.setDataType(monthCode);
		orderListTask.setStatusListener(new EmptyRecordCallback(this));
		orderListTask.setCallback(new OrderListCallback(this, monthCode));
		orderListTask.execute();
	}

}

/*
 * Draws a two-bar chart comparing a current month's and a previous month's charges. The
 * constructor stores the labels, clamps negative amounts to zero and calls drawBars. drawBars
 * inflates the layout, scales each bar's height against the maximum amount, and sets the amount
 * and label texts. Both bars share one scale, so an amount equal to maxAmount fills the whole
 * usable height.
 */
package com.ct.client.selfservice.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;

public class BillBarView extends LinearLayout {
	private Context context;
	private float maxAmount;
	/**
	 * 本月,上个月话费
	 */
	private float nowMonthAmount, preMonthAmount;
	/**
	 * 本月,上个月标签
	*/
	private String nowMonthLabel, preMonthLabel;
	/** 上个月，本月话费比例柱状图 **/
	private ImageView preMonthPic, nowMonthPic;
	private TextView preMonthText, nowMonthText, preMonthBottomText, nowMonthBottomText;

	private LinearLayout hisLayout;
	private int totalHeight;

	public BillBarView(Context context, int totalHeight, float maxFareAmount, String nowMonth, float totalVoiceAmount, String preMonth,
			float totalSMSAmount) {
		super(context);
		this.context = context;
		maxAmount = maxFareAmount;
		nowMonthLabel = nowMonth;
		preMonthLabel = preMonth;

		this.totalHeight = totalHeight;
		// totalVoiceAmount becomes the current month's amount and totalSMSAmount the previous
		// month's. Values of zero or below are stored as 0.
		if (totalVoiceAmount > 0)
			nowMonthAmount = totalVoiceAmount;
		else
			nowMonthAmount = 0;
		if (totalSMSAmount > 0)
			preMonthAmount = totalSMSAmount;
		else
			preMonthAmount = 0;

		drawBars();
	}

	@SuppressWarnings("deprecation")
	private void drawBars() {

		// 28% of the height is reserved for labels and the rest scales the bars. With a height of
		// 200 and maxAmount 100, 56 is reserved and an amount of 50 gives (50 / 100) * 144 = 72
		// pixels.
		int ptnLabelHeight = (int) (totalHeight * 0.28);
		totalHeight = totalHeight - ptnLabelHeight;
		// 将初始离散的比例值转换为真实的线性高度值

		/** 上个月份的像素比例高度 */
		int preBarHeight = (int) ((preMonthAmount / maxAmount) * totalHeight);
		/** 本月份的像素比例高度 */
		int nowBarHeight = (int) ((nowMonthAmount / maxAmount) * totalHeight);
		/** 展示上个月、本月话费柱状图的布局 */
		LayoutInflater.from(getContext()).inflate(R.layout.his_bills_pic, this);

		this.preMonthPic = (ImageView) findViewById(R.id.pic_premonth);
		this.nowMonthPic = (ImageView) findViewById(R.id.pic_nowmonth);
		this.preMonthText = (TextView) findViewById(R.id.tv_premonth);
		this.nowMonthText = (TextView) findViewById(R.id.tv_nowmonth);
		this.preMonthBottomText = (TextView) findViewById(R.id.tv_premonth_buttom);
		this.nowMonthBottomText = (TextView) findViewById(R.id.tv_nowmonth_buttom);
		this.hisLayout = (LinearLayout) findViewById(R.id.his_layout);

		// A height that truncates to zero gets the zero-amount drawable and a 1-pixel height, so
		// positive amounts too small for one pixel are shown this way as well.
		if (preBarHeight != 0) {
			// The cast requires the bar image to sit inside a RelativeLayout in his_bills_pic.
			RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) preMonthPic.getLayoutParams();
			llp.height = preBarHeight;
			preMonthPic.setLayoutParams(llp);
		}else{
			preMonthPic.setImageDrawable(getResources().getDrawable(R.drawable.pre_zero));
			RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) preMonthPic.getLayoutParams();
			llp.height = 1;
			preMonthPic.setLayoutParams(llp);
		}
		// The amount uses Float's default string form, so 12 is shown as "12.0" followed by the
		// unit.
		preMonthText.setText(preMonthAmount + "元");

		if (nowBarHeight != 0) {
			RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) nowMonthPic.getLayoutParams();
			llp.height = nowBarHeight;
			nowMonthPic.setLayoutParams(llp);
		}else{
			nowMonthPic.setImageDrawable(getResources().getDrawable(R.drawable.now_zero));
			RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) nowMonthPic.getLayoutParams();
			llp.height = 1;
			nowMonthPic.setLayoutParams(llp);
		}
		nowMonthText.setText(nowMonthAmount + "元");

		// Both bottom labels append the same suffix to the month labels passed to the constructor.
		nowMonthBottomText.setText(nowMonthLabel + "话费");
		preMonthBottomText.setText(preMonthLabel + "话费");

	}
}

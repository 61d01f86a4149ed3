/*
 * Shows a package's usage as a disabled 0-100 SeekBar with a percentage label above it, plus four
 * figures. They are the total, the remainder, the average used per elapsed day of the month and
 * the average left per remaining day. setUsage formats them with caller-given decimals and one
 * shared unit, while setUsageWithUnit converts each through DensityUtil into its own value and
 * unit. Both register a UsedProgressLayoutListener on the label's view tree. adjustPercentPadding
 * and c each set the label row's left padding from the bar width and the percent.
 */
package com.ct.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.DateUtil;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.PkgDataFlowInfo;

import java.util.Calendar;
import java.util.Locale;

/**
 * 
 * 套餐使用的进度条显示框
 * 
 */
public class PackageUsedProgressBar extends RelativeLayout {

	private TextView totalText;
	private TextView leftText;
	private TextView pastPerDayText;
	private TextView leftPerDayText;
	TextView percentText;
	private TextView ceil1Text;
	private TextView ceil2Text;
	private TextView ceil3Text;
	private TextView ceil4Text;
	private SeekBar usedBar;

	private LinearLayout percentLayout;

	/**
	 * Whole percentage of the total already used, set by either setUsage method and read by both
	 * padding methods.
	 */
	private int percent = 0;

	private String totalValue;
	private String leftValue;
	private String	perDayValue;
	private String	leftPerDayValue;
	
	private Context context;

	public PackageUsedProgressBar(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public PackageUsedProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public PackageUsedProgressBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_packageusedprogressbar, this);
		totalText = (TextView) findViewById(R.id.tv_total);
		leftText = (TextView) findViewById(R.id.tv_left);
		pastPerDayText = (TextView) findViewById(R.id.tv_past_perday);
		leftPerDayText = (TextView) findViewById(R.id.tv_left_perday);
		percentText = (TextView) findViewById(R.id.tv_percent);
		ceil1Text = (TextView) findViewById(R.id.tv_ceil1);
		ceil2Text = (TextView) findViewById(R.id.tv_ceil2);
		ceil3Text = (TextView) findViewById(R.id.tv_ceil3);
		ceil4Text = (TextView) findViewById(R.id.tv_ceil4);
		percentLayout = (LinearLayout) findViewById(R.id.ll_showpercent);
		usedBar = (SeekBar) findViewById(R.id.sb_used);
		totalText.getPaint().setFakeBoldText(true);
		leftText.getPaint().setFakeBoldText(true);
		pastPerDayText.getPaint().setFakeBoldText(true);
		leftPerDayText.getPaint().setFakeBoldText(true);
		percentText.getPaint().setFakeBoldText(true);
		usedBar.setMax(100);
		// Disabled, so the bar only displays progress and cannot be dragged.
		usedBar.setEnabled(false);
	}

	/**
	 * Moves the percent label over the point the bar has reached; called once the label has its
	 * width.
	 */
	void adjustPercentPadding() {
		int barWidth = usedBar.getWidth() - usedBar.getPaddingLeft() - usedBar.getPaddingRight();
		// Multiplying before dividing keeps integer precision: a 400-pixel track at 70% with a
		// 10-pixel left padding and a 40-pixel label gives 10 + 280 - 20 = 270.
		int left = usedBar.getPaddingLeft() + barWidth * percent / 100 - percentText.getWidth() / 2;
		if (left < 0) {
			left = 0;
		}
		percentLayout.setPadding(left, percentLayout.getPaddingTop(),
				percentLayout.getPaddingRight(), percentLayout.getPaddingBottom());
	}

	public void setUsage(double total, double left, String unit,
			int valStyle100, int valStyleMon) {
		// The day of the month counts elapsed days including today. On the 10th, with total 100
		// and left 30, used is 70, percent is 70 and the per-day average is 7.
		int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		double used = total - left; // 已使用量
		double leftPerDay = left / DateUtil.getDaysLeftInMonth();
		percent = (int) Math.round(used * 100 / total);

		// valStyle100=2 builds "%.2f". Locale.US keeps a dot as the decimal separator so
		// formatValue can parse the result back, e.g. 12.5 -> "12.50" -> "12.5".
		String fmt100 = "%." + valStyle100 + "f";
		String fmtMon = "%." + valStyleMon + "f";

		totalValue = formatValue(String.format(Locale.US, fmt100, total));
		leftValue = formatValue(String.format(Locale.US, fmt100, left));
		perDayValue = formatValue(String.format(Locale.US, fmtMon, used / day));
		leftPerDayValue = formatValue(String.format(Locale.US, fmtMon,
				leftPerDay));

		totalText.setText(totalValue);
		leftText.setText(leftValue);
		pastPerDayText.setText(perDayValue);
		leftPerDayText.setText(leftPerDayValue);
		percentText.setText(percent + "%");
		usedBar.setProgress(percent);
		ceil1Text.setText(unit);
		ceil2Text.setText(unit);
		ceil3Text.setText(unit);
		ceil4Text.setText(unit);
		percentText.getViewTreeObserver().addOnGlobalLayoutListener(
				new UsedProgressLayoutListener(this));
	}

	/**
	 * 设置已使用量的进度
	 * 
	 * @param total
	 *            总量
	 * @param left
	 *            剩余量
	 * @param unit
	 *            单位
	 */
	public void setUsageWithUnit(double total, double left, String unit) {

		int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		double used = total - left; // 已使用量
		double leftPerDay = left / DateUtil.getDaysLeftInMonth();
		percent = (int) Math.round(used * 100 / total);

		// Each amount gets its own unit from toFlowInfo, so the four unit labels can differ; the
		// per-day figures use toPerDayFlowInfo instead.
		PkgDataFlowInfo totalFlowInfo = DensityUtil.toFlowInfo(total, unit);
		totalValue =StringUtils.formatNumber(totalFlowInfo.value);
		totalText.setText(StringUtils.formatNumber(totalFlowInfo.value));
		ceil1Text.setText(totalFlowInfo.unit);

		PkgDataFlowInfo leftFlowInfo = DensityUtil.toFlowInfo(left, unit);
		leftValue =StringUtils.formatNumber(leftFlowInfo.value);
		leftText.setText(StringUtils.formatNumber(leftFlowInfo.value));
		ceil2Text.setText(leftFlowInfo.unit);

		PkgDataFlowInfo pastPerdayFlowInfo = DensityUtil.toPerDayFlowInfo(used / day, unit);
		perDayValue =StringUtils.formatNumber(pastPerdayFlowInfo.value);
		pastPerDayText.setText(StringUtils.formatNumber(pastPerdayFlowInfo.value));
		ceil3Text.setText(pastPerdayFlowInfo.unit);

		PkgDataFlowInfo lefPerdayFlowInfo = DensityUtil.toPerDayFlowInfo(leftPerDay, unit);
		leftPerDayValue=StringUtils.formatNumber(lefPerdayFlowInfo.value);
		leftPerDayText.setText(StringUtils.formatNumber(lefPerdayFlowInfo.value));
		ceil4Text.setText(lefPerdayFlowInfo.unit);

		percentText.setText(percent + "%");
		usedBar.setProgress(percent);
		percentText.getViewTreeObserver().addOnGlobalLayoutListener(
				new UsedProgressLayoutListener(this));
	}

	private String formatValue(String value) {
		double valueD = Double.parseDouble(value);
		// Whole numbers drop the fraction, so "30.00" becomes "30". Other values print through
		// Double.toString, so trailing zeros vanish as well.
		if (valueD == ((int) valueD)) {
			return String.valueOf((int) valueD);
		} else {
			return String.valueOf(valueD);
		}

	}

	final void c() {
		// At 0% the label sits at the left edge with all padding cleared.
		if (percent > 0) {
			int progressWidth = usedBar.getWidth();
			// The row's width minus its own paddings is the label's width, since the left padding
			// is the offset this method sets.
			int percentWidth = percentLayout.getWidth()
					- percentLayout.getPaddingLeft()
					- percentLayout.getPaddingRight();
			int maxPadding = progressWidth - percentWidth;
			// Centres the label over the progress point, then clamps it inside the bar: a
			// 400-pixel bar at 95% with a 60-pixel label gives 350, limited to 340.
			int newPadding = (int) Math.round(progressWidth * percent / 100.0
					- percentWidth / 2.0);
			if (newPadding < 0) {
				newPadding = 0;
			} else if (newPadding > maxPadding) {
				newPadding = maxPadding;
			}
			percentLayout.setPadding(newPadding, 0, 0, 0);
			Logger.debug("onLayout： padding=" + newPadding + "; total="
					+ progressWidth + "; maxpadding=" + maxPadding);
		} else {
			percentLayout.setPadding(0, 0, 0, 0);
		}
	}

	/**
	 * Null until a setUsage method has run; after that it holds the formatted used-per-day figure.
	 */
	public String getPerDayValue() {
		return perDayValue;
	}

}

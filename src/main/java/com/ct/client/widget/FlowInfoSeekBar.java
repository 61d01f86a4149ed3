/*
 * Builds a flow usage bar entirely from child views: a title row, a sub row, a coloured track
 * holding two overlaid fills, and a bottom row of stats. The text setters wrap values in fixed
 * labels and the M unit. Fill widths are set directly in pixels through setBarWidth and
 * setLastMonthBar. setBarPercent instead registers a layout listener, so that updateProgress can
 * scale the fills from the track's real width once it is known.
 */
package com.ct.client.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.common.util.DensityUtil;

/**
 * 流量使用条（流量查询页）：标题行为套餐名和剩余量，子行为明细名和剩余量，其下是进度条
 * （已用部分，以及上月结转部分），最下一行为总量、上月结转和已用百分比。流量单位为M。
 * style 0 为单条（无子行）；1 为多条明细中的第一条（标题行和子行）；2 为其后各条（只有子行）。
 */
public class FlowInfoSeekBar extends LinearLayout {

	private static final int COLOR_TEXT = Color.rgb(0xdd, 0xdd, 0xdd);
	private static final int COLOR_HINT = Color.rgb(0x99, 0x99, 0x99);
	private static final int COLOR_TRACK = Color.rgb(0xe5, 0xe5, 0xe5);
	private static final int COLOR_USED = Color.rgb(0x2f, 0x9b, 0xe8);
	private static final int COLOR_WARNING = Color.rgb(0xf5, 0x5a, 0x4a);
	private static final int COLOR_LAST_MONTH = Color.rgb(0xf8, 0xb5, 0x51);

	LinearLayout titleRow, subRow;
	TextView titleText, remainText, subTitleText, subRemainText;
	TextView totalText, lastMonthText, usedText;
	/** 进度条的底，其宽度在布局后才知道 */
	FrameLayout barView;
	View usedBar, lastMonthBar;
	private double lastMonthRatio;

	public FlowInfoSeekBar(Context context) {
		this(context, null);
	}

	public FlowInfoSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);

		titleRow = addRow();
		titleText = addText(titleRow, 16, COLOR_TEXT, 1f, Gravity.LEFT);
		remainText = addText(titleRow, 16, COLOR_USED, 0f, Gravity.RIGHT);

		subRow = addRow();
		subTitleText = addText(subRow, 14, COLOR_HINT, 1f, Gravity.LEFT);
		subRemainText = addText(subRow, 14, COLOR_USED, 0f, Gravity.RIGHT);

		barView = new FrameLayout(context);
		barView.setBackgroundColor(COLOR_TRACK);
		LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(context, 8));
		barParams.topMargin = DensityUtil.dipToPx(context, 6);
		addView(barView, barParams);
		// lastMonthBar is added before usedBar. Both start at the left edge, so where they overlap
		// the used fill is drawn on top of the carry-over fill.
		lastMonthBar = new View(context);
		lastMonthBar.setBackgroundColor(COLOR_LAST_MONTH);
		// Each fill starts at zero width and stays invisible until a width is set.
		barView.addView(lastMonthBar, new FrameLayout.LayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT));
		usedBar = new View(context);
		usedBar.setBackgroundColor(COLOR_USED);
		barView.addView(usedBar, new FrameLayout.LayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT));

		LinearLayout bottomRow = addRow();
		totalText = addText(bottomRow, 12, COLOR_HINT, 1f, Gravity.LEFT);
		lastMonthText = addText(bottomRow, 12, COLOR_HINT, 1f, Gravity.CENTER_HORIZONTAL);
		usedText = addText(bottomRow, 12, COLOR_HINT, 1f, Gravity.RIGHT);

		// The view starts in style 0, so the sub row stays hidden until setStyle is called with a
		// nonzero value.
		setStyle(0);
	}

	private LinearLayout addRow() {
		LinearLayout row = new LinearLayout(getContext());
		row.setOrientation(HORIZONTAL);
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return row;
	}

	private TextView addText(LinearLayout row, int sizeSp, int color, float weight, int gravity) {
		TextView text = new TextView(getContext());
		text.setTextSize(sizeSp);
		text.setTextColor(color);
		text.setGravity(gravity);
		text.setSingleLine(true);
		// A positive weight gets zero width so the weight alone sizes the view; weight 0 keeps
		// wrap_content, as used for the right-aligned remaining-amount texts.
		row.addView(text, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, weight));
		return text;
	}

	public void showTitleRow() {
		titleRow.setVisibility(View.VISIBLE);
	}

	public void hideTitleRow() {
		titleRow.setVisibility(View.GONE);
	}

	/**
	 * 0: 单条，不显示子行；1: 多条明细的第一条，标题行不显示剩余量，子行显示；2: 其后各条，同 1。
	 */
	public void setStyle(int style) {
		// Only 0 is told apart: any other value shows the sub row and hides the title's remaining
		// text. The title row itself is toggled only by showTitleRow and hideTitleRow.
		subRow.setVisibility(style == 0 ? View.GONE : View.VISIBLE);
		remainText.setVisibility(style == 0 ? View.VISIBLE : View.GONE);
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	public void setRemainText(String remain) {
		remainText.setText("剩余" + remain + "M");
	}

	public void setSubTitle(String subTitle) {
		subTitleText.setText(subTitle);
	}

	public void setSubRemainText(String remain) {
		subRemainText.setText("剩余" + remain + "M");
	}

	public void setTotalText(String total) {
		totalText.setText("总量" + total + "M");
	}

	/** null 时不显示上月结转 */
	public void setLastMonthText(String lastMonth) {
		if (lastMonth == null) {
			// Null clears the text but keeps the view, so the other two columns of the bottom row
			// keep their places.
			lastMonthText.setText("");
		} else {
			lastMonthText.setText("上月结转" + lastMonth + "M");
		}
	}

	/** 已用超过一定比例时进度条和剩余量显示为警示色 */
	public void setWarning(boolean warning) {
		// The warning colour applies to the used fill and to both remaining-amount texts, but not
		// to the carry-over fill.
		int color = warning ? COLOR_WARNING : COLOR_USED;
		usedBar.setBackgroundColor(color);
		remainText.setTextColor(color);
		subRemainText.setTextColor(color);
	}

	/** 上月结转占总量的比例（0–1） */
	public void setLastMonthRatio(double ratio) {
		lastMonthRatio = ratio;
		// A ratio of 0 or less hides the carry-over fill, and updateProgress then leaves its width
		// alone.
		lastMonthBar.setVisibility(ratio > 0 ? View.VISIBLE : View.GONE);
	}

	/** 已用百分比（0–100） */
	public void setUsedPercent(double percent) {
		// The cast truncates, so 87.9 is shown as 87%.
		usedText.setText("已用" + (int) percent + "%");
	}

	/** 已用部分的宽度（像素），布局前先按调用方算出的宽度显示 */
	public void setBarWidth(int width) {
		setBarChildWidth(usedBar, width);
	}

	/** 上月结转部分的宽度（像素）和比例 */
	public void setLastMonthBar(int width, double ratio) {
		setBarChildWidth(lastMonthBar, width);
		setLastMonthRatio(ratio);
	}

	/** 已用百分比（0–100）：进度条布局后按它的实际宽度重新定宽 */
	public void setBarPercent(double percent) {
		// The width is read later because the track reports 0 until it has been laid out.
		barView.getViewTreeObserver().addOnGlobalLayoutListener(
				new FlowInfoSeekBarLayoutListener(this, percent));
	}

	/**
	 * Recomputes the fills from the track's current width: the used fill always, the carry-over
	 * fill only when lastMonthRatio is positive.
	 */
	static void updateProgress(FlowInfoSeekBar seekBar, double progress) {
		int barWidth = seekBar.barView.getWidth();
		// Progress is clamped to 0–100 before scaling. On a 300 px track, 45 gives 135 px and 120
		// gives 300 px.
		setBarChildWidth(seekBar.usedBar, (int) (barWidth * Math.max(0, Math.min(progress, 100)) / 100));
		if (seekBar.lastMonthRatio > 0) {
			// The ratio is capped at 1. On a 300 px track, a ratio of 0.2 gives 60 px and a ratio
			// of 1.5 gives 300 px.
			setBarChildWidth(seekBar.lastMonthBar, (int) (barWidth * Math.min(seekBar.lastMonthRatio, 1)));
		}
	}

	private static void setBarChildWidth(View child, int width) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child.getLayoutParams();
		// Negative widths become 0. The cast needs FrameLayout params, which both fills are given
		// in the constructor.
		params.width = Math.max(0, width);
		child.setLayoutParams(params);
	}
}

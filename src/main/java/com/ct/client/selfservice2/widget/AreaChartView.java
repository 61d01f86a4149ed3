/*
 * Draws six balances as a filled area over a grid whose cell is one twelfth of the screen width.
 * The constructor reverses the values, builds the paints and calls computeStats, which sets the
 * maximum, minimum, average and unitY, the value covered by one grid row. onDraw lays out the
 * grid, fills the area under the points, draws the average line and labels each point in red at or
 * above that line or green below it. ChartRefreshHandler changes values, then calls computeStats
 * and invalidate, so computeStats must run after any change to values and before the next draw.
 */
package com.ct.client.selfservice2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;

import com.zentarel.client.R;
import com.ct.client.common.Logger;

/**
 * 余额变化趋势面积图
 */
public class AreaChartView extends View {
    private Context context;
    private float avgValue;
    /**
     * Rows subtracted from every value before plotting; computeStats resets it to 0, so the chart
     * starts at zero.
     */
    private int downNum;
    /**
     * Value of one grid row: the maximum divided by 6, so the largest value reaches the sixth of
     * eight rows.
     */
    private float unitY;
	private float maxValue;

	private Paint gridPaint = null;
	private Paint axisPaint = null;
	private Paint greenPaint = null;
	private Paint redPaint = null;
	private final int[] curveColors = { 243, 239, 139 };// 曲线和面积内的颜色
	/**
	 * Field initializers run after super(context) but before this.context is assigned, so dpToPx
	 * here takes its getContext() fallback.
	 */
	private float dotRadius = dpToPx(4); // 点的半径

	float[] values = { 0f, 0f, 0f, 0f, 0f, 0f}; // 默认0值
	private int screenHeight;
	private int screenWidth;
	/**
	 * Starts at 30 and keeps whatever getPlotHeight last set when neither of its conditions holds.
	 */
	private float plotHeight = 30f;

	private Paint curvePaint;
	private Paint connectorPaint;
	private float minValue = 100;
	Handler refreshHandler = new ChartRefreshHandler(this); // 定时递减数值并刷新图表
	Handler updateHandler; // 传进来，更新余额值的

	/**
	 * 构造函数，update句柄用于更改月份信息<br>
	 * 
	 * @param context
	 * @param valueArr
	 *            传进来的6个数字，按从新到旧的时间顺序排列
	 * @param updateHandler
	 *            句柄，用于发送消息给UI更新月份信息
	 */
	public AreaChartView(Context context, float[] valueArr,
			Handler updateHandler) {
		super(context);
		this.context = context;
		this.updateHandler = updateHandler;
		// The caller's array is kept by reference and reversed in place; it must hold at least six
		// entries, because reverseValues swaps indices 0 to 5 and ChartRefreshHandler changes
		// index 3.
		values = valueArr;

		// 余额变化信息是按从新到旧的时间顺序设置的，所以先颠倒一下
		reverseValues();

		// The screen size, not the view size, sets the layout: onDraw derives every grid step from
		// screenWidth.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;

		// 设置一堆画笔paint的属性
		curvePaint = new Paint();
		curvePaint.setARGB(255, curveColors[0], curveColors[1], curveColors[2]);
		curvePaint.setStrokeWidth(dpToPx(2.2f)); // 画笔宽度
		curvePaint.setAntiAlias(true); // 抗锯齿

		axisPaint = new Paint();
		axisPaint.setColor(getResources().getColor(R.color.areachart_xyline));
		axisPaint.setStrokeWidth(dpToPx(1.3f)); // 画笔宽度
		axisPaint.setAntiAlias(true); // 抗锯齿

		greenPaint = new Paint();
		greenPaint.setARGB(255, 0, 166, 81);
		greenPaint.setAntiAlias(true);

		redPaint = new Paint();
		redPaint.setARGB(255, 250, 64, 65);
		redPaint.setAntiAlias(true);

		connectorPaint = new Paint();
		connectorPaint.setStrokeWidth(dpToPx(1.5f));
		connectorPaint.setARGB(255, 105, 209, 86);
		connectorPaint.setAntiAlias(true);

		// 基于6个新数值，计算其最大、平均值等
		computeStats();
	}

	/**
	 * 获取画板的高度
	 * 
	 * @return plotHeight
	 */
	public float getPlotHeight() {
		// Only applies when the minimum lies below the first row, e.g. minimum 50, unitY 100 and
		// screenWidth 1080 give 0.5 * 90 = 45 px, which at density 3 is 15 dp, so plotHeight is 40
		// - 15 = 25.
		if (minValue < unitY) {
			plotHeight = 40 - toDp((minValue / unitY) * (screenWidth / 12f));
		}
		// All-zero or negative balances override the result above with 1.
		if (maxValue <= 0) {
			plotHeight = 1f;
		}
		return plotHeight;
	}

	/**
	 * 将六个数值的顺序颠倒
	 */
	private void reverseValues() {
		// Three swaps mirror the pairs 0-5, 1-4 and 2-3, so only the first six entries are
		// reordered.
		for (int i = 0; i < 3; i++) {
			float temp = values[i];
			values[i] = values[5 - i];
			values[5 - i] = temp;
		}
	}

	/**
	 * 计算这些余额值的最大值、最小值、平均值以及Y轴单位unitY
	 */
	final void computeStats() {

		// 顺便计算一下最大最小值和平均值
		maxValue = 0f;
		// The minimum is seeded from the first value but the maximum starts at 0, so an
		// all-negative array reports maxValue 0.
		minValue = values[0];
		float totalValue = 0f;
		for (int i = 0; i < values.length; i++) {
			totalValue += values[i];
			if (values[i] > maxValue)
				maxValue = values[i];
			if (values[i] < minValue)
				minValue = values[i];
		}
		// E.g. 100, 200, 300, 400, 500, 600 sum to 2100 and average 350.
		avgValue = totalValue / values.length;

		// E.g. a maximum of 600 gives unitY 100; 10 replaces a zero or negative result so later
		// divisions by unitY stay finite.
		unitY = maxValue / 6f;
		if (unitY <= 0)
			unitY = 10f;

		downNum = 0;
		Logger.logWithTag("areachart","unitY:"+unitY+"/downNumY:"+downNum+"/avgNum:"+avgValue);
	}


	/**
	 * 画出坐标网格、面积图、平均线以及各点的值标签
	 * 
	 * @param canvas
	 */
	@Override
	public void onDraw(Canvas canvas) {
		// Recreated on each draw because the average line and labels below change its colour and
		// width; reusing it would carry the last label colour into the next grid.
		gridPaint = new Paint();
		// 表格横线和竖线的颜色
		gridPaint.setColor(getResources().getColor(R.color.areachart_line)); 
		gridPaint.setStrokeWidth(dpToPx(1.2f)); // 画笔宽度
		gridPaint.setTextSize(dpToPx(12)); // 画笔字的大小
		gridPaint.setAntiAlias(true); // 抗锯齿

		curvePaint.setTextSize(dpToPx(14)); // 画笔字的大小
		curvePaint.setStyle(Paint.Style.FILL_AND_STROKE);// 内容填充

		// One cell is a twelfth of the screen width in both directions, e.g. 90 px on a 1080 px
		// screen; ten columns leave one cell of margin on each side.
		float offsetX = screenWidth / 12f;
		float offsetY = screenWidth / 12f;

		// 绘制坐标线条
		float originX = offsetX;
		// The baseline sits eight cells plus 20 dp down, leaving room for the eight rows above it.
		float originY = (offsetY * 8f) + dpToPx(20);
		Path path;

		float w = offsetX * 10; // 坐标线的长度
		float lineY = originY; // 暂定义为Y轴的起点

		// 绘制刻度线，即八格的横线
		for (int i = 0; i < 8; i++) { // i从0到7，共计8条线
			lineY = originY - (offsetY * (i + 1));// 每循环一次，就往上抬一个offsetY的高度，直到画完最后一根

			// 当i为0时，画一条最下面的横贯整个宽度的线
			if (i == 0) {
				// lineY + offsetX equals originY - i * offsetY because the offsets are equal, so i =
				// 0 lands on the baseline.
				canvas.drawLine(0, lineY + offsetX, screenWidth,
						lineY + offsetX, axisPaint);
			} else {
				canvas.drawLine(originX, lineY + offsetX, originX + w, lineY
						+ offsetX, gridPaint);
			}

		}

		// 画11条竖线，i=0时用坐标轴画笔
		for (int i = 0; i < 11; i++) {
			// After the first loop lineY holds originY - 8 * offsetY, so every vertical line spans
			// all eight rows.
			float lineX = originX + (offsetX * i);
			if (i == 0) {
				canvas.drawLine(lineX, lineY, lineX, originY, axisPaint);
			} else {
				canvas.drawLine(lineX, lineY, lineX, originY, gridPaint);
			}

		}

		// 面积区域，半透明填充
		path = new Path();// 路径
		path.moveTo(originX, originY);// 起点
		float pointX = 0, pointY = 0;
		// FILL with alpha 200 makes the area translucent; filling closes the path back to its
		// start on the baseline.
		curvePaint.setStyle(Paint.Style.FILL);
		curvePaint.setAlpha(200);// 透明

		// 画的具体值的曲线图
		for (int i = 0; i < values.length; i++) {
			// originX equals offsetX, so points fall on every second column: six points at columns 0,
			// 2 through 10 span exactly the width w.
			pointX = originX + i * (originX * 2);
			// With downNum 0 this puts a point value/unitY cells above the baseline: value 300
			// with unitY 100 sits three cells up.
			pointY = originY - (values[i] - downNum * unitY) / unitY * offsetY;
			path.lineTo(pointX, pointY);

			// 终点的那条线
			if (i == values.length - 1) {
				// Dropping to the baseline at the last x gives the area a flat bottom edge.
				path.lineTo(pointX, originY);
			}

		}
		// 绘制面积
		canvas.drawPath(path, curvePaint);

		// 月平均线
		gridPaint.setARGB(255, 155, 208, 120); // 淡绿色
		gridPaint.setStrokeWidth(dpToPx(1.3f)); // 画笔宽度
		// Uses the same scale as the points, so comparing y coordinates compares each value with
		// the average.
		float avgLineY = originY - (avgValue / unitY - downNum) * offsetY;
		canvas.drawLine(originX, avgLineY, originX + w, avgLineY, gridPaint);

		// 画圆圈和值标签：位于平均线上方（含）为红色，否则为绿色圆圈和黑色文字
		float label_y = dpToPx(17);
		float label_x = dpToPx(19);
		float dif_x = dpToPx(8);
		float old_pointX = 0, old_pointY = 0;
		// Each point's circle and label are drawn one iteration late, after the connector leading
		// to the next point, so circles cover the line ends; the last iteration draws both the
		// previous and the final point.
		for (int i = 0; i < values.length; i++) {
			pointX = originX + i * (originX * 2);
			pointY = originY - (values[i] - downNum * unitY) / unitY * offsetY;

			path.lineTo(pointX, pointY);
			// 最后一个点：画连线、前一个点和当前点
			if (i == values.length - 1) {
				canvas.drawLine(old_pointX, old_pointY, pointX, pointY,
						connectorPaint);
				// 前一个点所在的圆圈
				if (old_pointY <= avgLineY) {
					canvas.drawCircle(old_pointX, old_pointY, dotRadius,
							redPaint);// 画圈
					gridPaint.setColor(Color.RED); // 大红色
					canvas.drawText(formatMoney(values[i - 1]), old_pointX
							- label_x, old_pointY - (label_y - dif_x),
							gridPaint);
				} else {
					canvas.drawCircle(old_pointX, old_pointY, dotRadius,
							greenPaint);// 画圈
					gridPaint.setColor(Color.BLACK);
					canvas.drawText(formatMoney(values[i - 1]), old_pointX
							- label_x, old_pointY + label_y,
							gridPaint);
				}

				// 最后一个圆圈，以及值标签
				if (pointY <= avgLineY) {
					canvas.drawCircle(pointX, pointY, dotRadius, redPaint);// 画圈
					gridPaint.setColor(Color.RED);
					canvas.drawText(formatMoney(values[i]), pointX
							- (label_x + dpToPx(4)), pointY - (label_y - dif_x),
							gridPaint);
				} else {
					canvas.drawCircle(pointX, pointY, dotRadius, greenPaint);// 画圈
					gridPaint.setColor(Color.BLACK);
					canvas.drawText(formatMoney(values[i]), pointX
							- (label_x + dpToPx(4)), pointY + label_y, gridPaint);
				}

			} else if (i > 0) {
				// 其余的点：画到当前点的连线以及前一个点

				canvas.drawLine(old_pointX, old_pointY, pointX, pointY,
						connectorPaint);

				// 前一个点所在的圆圈
				if (old_pointY <= avgLineY) {
					canvas.drawCircle(old_pointX, old_pointY, dotRadius,
							redPaint);// 画圈
					gridPaint.setColor(Color.RED); // 大红色
					canvas.drawText(formatMoney(values[i - 1]), old_pointX
							- label_x, old_pointY - (label_y - dif_x),
							gridPaint);
				} else {
					canvas.drawCircle(old_pointX, old_pointY, dotRadius,
							greenPaint);// 画圈
					gridPaint.setColor(Color.BLACK);
					canvas.drawText(formatMoney(values[i - 1]), old_pointX
							- label_x, old_pointY + label_y,
							gridPaint);
				}
			}

			if (i == values.length - 1) {
				path.lineTo(pointX, originY);
			}

			// 保存当前点
			old_pointX = pointX;
			old_pointY = pointY;
		}

	}

	/**
	 * float值保留2位小数，以元为单位；<br>
	 * 
	 * @param yuan
	 * @return
	 */
	private String formatMoney(float yuan) {
		// Two decimals in the default locale, e.g. 3.5f becomes 3.50 followed by 元.
		return String.format("%.2f", yuan) + "元";
	}

	/**
	 * px转dp
	 * 
	 * @param px
	 * @return
	 */
	private int toDp(float px) {
		if (context == null) {
			context = this.getContext();
		}
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds non-negative input to the nearest whole dp.
		return (int) (px / scale + 0.5f);
	}

	/**
	 * dp转px
	 * 
	 * @param dp
	 * @return
	 */
	public int dpToPx(float dp) {
		if (context == null) {
			context = this.getContext();
		}
		final float scale = context.getResources().getDisplayMetrics().density;
		// E.g. 2.2 dp at density 1.5 gives 3.3 + 0.5 = 3.8, truncated to 3 px.
		return (int) (dp * scale + 0.5f);
	}
}

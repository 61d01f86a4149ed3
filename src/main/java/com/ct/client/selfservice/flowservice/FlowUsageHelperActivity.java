/*
 * Usage helper screen that reads total and remaining flow from the TOTAL_NUM and LEFT_NUM extras
 * and turns the remainder into rough per-app estimates. It shows a tip bar only when a URL extra
 * is given, and it draws a day-of-month dial. The remaining share is drawn as an arc.
 * FlowAnimThread steps a value down from the total to the remainder and posts each step to
 * animHandler every 30 ms. The two static update methods let that handler reach showFlowUsage and
 * rotateFace.
 */
package com.ct.client.selfservice.flowservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.PkgDataFlowInfo;

import java.util.Calendar;

/**
 * 流量助手首页
 * 
 */
public class FlowUsageHelperActivity extends MyActivity {
	private long startTime;					// 开始显示的时间
	private ImageView circleImage;			// 外部的背景圈
	ImageView switchImage;					// 指针
	private TextView dayText;				// 日期
	private TextView monthText;				// 当前日期是几月
	
	LinearLayout sectorLayout;				// 流量扇形View父布局
	private TextView leftFlowNumText;		// 剩余流量数字
	private TextView leftFlowUnitText;		// 剩余流量单位
	private TextView maxFlowNumText;		// 最大流量数字
	
	private int month;						// 当前月份
	private int day;						// 当前日期
	private int maxDay;						// 本月有多少天
	float totalNum;							// 流量总额
	private float leftNum;					// 剩余流量
	
	/**
	 * HelperEnoughClickListener reads this to pass it on to the shop.
	 */
	String url;								// 流量商城链接（为空时不显示助手栏）
	
	// 供动画Handler更新流量扇形
	static void updateFlowUsage(FlowUsageHelperActivity activity, float left, float total) {
		activity.showFlowUsage(left, total);
	}
	
	// 供动画Handler旋转指针
	static void updatePointer(FlowUsageHelperActivity activity, ImageView img, float degree) {
		activity.rotateFace(img, degree);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flowusage_helper);
		
		try {
			// An absent extra yields null rather than an exception, and showHelperTip treats null
			// like an empty string.
			url = getIntent().getStringExtra("URL");
		} catch (Exception e) {
			url = "";
		}		
		
		startTime = System.currentTimeMillis();		// 初始化开始时间
		// Missing or non-numeric extras give 0, so the "-" that FlowServiceActivity sends on bad
		// data shows as 0.
		totalNum = parseTotalNum(getIntent());		// 初始化总流量
		leftNum = parseLeftNum(getIntent());		// 初始化剩余流量
		
		TextView weixinText = (TextView) findViewById(R.id.tv_flow_usage_weixin);
		TextView newsText = (TextView) findViewById(R.id.tv_flow_usage_news);
		TextView musicText = (TextView) findViewById(R.id.tv_flow_usage_music);
		TextView weiboText = (TextView) findViewById(R.id.tv_flow_usage_weibo);
		TextView videoText = (TextView) findViewById(R.id.tv_flow_usage_video);
		
		weixinText.setText(formatWeixinText());
		newsText.setText(formatNewsText());
		musicText.setText(formatMusicText());
		weiboText.setText(formatWeiboText());
		videoText.setText(formatVideoText());
		
		showHelperTip();								// 显示助手栏
		initCalendar(startTime);						// 初始化月份，天数信息
		
		sectorLayout = (LinearLayout) findViewById(R.id.ll_sector);
		leftFlowNumText = (TextView) findViewById(R.id.tv_left_flow_num);
		leftFlowUnitText = (TextView) findViewById(R.id.tv_left_flow_num_unit);
		maxFlowNumText = (TextView) findViewById(R.id.tv_max_flow_num);
		
		// Needs sectorLayout and the three text views bound just above; this first arc shows the
		// final values before the animation starts.
		showFlowUsage(leftNum, totalNum);				// 显示流量按钮样式
		FlowAnimThread thread = new FlowAnimThread();
		thread.setValues(leftNum, totalNum);
		thread.start();									// 启动动画线程
		
		switchImage = (ImageView) findViewById(R.id.iv_switch);
		monthText = (TextView) findViewById(R.id.tv_current_month);
		dayText = (TextView) findViewById(R.id.tv_current_day);
		circleImage = (ImageView) findViewById(R.id.iv_circle);
		// Uses the month, day and maxDay set by initCalendar and the dial views bound just above.
		updateDate(month, day, maxDay);					// 重置日期
	}
	
	/******************************* 初始化Intent ***********************************/
	/**
	 * 初始化流量总额
	 */
	private float parseTotalNum(Intent intent){
		float totalNum = 0;
		String num = intent.getStringExtra("TOTAL_NUM");
		if (num != null) {
			try {
				totalNum = Float.valueOf(num);
			} catch (Exception e) {
			}
		}
		
		return totalNum;
	}
	
	/**
	 * 初始化流量剩余
	 */
	private float parseLeftNum(Intent intent){
		float leftNum = 0;
		String num = intent.getStringExtra("LEFT_NUM");
		if (num != null) {
			try {
				leftNum = Float.valueOf(num);
			} catch (Exception e) {
			}
		}
		
		return leftNum;
	}
	
	/******************************* 显示下方助手栏 ***********************************/
	private void showHelperTip(){
		boolean isEnough = false;
		
		if (url == null || url.equals("")) 						// 当url为空时不显示助手tips
			return;
		
		// For example, with total 10: left 1 gives 10 >= 10, which counts as enough; left 0.9
		// gives 9, which counts as leak.
		if (totalNum == 0 || leftNum > totalNum) {				// 总流量为0或剩余大于总量时视为不足
			isEnough = false;
		} else if (leftNum * 10 >= totalNum) {					// 剩余流量不低于总量的10%时视为充足
			isEnough = true;
		} else {
			isEnough = false;
		}
		
		LinearLayout helperLayout = (LinearLayout) findViewById(R.id.ll_flow_helper);
		TextView helperText = (TextView) findViewById(R.id.tv_flow_helper);
		
		helperLayout.setVisibility(View.VISIBLE);
		if (isEnough) {
			helperText.setOnClickListener(enoughListener);
			helperText.setText(getString(R.string.flow_helper_enough));
		} else {
			helperText.setOnClickListener(leakListener);
			helperText.setText(getString(R.string.flow_helper_leak));
		}
	}
	
	//流量剩余额度充足点击事件
	private View.OnClickListener enoughListener = new HelperEnoughClickListener(this);
	
	//流量泄露点击事件
	private View.OnClickListener leakListener = new HelperLeakClickListener(this);
	
	/******************************* 设置日期背景 ***********************************/
	/**
	 * 获取相应日期的背景圆
	 * 
	 */
	private int getCircleDrawable(int day){
		int circleDrawable = R.drawable.flow_dash_board_circle_31;
		int[] drawables = {R.drawable.flow_dash_board_circle_28, R.drawable.flow_dash_board_circle_29,
						R.drawable.flow_dash_board_circle_30, R.drawable.flow_dash_board_circle_31};
		// The argument is the month length: 28 to 31 map to indexes 0 to 3, and any other value
		// falls back to the 31-day circle.
		if (day < 28 || day > 31 || (day - 28) < 0) {
			circleDrawable = drawables[3];
		} else {
			circleDrawable = drawables[day - 28];
		}
		
		return circleDrawable;
	}

	/**
	 * 设置日期
	 * @param nMonth 設置月份
	 * @param nDay 設置 日期数字
	 * @param nMax 设置改月的最大天数
	 */
	private void updateDate(int nMonth, int nDay, int nMax){
		float angle = 0;
		float unitAngle = -108f;
	
		// An out-of-range month or day returns without touching any view.
		if (nMonth < 1 || nMonth > 12) {
			return;
		}
		
		if (nDay < 1 || nDay > 31) {
			return;
		}
		
		monthText.setText(String.format("%d月剩余套餐流量", nMonth));
		dayText.setText(String.format("截止%d日", nDay));
		circleImage.setImageResource(getCircleDrawable(nMax));
		
		angle = unitAngle;
		// The pointer turns -108/30 = -3.6 degrees per elapsed day, so the 16th gives -54. The
		// last day is pinned to -108, so the 30th of a 31-day month gives -104.4 and the 31st
		// gives -108.
		if (nDay != nMax)
			angle = (nDay - 1) * unitAngle / (12 * 30 / 12);
		
		rotateFace(switchImage, angle);
	}
	
	/**
	 * 显示流量使用情况
	 */
	void showFlowUsage(float nLeft, float nTotal){
		// Remaining flow above the total is clamped, so the arc never exceeds 100%.
		if (nLeft > nTotal) {
			nLeft = nTotal;
		}
		
		float nPrecent = 0;
		// A zero total leaves the percent at 0 instead of dividing by it.
		if (nTotal != 0)
			nPrecent = 100.0f * nLeft / nTotal;
		
		// leftFlow holds the rounded total and feeds the maximum label. For 1.6 left of 3, the
		// percent is 53.33, rounded to 53, and the labels use 3 and 2.
		int leftFlow = Math.round(nTotal);
		int precent = Math.round(nPrecent);
		PkgDataFlowInfo maxFlowData = DensityUtil.convertFlow(leftFlow, DensityUtil.DEFAULT_UNIT);
		PkgDataFlowInfo leftFlowData = DensityUtil.convertFlow(Math.round(nLeft), DensityUtil.DEFAULT_UNIT);
		
		
		maxFlowNumText.setText(StringUtils.formatNumber(maxFlowData.value) + maxFlowData.unit);
		leftFlowNumText.setText(leftFlowData.value + "");
		leftFlowUnitText.setText(leftFlowData.unit);
		
		
		// Each call, including calls made through updateFlowUsage, adds another FlowArcView to
		// sectorLayout and removes none.
		FlowArcView arcView = new FlowArcView(this);
		arcView.setPercent(precent);
		
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		sectorLayout.addView(arcView, params);
	}
	
	private class FlowArcView extends View {
		private float sweepAngle = 251f;
		private int arcColor = Color.GREEN;

		public FlowArcView(Context context) {
			super(context);
		}

		public void setPercent(int percent) {
			// 251 degrees is a full sweep, so 53% gives 133.03. Above 80 uses flow_hig, 50 to 80
			// uses flow_mid, and below 50 uses flow_low.
			sweepAngle = 251f * percent / 100;
			
			if (percent > 80) {
				arcColor = getContext().getResources().getColor(R.color.flow_hig);
			} else if (percent >= 50) {
				arcColor = getContext().getResources().getColor(R.color.flow_mid);
			} else {
				arcColor = getContext().getResources().getColor(R.color.flow_low);
			}
		}

		@Override
		protected void onDraw(Canvas canvas) {
			Paint arcPaint = new Paint();
			arcPaint.setAntiAlias(true);

			arcPaint.setShadowLayer(2, 2, 2, Color.GRAY);
			arcPaint.setColor(arcColor);
			float width = 0;
			float heigth = getHeight();
			float mWidth = getWidth();
			// The radius is half the shorter side and the square is centred, so the arc stays
			// circular in any view shape.
			if (heigth > mWidth) {
				width = mWidth / 2f;
			} else {
				width = heigth / 2f;
			}
			float centerX = mWidth / 2f;
			float centerY = heigth / 2f;
			float arcX = centerX - width;
			float arcY = centerY - width;
			float arcRight = centerX + width;
			float arcBottom = centerY + width;
			RectF rectF = new RectF(arcX, arcY, arcRight, arcBottom);

			// The arc starts at 144 degrees, clockwise from three o'clock, so a full sweep ends at
			// 395 (that is, 35). This leaves a 109-degree gap centred at the bottom, and useCenter
			// true fills a wedge.
			canvas.drawArc(rectF, 144, sweepAngle, true, arcPaint);
		}
	}
	
	/**
	 * 处理指针转动动画
	 */
	private Handler animHandler = new UsageHandler(this);
	private class FlowAnimThread extends Thread {
		private float totalNum;
		private float leftNum;
		
		public void setValues(float left, float total){
			totalNum = total;
			leftNum = left;
		}

		@Override
		public void run() {
			AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
			// Posts total*i/100 every 30 ms until the value reaches the remainder, then posts the
			// exact remainder and stops. With total 10 and left 4, it posts 9.9 down to 4.1, then
			// 4 at i = 40, taking about 1.8 s. A zero total with a non-negative remainder posts
			// the remainder at once.
			for (int i = 99; i >= 0; i--) {
				if (totalNum * i <= leftNum * 100) {
					animHandler.obtainMessage(1, leftNum).sendToTarget();
					return;
				}
				animHandler.obtainMessage(1, totalNum * i / 100).sendToTarget();
				try {
					Thread.sleep(30);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	// 旋转指针
	void rotateFace(ImageView img, float degree) {
		// Decodes the face resource afresh on each call, so the angle is absolute rather than
		// added to the last rotation.
		Bitmap img_bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.flow_dash_board_face);//第一个参数为资源路径，第二个参数为图片
		Matrix matrix = new Matrix();//矩阵对象
		matrix.setRotate(degree);//旋转度数degree
		Bitmap bitmap = Bitmap.createBitmap(img_bitmap, 0, 0, img_bitmap.getWidth(), img_bitmap.getHeight(), matrix, true);
		img.setImageBitmap(bitmap);
	}
	
	// 按剩余流量估算各类应用可用量的文案
	private String formatWeixinText() {
		// Each estimate scales leftNum by a fixed rate: left 2.00 gives 400 items, 6 minutes, 1
		// song, 400 items and 1 minute. The (int) casts truncate, while Math.round rounds half up.
		return String.format("约%d条", (int) (leftNum * 200));
	}
	
	private String formatNewsText() {
		return String.format("约%d分钟", Math.round(leftNum * 3.0f));
	}
	
	private String formatMusicText() {
		return String.format("约%d首", Math.round(leftNum * 0.25f));
	}
	
	private String formatWeiboText() {
		return String.format("约%d条", (int) (leftNum * 200));
	}
	
	private String formatVideoText() {
		return String.format("约%d分钟", Math.round(leftNum * 0.4f));
	}
	
	// 由系统时间来初始化日期信息
	private void initCalendar(long startTime){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(startTime);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		// getActualMaximum gives the real month length, such as 28 or 29 for February, which picks
		// the dial circle and the last-day pointer angle.
		maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		month = calendar.get(Calendar.MONTH) + 1; // 取出月份,月份从0开始计算
	}
}

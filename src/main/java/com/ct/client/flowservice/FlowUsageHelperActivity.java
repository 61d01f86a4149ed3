/*
 * Shows a dial of the remaining package flow for the current month, along with example usage
 * counts. onCreate reads the total, the remaining amount and the URL from the intent, then fills
 * the usage texts and the helper tip and records today's date. It draws the usage sector and
 * starts UsageAnimThread, which posts falling values to animHandler, and finally rotates the dial
 * face for the day of the month. Order matters here: setDate must run before updateDate, and the
 * number views must be found before updateUsage.
 */
package com.ct.client.flowservice;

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

import com.ct.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.Toolkits;
import com.ct.client.common.flow.DataFlowFormatter;
import com.ct.client.communication.response.model.PkgDataFlowInfo;

import java.util.Calendar;

public class FlowUsageHelperActivity extends MyActivity 
{

	float total;
	private float leftFlow;
	private int daysInMonth;
	private int month;
	private int day;
	String url;
	LinearLayout sectorLayout;
	private TextView leftNumView;
	private TextView leftUnitView;
	private TextView maxNumView;
	private TextView monthView;
	private TextView dayView;	
	private ImageView circleImage;
	ImageView switchImage;

	private long startTime;
	private View.OnClickListener enoughClickListener = new OpenShopClickListener(this);
	private View.OnClickListener leakClickListener = new ReChargeClickListener(this);
	private Handler animHandler = new FlowUsageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_flowusage_helper);

    	try
    	{
    	    this.url = getIntent().getStringExtra("URL");
    	}
    	catch(Exception e)
    	{
            this.url="";
    	}
    	
    	startTime = System.currentTimeMillis();
    	
    	// Both values default to 0 when the extra is missing or is not a number.
    	total = getTotalFromIntent(getIntent());
    	leftFlow = getLeftFromIntent(getIntent());
    	
    	TextView weixinView = (TextView) findViewById(R.id.tv_flow_usage_weixin);
    	TextView newsView = (TextView) findViewById(R.id.tv_flow_usage_news);
    	TextView musicView = (TextView) findViewById(R.id.tv_flow_usage_music);
    	TextView weiboView = (TextView) findViewById(R.id.tv_flow_usage_weibo);
    	TextView videoView = (TextView) findViewById(R.id.tv_flow_usage_video);
    	
    	weixinView.setText(weixinText());
    	newsView.setText(newsText());
    	musicView.setText(musicText());
    	weiboView.setText(weiboText());
    	videoView.setText(videoText());
    	updateHelperTip();
    	setDate(startTime);
    	
    
    	sectorLayout = (LinearLayout) findViewById(R.id.ll_sector);
    	leftNumView = (TextView) findViewById(R.id.tv_left_flow_num);
    	leftUnitView = (TextView) findViewById(R.id.tv_left_flow_num_unit);
    	maxNumView =  (TextView) findViewById(R.id.tv_max_flow_num);
    	// Draws the final state once right away; the thread started next then posts intermediate
    	// values to animHandler.
    	updateUsage(leftFlow, total);
    	
    	UsageAnimThread thread = new UsageAnimThread();
    	thread.setValues(leftFlow, total);
    	thread.start();
    	
    	switchImage = (ImageView) findViewById(R.id.iv_switch);
    	monthView = (TextView) findViewById(R.id.tv_current_month);
    	dayView = (TextView) findViewById(R.id.tv_current_day);
    	circleImage = (ImageView) findViewById(R.id.iv_circle);
    	
    	
    	updateDate(month, day, daysInMonth);
	}
	
	private float getTotalFromIntent(Intent intent)
	{
		String str = intent.getStringExtra("TOTAL_NUM");
		if (str == null) return 0;
		
		try
		{
			return Float.valueOf(str);
		}
		catch (Exception e)
		{
			return 0;
		}
	}
	
	private float getLeftFromIntent(Intent intent)
	{
		String str = intent.getStringExtra("LEFT_NUM");
		if (str == null) return 0;
		
		try
		{
			return Float.valueOf(str);
		}
		catch (Exception e)
		{
			return 0;
		}
	}
	
	/**
	 * Shows the helper row only when a URL was passed. Flow counts as enough when the remaining
	 * amount is at least a tenth of the total: total 2.0 with left 0.3 gives 3.0 >= 2.0, which is
	 * enough, while left 0.15 gives 1.5, which is not. A zero total, or a remaining amount above
	 * the total, counts as not enough. Each case sets its own text and click listener.
	 */
	private void updateHelperTip()
	{
		if (url != null && !url.equals(""))
		{
	    	boolean useEnough = false;
	    	if (total == 0 || leftFlow > total)
	    	{
	        	useEnough = false;
	    	}
	    	else
	    	{
	        	useEnough = (10 * leftFlow >= total);
	    	}
	    	
    		LinearLayout lay = (LinearLayout) findViewById(R.id.ll_flow_helper);
    		TextView view = (TextView) findViewById(R.id.tv_flow_helper);
    		lay.setVisibility(View.VISIBLE);
    		if (useEnough)
    		{
    	    	view.setOnClickListener(enoughClickListener);
    	    	view.setText(getString(R.string.flow_helper_enough));
    		}
    		else
    		{
    			view.setOnClickListener(leakClickListener);
    			view.setText(getString(R.string.flow_helper_leak));
    		}
		}
	}
	
	/**
	 * Picks the dial ring for a month length of 28 to 31 by index daysInMonth - 28; any other
	 * value falls back to the 31-day ring.
	 */
	private int circleIconFor(int day)
	{
		int[] icoList = 
			{
			R.drawable.flow_dash_board_circle_28,
			R.drawable.flow_dash_board_circle_29,
			R.drawable.flow_dash_board_circle_30,
			R.drawable.flow_dash_board_circle_31
			};
		if (day < 28 || day > 31) return R.drawable.flow_dash_board_circle_31;
		return icoList[day - 28];
	}
	
	/**
	 * An out-of-range month or day leaves the views untouched. The face turns at most -108
	 * degrees: the last day of the month always gets -108, and other days get -108 * (day - 1) /
	 * 30, so day 1 gives 0 and day 16 gives -54.
	 */
	private void updateDate(int month, int day, int daysInMonth)
	{
		if (month < 1 || month > 12 || day < 1 || day > 31)
		{
			return;
		}
		monthView.setText(String.format("%d月剩余套餐流量", month));
		dayView.setText(String.format("截止%d日", day));
		int resId = circleIconFor(daysInMonth);
		this.circleImage.setImageResource( resId);		
		float angle;
		if (day == daysInMonth)
		{
			angle = -108;
		}
		else
		{
			angle = -108 * (day - 1) / 30f;
		}
		rotateImage(this.switchImage, angle);
	}
	
	/**
	 * Clamps left to total and takes the percentage, which is 0 when total is 0. It rounds all
	 * three values to ints and formats total and left through DataFlowFormatter in megabyte units;
	 * for example, left 300 and total 1024 give 29 percent. Each call adds a new ArcProgressView
	 * to sectorLayout rather than replacing the old one.
	 */
	void updateUsage(float left, float total)
	{
		if (left > total)
		{
			left = total;
		}
		float percent;
		if (total != 0)
		{
			percent = left * 100 / total;
		}
		else
		{
			percent = 0;
		}
		
		int total_ = Math.round(total);
		int percent_ = Math.round(percent);
		int left_ = Math.round(left);
		PkgDataFlowInfo packageDataFlow = DataFlowFormatter.formatDataFlow(total_, DataFlowFormatter.UNIT_M);
		PkgDataFlowInfo leftFlow = DataFlowFormatter.formatDataFlow(left_, DataFlowFormatter.UNIT_M);

		this.maxNumView.setText(Toolkits.trimTrailingZero(packageDataFlow.value) + packageDataFlow.unit);
		this.leftNumView.setText(leftFlow.value + "");
		this.leftUnitView.setText(leftFlow.unit); 
		ArcProgressView apv = new ArcProgressView(this);
		apv.setPercent(percent_);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		this.sectorLayout.addView(apv, params);
	}
	
	/**
	 * Decodes the dial face afresh on each call and sets a rotated, filtered copy; the rotated
	 * bitmap can be larger than the source because it bounds the turned image.
	 */
	void rotateImage(ImageView imgView, float angle)
	{
        Bitmap source = BitmapFactory.decodeResource(getResources(), R.drawable.flow_dash_board_face);
        Matrix matrix = new Matrix();
        //旋转
        matrix.setRotate(angle);
        //创建新图
        source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), 
        		matrix, true);
        imgView.setImageBitmap(source);
	}
	
	/**
	 * Each estimate scales leftFlow by a fixed factor; with leftFlow 1.5 this gives 300 here,
	 * since the cast truncates.
	 */
	private String weixinText()
	{
		int count = (int)(200*leftFlow);		
		return String.format("约%d条", count);
	}
	
	private String newsText()
	{
		// Math.round rounds half up, so 1.5 gives round(4.5) = 5.
		int count = Math.round(3 * leftFlow);		
		return String.format("约%d分钟", count);
	}
	
	private String musicText()
	{
		int count = Math.round(0.25f * leftFlow);		
		return String.format("约%d首", count);
	}
	
	private String weiboText()
	{
		int count = (int)(200 * leftFlow);		
		return String.format("约%d条", count);
	}
	
	private String videoText()
	{
		int count = Math.round(0.4f*leftFlow);
		return String.format("约%d分钟", count);
	}
	
	private void setDate(long time)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH); //本月份一共有几天
		month = calendar.get(Calendar.MONTH) + 1; //月份是从0开始的
	}
	
	/**
	 * Counts down from 99 percent of the total, posting toValue * i / 100 as message 1 every 30 ms
	 * until that value would fall to or below fromValue, then posts fromValue itself. With from 3
	 * and to 10, steps run from 9.9 down to 3.1 and the loop stops at i = 30 with exactly 3. A
	 * zero total posts fromValue at once.
	 */
	private class UsageAnimThread extends Thread
	{
		private float fromValue;
		private float toValue;
		public void setValues(float from, float to)
		{
			fromValue = from;
			toValue = to;
		}
		
	    @Override
		public void run()
		{
	    	AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
	    	
	    	for (int i = 99; i >= 0; --i)
	    	{
	    		if (toValue * i <= 100 * fromValue)
	    		{
	    			//最后显示真实值
	        		animHandler.obtainMessage(1, fromValue).sendToTarget();
	        		break;
	    		}
	        	animHandler.obtainMessage(1, toValue * i / 100).sendToTarget();
	        	try
				{
					Thread.sleep(30);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
	    	}
		}
	}
	
	/**
	 * Draws a filled sector on the largest centered square that fits, starting at 144 degrees and
	 * sweeping up to 251 degrees for 100 percent.
	 */
	private class ArcProgressView extends View
	{

		public ArcProgressView(Context context)
		{
			super(context);
		}
		
		/*
		 * 滑动角度，满格是251
		 */
		private float sweep = 251f;
		private int color = Color.GREEN;
		
		/**
		 * Maps percent to sweep, so 50 gives 125.5 degrees, and picks the color: above 80 is high,
		 * 50 to 80 is mid, and below 50 is low.
		 */
		public void setPercent(int percent)
		{
			sweep = 251f * percent / 100f;
			if (percent > 80)
			{
				color = getContext().getResources().getColor(R.color.flow_hig);
			}
			else if (percent >= 50)
			{
				color = getContext().getResources().getColor(R.color.flow_mid);
			}
			else
			{
				color = getContext().getResources().getColor(R.color.flow_low);
			}
		}
		
		@Override
		protected void onDraw(Canvas canvas)
		{
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setShadowLayer(2, 2, 2, Color.GRAY);

			paint.setColor(color);
			
			float height = getHeight();
			float width = getWidth();
			float radius = 0;
			if (height > width)
			{
				radius = width / 2f;
			}
			else
			{
				radius = height / 2f;
			}
			
			//fill
			RectF rect = new RectF(width/2f - radius, height/2f - radius, width/2f + radius, height/2f + radius);
			// Passing true for useCenter joins the arc to the center, which gives a pie slice
			// instead of an outline.
			canvas.drawArc(rect, 144f, sweep, true, paint);
		}
	}

}

/*
 * Compound RelativeLayout that shows a usage gauge. The constructor inflates its layout, caches
 * the text views and the sector container, wires the SlipButton2 toggle and sets the labels from
 * the domestic flag. setFlow stores used and total flow and calls updateFlow, which rounds the
 * numbers into the three MB texts and adds one new FlowArcView whose wedge size and colour follow
 * the used percentage. Each redraw empties the sector container first, so it holds one arc at a
 * time; reset does the same with zero values but leaves the stored usedFlow and totalFlow as they
 * were.
 */
package com.ct.client.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.Toolkits;

public class FlowCircleSlipButton extends RelativeLayout {

	RelativeLayout relativeLayout;

	private LinearLayout sectorContainer;

	private TextView nameText;

	private TextView leftFlowNumText;

	private TextView usedFlowNumText;

	private TextView maxFlowNumText;

	private TextView usedFlowLabel;

	private TextView leftFlowLabel;

	private float usedFlow, totalFlow;
	
	SlipButton2 switchButton;
	
	/**开关按钮是否处于国内流量状态。*/
	boolean domestic=false;

	private Context context;

	/**消息处理。*/
	private Handler handler = new FlowCircleSlipButtonHandler(this);

	private LinearLayout coverMsgContainer;
	
	OnActionListener firstListener;

	OnActionListener secondListener;
	
	public FlowCircleSlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_flow_circle_slipbutton,
				this);

		this.relativeLayout = (RelativeLayout) this
				.findViewById(R.id.relativeLayout1);
		this.nameText = (TextView) this.findViewById(R.id.tv_name);
		this.leftFlowNumText = (TextView) this
				.findViewById(R.id.tv_left_flow_num);
		this.usedFlowNumText = (TextView) this
				.findViewById(R.id.tv_used_flow_num);
		this.maxFlowNumText = (TextView) this.findViewById(R.id.tv_max_flow_num);
		this.usedFlowLabel = (TextView) this.findViewById(R.id.tv_used_flow);
		this.leftFlowLabel = (TextView) this.findViewById(R.id.tv_left_flow);
		this.sectorContainer = (LinearLayout) this.findViewById(R.id.ll_sector);
		this.coverMsgContainer = (LinearLayout) this
				.findViewById(R.id.ll_cover_msg);
		
		//初始化对开关按钮的事件监听。
		this.switchButton = (SlipButton2)this.findViewById(R.id.btn_switch);
		// The switchListener field is declared further down, but Java runs field initializers
		// before the constructor body, so it is already built here.
		this.switchButton.setOnToggleListener(switchListener);
		
		// Labels are set once up front from domestic, which starts as false.
		this.refreshLabels();
	}
	
	/**
	 * Shows 0M in all three texts and an arc with zero sweep.
	 */
	public void reset() {
		sectorContainer.removeAllViews();
		updateFlow(0, 0);
	}
	
	/**设定当前已使用流量及总流量。*/
	public void setFlow(float usedFlow, float totalFlow) {
		this.usedFlow = usedFlow;
		this.totalFlow = totalFlow;
		// Cleared first because updateFlow only adds a new arc; without this, arcs would pile up
		// on every call.
		sectorContainer.removeAllViews();
		updateFlow(this.usedFlow, this.totalFlow);
	}
	
	public void refreshLabels() {
		// domestic is read at call time, so the labels follow a later setDomestic only once this
		// method runs again.
		if (domestic) {
			usedFlowLabel.setText("\u56FD\u5185\u6D41\u91CF\u5DF2\u7528");
			leftFlowLabel.setText("\u56FD\u5185\u6D41\u91CF\u5269\u4F59");
		} else {
			usedFlowLabel.setText("\u7701\u5185\u6D41\u91CF\u5DF2\u7528");
			leftFlowLabel.setText("\u7701\u5185\u6D41\u91CF\u5269\u4F59");
		}
	}
	
	/**设定客户名。*/
	public void setUserName(String userName) {
		// An empty name falls back to a default before the greeting suffix is appended.
		if(Toolkits.isEmptyString(userName))
			userName="客户";
		this.nameText.setText(userName + ",\u60A8\u597D!");

	}
	
	public void setCoverClickListener(OnClickListener listener) {
		coverMsgContainer.setOnClickListener(listener);
	}

	private void updateFlow(float usedFlow, float totalFlow) {
		
		//处理已使用流量大于最大流量的情况。
		if (usedFlow > totalFlow) {
			// Clamping keeps the gauge within the total; for example, 120 used of 100 is drawn and
			// labelled as 100M used and 0M left.
			usedFlow = totalFlow;
		}
		
		Integer total = Math.round(totalFlow);
		Integer left = Math.round(totalFlow-usedFlow);
		// used is derived from the rounded total minus the rounded remainder, so used plus left
		// always equals the shown total. For example, 30.4 of 100.6 gives total 101, left
		// round(70.2)=70 and used 31, where rounding 30.4 directly would give 30; percent is
		// round(30.22)=30.
		Integer used = total * 1 - left;
		// A zero total gives 0 percent instead of dividing by zero, which with floats would yield
		// NaN.
		int percent = Math.round(totalFlow != 0 ? ((usedFlow * 100) / totalFlow) : 0);

		maxFlowNumText.setText(total + "M");
		leftFlowNumText.setText(String.format("%dM", left));
		usedFlowNumText.setText(String.format("%dM", used));
		//画扇形
		FlowArcView flowArcView = new FlowArcView(context);
		flowArcView.setPercent(percent);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		sectorContainer.addView(flowArcView, layoutParams);

	}

	void startFlipAnimation(View view, boolean leftToRight) {
		// The pivot comes from the view's current size, so the view must already be laid out or
		// the rotation turns about its top-left corner.
		final float centerX = view.getWidth() / 2.0f;
		final float centerY = view.getHeight() / 2.0f;

		Rotate3DAnimation rotation = new Rotate3DAnimation(0, 360, centerX,
				centerY);

		rotation.setDuration(2000L);
		rotation.setFillAfter(false);
		rotation.setInterpolator(new AccelerateDecelerateInterpolator());
		rotation.setAnimationListener(new SlipButtonAnimationListener(this,leftToRight));
		view.startAnimation(rotation);
	}
	
	//===================================切换状态监听器================================
	
	public void setDomestic(boolean isDomestic)
	{
		// Only the flag and the switch state change here; the labels follow the flag when
		// refreshLabels is called.
		this.domestic=isDomestic;
		this.switchButton.setChecked(this.domestic);
	}

	/**
	 * Built during field initialization, before the constructor registers it on switchButton.
	 */
	private SlipButton2.OnStateChangeListener switchListener = new FlowCircleSlipButtonListener(this);
	
	
	//======================================监听接口===============================
	
	public interface OnActionListener {
		void onAction();
	}

	/**设定监听。*/
	public void setOnFirstListener(OnActionListener listener) {
		this.firstListener = listener;
	}

	public void setOnSecondListener(OnActionListener listener) {
		this.secondListener = listener;
	}
	/**
	 * 内部类，画扇形。
	 */
	private class FlowArcView extends View {

		private float sweepAngle = 247;
		
		private int  arcColor = Color.GREEN;

		public FlowArcView(Context context) {
			super(context);
		}
		
		//设定百分比颜色。
		public void setPercent(int percent) {
			// 247 degrees is the full gauge; for example, 50 percent sweeps 123.5 degrees and 100
			// percent the full 247.
			sweepAngle = 247f * percent / 100f;
			//设值百分比颜色
			if (percent > 80) {
				arcColor = getContext().getResources().getColor(R.color.flow_low);
			} else if(percent>=50) {
				arcColor = getContext().getResources().getColor(R.color.flow_mid);
			} else{
				arcColor = getContext().getResources().getColor(R.color.flow_hig);
			}
			
		}

		@Override
		protected void onDraw(Canvas canvas) {
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(arcColor);
			float height = this.getHeight();
			float width = this.getWidth();
			float radius;
			// The radius is half the smaller side, so the arc's square bounds sit centred in the
			// view and the wedge always fits.
			if (height > width) {
				radius = width/2;
			} else {
				radius = height/2;
			}
			// Starts at 147 degrees, measured clockwise from the positive x-axis on Android's
			// canvas. With useCenter true it draws a filled wedge from the centre, and a full
			// sweep ends at 394, which is 34 degrees.
			canvas.drawArc(new RectF(width/2 - radius, height/2 - radius,
					width/2 + radius, height/2 + radius), 147, sweepAngle, true,
					paint);

		}
	}
	
}

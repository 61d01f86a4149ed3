/*
 * Circular usage gauge. startAnimation launches a background thread that steps a value upward and
 * posts each step through FlowCircleHandler. On the view's thread, updateFlowView then rebuilds a
 * pie-sector ArcView plus the percent and maximum labels. Starting again replaces the running
 * animation: the new thread is recorded under the view's lock, pending frames are dropped, and the
 * old thread stops at its next send.
 */
package com.ct.client.selfservice.flowservice.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.PkgDataFlowInfo;

public class FlowCircleSimple extends RelativeLayout {

	float targetValue;
	private Context context;
	private float startValue;
	LinearLayout sectorLayout;
	private TextView usedFlowText;
	private TextView maxFlowText;
	private LinearLayout coverLayout;
	private Handler animHandler = new FlowCircleHandler(this);
	private AnimationThread animThread;

	public FlowCircleSimple(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_flow_circle_simple,
				this);
		usedFlowText = (TextView) findViewById(R.id.tv_used_flow_num);
		maxFlowText = (TextView) findViewById(R.id.tv_max_flow_num);

		sectorLayout = (LinearLayout) findViewById(R.id.ll_sector);
		coverLayout = (LinearLayout) findViewById(R.id.ll_cover_msg);
	}

	/**
	 * from is the final value shown, and End is the maximum it is measured against.
	 */
	public void startAnimation(float from, float End) {
		this.startValue = from;
		this.targetValue = End;

		// start animation thread
		AnimationThread thread = new AnimationThread();
		thread.setValues(startValue, targetValue);
		synchronized (this) {
			animThread = thread;
			// Queued frames are dropped under the same lock that sendMsg checks, so no stale frame
			// from the old thread survives.
			animHandler.removeMessages(1);
		}
		thread.start();
	}

	private class AnimationThread extends Thread {
		private float value, target;

		public void setValues(float value, float target) {
			// keep values for run method
			this.value = value;
			this.target = target;
		}

		@Override
		public void run() {
			for (int i = 0; i <= 100; i++) {
				// The thread steps by target/100 from 0 and stops once a step would pass value,
				// sending value as the last frame. For example, value 30 and target 100 sends 0,
				// 1, ... 30, then 30 again. If value is at least target, all 101 steps run and the
				// last frame is target.
				if (target * i > value * 100) {
					sendMsg(value);
					break;
				} else if (!sendMsg(target * i / 100)) {
					return;
				}
				try {
					// A 30 ms pause per step makes a 30% fill take about one second.
					sleep(300 / 10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		private boolean sendMsg(float num) {
			synchronized (FlowCircleSimple.this) {
				// A thread replaced by a later startAnimation posts nothing more, and false ends
				// its run().
				if (animThread != this) {
					return false;
				}
				Message msg = animHandler.obtainMessage(1, Float.valueOf(num));
				msg.sendToTarget();
				return true;
			}
		}
	}

	final void updateFlowView(float curNum, float maxNum) {

		// Usage is capped at the maximum, and a zero maximum leaves the percentage at 0 instead of
		// dividing by zero.
		if (curNum > maxNum) {
			curNum = maxNum;
		}

		int maxFlowNum = Math.round(maxNum);
        float percent = 0;
        if (maxNum != 0) {
            percent = curNum * 100 / maxNum;
        }
        // For example, 30.6 of 80 gives percent 38.25, shown as "38%", with an arc percent of 38.
        int usedPercent = Math.round(percent);

		PkgDataFlowInfo maxFlow = DensityUtil.toFlowInfo(maxFlowNum,
				DensityUtil.flowUnit);
		maxFlowText
				.setText(StringUtils.format(maxFlow.value) + maxFlow.unit);

		String percentStr = String.format("%.0f", percent);
		usedFlowText.setText(percentStr + "%");

		// set arc view
		ArcView arcView = new ArcView(context);
		arcView.setPercent(usedPercent);
		LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// Adds without removing, so callers clear sectorLayout first, as FlowCircleHandler does.
		sectorLayout.addView(arcView, p);
	}

	private class ArcView extends View {
		private float sweep = 285;
		private int color = Color.GREEN;

		public ArcView(Context context) {
			super(context);
		}

		public void setPercent(int percent) {
			// A sweep of 285 degrees is the full gauge, so 40% sweeps 114 degrees. Above 80 uses
			// flow_low, below 50 uses flow_hig, and 50 to 80 inclusive uses flow_mid.
			sweep = 285f * percent / 100f;
			if (percent > 80) {
				color = getContext().getResources().getColor(R.color.flow_low);
			} else if (percent < 50) {
				color = getContext().getResources().getColor(R.color.flow_hig);
			} else {
				color = getContext().getResources().getColor(R.color.flow_mid);
			}

		}

		@Override
		protected void onDraw(Canvas canvas) {
			Paint greenPaint = new Paint();
			greenPaint.setAntiAlias(true);
			greenPaint.setShadowLayer(2, 2, 2, Color.GRAY);
			greenPaint.setColor(color);

			float width = this.getHeight();
			float widthEnd = this.getWidth();
			float rect_r = 0;
			// The radius is half the smaller of height and width, which centres a square oval. For
			// example, a 200-wide, 100-high view gives radius 50 and an oval from 50,0 to 150,100.
			if (width > widthEnd) {
				rect_r = widthEnd / 2;
			} else {
				rect_r = width / 2;
			}
			RectF oval = new RectF(widthEnd / 2 - rect_r, width / 2 - rect_r,
					widthEnd / 2 + rect_r, width / 2 + rect_r);
			// The arc starts at 128 degrees clockwise from three o'clock, and useCenter draws a
			// pie sector; a full sweep ends at 53 degrees.
			canvas.drawArc(oval, 128, sweep, true, greenPaint);
		}

	}

}

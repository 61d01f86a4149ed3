/*
 * Shows the total flow as a formatted size and the used share both as a percentage text and as a
 * pie wedge over a 285° range. animateFlow does not call updateSector itself; it only starts a
 * FlowSimpleProgressThread that posts stepped values to handler as message 1 every 30 ms. A newer
 * call retires the older thread through the lock shared by animateFlow and postProgress, and
 * removes its queued messages.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.Toolkits;
import com.ct.client.common.flow.DataFlowFormatter;
import com.ct.client.communication.response.model.PkgDataFlowInfo;

public class FlowCircleSimple extends RelativeLayout {
    float totalFlow;
    private float usedFlow;
    private Context context;
    private TextView usedFlowView;
    private TextView maxFlowView;
    LinearLayout sectorLayout; //圆圈区域
    private LinearLayout coverLayout;
    
    private Handler handler = new FlowCircleSimpleHandler(this);
    /**
     * The thread currently allowed to post; a thread that finds itself replaced stops at its next
     * post.
     */
    private FlowSimpleProgressThread flowProgressThread;
    
    private class FlowSimpleArcView extends View {
    	
    	private float sweepAngle = 285;
    	private int arcColor = 0xFF00FF00;
    	
    	public FlowSimpleArcView(Context context) {
			super(context);
		}
    	
    	public void setProgress(int percent) {
    		sweepAngle = 285.0F * percent / 100.0F;
    		if (percent > 80) {
    			arcColor = getContext().getResources().getColor(R.color.flow_low);
    		} else if (percent >= 50) {
    			arcColor = getContext().getResources().getColor(R.color.flow_mid);
    		} else {
    			arcColor = getContext().getResources().getColor(R.color.flow_hig);
    		}
    	}
    	
    	@Override
    	protected void onDraw(Canvas canvas) {
    		
    		//设置画笔
    		Paint paint = new Paint();
    		paint.setAntiAlias(true);
    		paint.setShadowLayer(2, 2, 2, Color.GRAY);
    		paint.setColor(arcColor);
    		
    		//计算出最小半径
    		float diameter;
    		float height = this.getHeight();
    		float width =this.getWidth();
    		if (height > width) {
    			diameter = width / 2;
    		} else {
    			diameter = height / 2;
    		}
    		
    		//扇形统计区域
    		RectF box = new RectF(width / 2 - diameter, height / 2 - diameter, width / 2 + diameter, height / 2 + diameter);
    		canvas.drawArc(box, 128, sweepAngle, true, paint);
    	}
    }
    
    public FlowCircleSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        this.context = context;
        
    	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	inflater.inflate(R.layout.widget_flow_circle_simple, this);

        usedFlowView = (TextView) findViewById(R.id.tv_used_flow_num);
        maxFlowView = (TextView) findViewById(R.id.tv_max_flow_num);

        sectorLayout = (LinearLayout) findViewById(R.id.ll_sector);
        coverLayout = (LinearLayout) findViewById(R.id.ll_cover_msg);
    }
    
    public void animateFlow(float used, float total) {
    	this.usedFlow = used;
    	this.totalFlow = total;
    	
    	FlowSimpleProgressThread thread = new FlowSimpleProgressThread();
    	thread.setValues(this.usedFlow, this.totalFlow);
    	// Both steps happen under the lock that postProgress also takes, so an older thread cannot
    	// slip a message in after removeMessages.
    	synchronized (this) {
    		flowProgressThread = thread;
    		handler.removeMessages(1);
    	}
    	thread.start();
    }

	private synchronized boolean postProgress(FlowSimpleProgressThread thread, float value) {
		if (flowProgressThread != thread) {
			return false;
		}
		handler.obtainMessage(1, value).sendToTarget();
		return true;
	}

	final void updateSector(float left, float remain) {
		
		if (left > remain) {
    		left = remain;
    	}
		
		// The total is rounded to whole megabytes before DataFlowFormatter turns it into a value
		// and unit for display; Toolkits.trimTrailingZero shapes the value text.
		int totalFlow = Math.round(remain);

		float usedpercent = 0;
		int leftRatio;
		// A zero total leaves the percentage at 0, so nothing divides by zero. 250 of 1000 gives
		// 25.0, shown as 25% and drawn as a 71.25° wedge in flow_hig.
		if (remain != 0) {
			usedpercent = 100 * left / remain;
		}
		leftRatio = Math.round(usedpercent);

		PkgDataFlowInfo flowinfo = DataFlowFormatter.formatDataFlow(totalFlow, DataFlowFormatter.UNIT_M);
		maxFlowView.setText(Toolkits.trimTrailingZero(flowinfo.value) +
				flowinfo.unit);
		// %.0f rounds to a whole number, matching the rounding that feeds the arc.
		usedFlowView.setText(String.format("%.0f", usedpercent) + "%");

		FlowSimpleArcView arcView = new FlowSimpleArcView(context);
		arcView.setProgress(leftRatio);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
				(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		sectorLayout.addView(arcView, params);
    }
	
	private class FlowSimpleProgressThread extends Thread {

		private float usedFlow;
		private float totalFlow;
		
		public void setValues(float used, float total) {
			this.usedFlow = used;
			this.totalFlow = total;
		}
		
		@Override
		public void run() {

			// Steps i% of the total while it does not exceed the used amount: 250 of 1000 posts 0,
			// 10, … 250, then posts 250 again at i = 26 and stops. When used is at least the
			// total, all 101 steps run without that last post.
			for (int i = 0; i <= 100; i++) {
				if (totalFlow * i <= usedFlow * 100) {
		    		// A false return means a newer animateFlow has taken over, so this thread
		    		// ends.
		    		if (!postProgress(this, totalFlow * i / 100)) {
		    			return;
		    		}
			        try {
			            Thread.sleep(30);
			        } catch (InterruptedException e) {
			            e.printStackTrace();
			        }				
				} else {
		    		postProgress(this, usedFlow);
		    		break;
		        }
			}
		}
	}
}

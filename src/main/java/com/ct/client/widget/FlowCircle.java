/*
 * Shows a greeting, total, used and remaining data flow as text, and draws the used share as a pie
 * wedge over a 286° range. animateFlow draws the final state at once through updateSector. It then
 * starts a FlowProgressThread that posts intermediate values to handler as message 1 every 30 ms.
 * Only the thread started most recently may post: postProgress and animateFlow share this object's
 * lock, so a newer call retires the older thread and drops its queued messages. clearSector
 * empties the sector container and redraws it for zero usage.
 */
package com.ct.client.widget;

import android.content.Context;
import android.graphics.Canvas;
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

public class FlowCircle extends RelativeLayout {
    float totalFlow;
    private float usedFlow;
    private Context context;
    private TextView nameView;
    private TextView leftFlowView;
    private TextView usedFlowView;
    private TextView maxFlowView;
    LinearLayout sectorLayout; //圆圈区域
    private LinearLayout coverLayout;
    
    private Handler handler = new FlowCircleHandler(this);
    
    /**
     * The only thread allowed to post progress; every animateFlow call replaces it under the
     * object's lock.
     */
    private FlowProgressThread currentProgressThread;
    
    private class FlowArcView extends View {
    	
    	private float sweepAngle = 286;
    	private int arcColor = 0xFF00FF00;
    	
    	public FlowArcView(Context context) {
			super(context);
		}
    	
    	public void setProgress(int percent) {
    		sweepAngle = 286.0F * percent / 100.0F;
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
    		canvas.drawArc(box, 127, sweepAngle, true, paint);
    	}
    }
    
    public FlowCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        this.context = context;
        
    	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	inflater.inflate(R.layout.widget_flow_circle, this);
        
        nameView = (TextView) findViewById(R.id.tv_name);
        leftFlowView = (TextView) findViewById(R.id.tv_left_flow_num);
        usedFlowView = (TextView) findViewById(R.id.tv_used_flow_num);
        maxFlowView = (TextView) findViewById(R.id.tv_max_flow_num);

        sectorLayout = (LinearLayout) findViewById(R.id.ll_sector);
        coverLayout = (LinearLayout) findViewById(R.id.ll_cover_msg);
    }
    
    public void clearSector() {
    	sectorLayout.removeAllViews();
    	updateSector(0, 0);
    }
    
    public void animateFlow(float used, float total) {
    	this.usedFlow = used;
    	this.totalFlow = total;
    	
		updateSector(this.usedFlow, this.totalFlow);
    	
    	FlowProgressThread flowProgressThread = new FlowProgressThread();
    	flowProgressThread.setValues(this.usedFlow, this.totalFlow);
    	// Swapping the current thread and removing pending messages under one lock means no value
    	// from an older thread can be queued after the removal.
    	synchronized (this) {
    		currentProgressThread = flowProgressThread;
    		handler.removeMessages(1);
    	}
    	flowProgressThread.start();
    }
    
    /**
     * Returns false once a newer thread has taken over, which tells the caller to stop.
     */
    private synchronized boolean postProgress(FlowProgressThread thread, float value) {
    	if (currentProgressThread != thread) {
    		return false;
    	}
    	handler.obtainMessage(1, value).sendToTarget();
    	return true;
    }
    
    public void setUserName(String userName) {
        if (Toolkits.isEmptyString(userName)) {
            // Replaces a name that Toolkits.isEmptyString reports as empty with a generic customer
            // greeting.
            userName = "客户";
        }
        nameView.setText(userName + ",您好!");
    }
    
    public void setCoverClickListener(OnClickListener listener) { 
    	coverLayout.setOnClickListener(listener);
    }

	final void updateSector(float left, float remain) {
		
		// In animateFlow's call the first argument is the used amount; here it is capped at the
		// total.
		if (left > remain) {
    		left = remain;
    	}
		
		// Values are rounded to whole units, and used is derived as total minus remaining so that
		// the texts add up to the total. 300.4 of 1000.6 gives 1001M total, 700M remaining, 301M
		// used and a 30% ratio.
		int totalFlow = Math.round(remain);
		int leftFlow = Math.round(remain - left);  //剩余流量
		int usedFlow = totalFlow - leftFlow;
		int leftRatio;
    	if (remain == 0) {
    		leftRatio = 0;
    	} else {
    		leftRatio = (int) Math.round(left * 100 / remain);
    	}
		
		maxFlowView.setText(totalFlow + "M");
		leftFlowView.setText(String.format("%dM", leftFlow));
		usedFlowView.setText(String.format("%dM", usedFlow));
		
		FlowArcView arcView = new FlowArcView(context);
		// A 30% ratio becomes an 85.8° sweep drawn in flow_hig.
		arcView.setProgress(leftRatio);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
				(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		sectorLayout.addView(arcView, params);
    }
	
	private class FlowProgressThread extends Thread {

		private float usedFlow;
		private float totalFlow;
		
		public void setValues(float used, float total) {
			this.usedFlow = used;
			this.totalFlow = total;
		}
		
		@Override
		public void run() {

			// Steps through 0 to 100% of the total while the step stays at or below the used
			// amount. Used 300 of 1000 posts 0, 10, … 300 over 31 steps, then at i = 31 posts 300
			// once more and stops. If used reaches or exceeds the total, all 101 steps run and the
			// loop ends without the final post.
			for (int i = 0; i <= 100; i++) {
				if (totalFlow * i <= usedFlow * 100) {
		    		if (!postProgress(this, totalFlow * i / 100)) {
		    			return;
		    		}
			        try {
			            // An interrupt only cuts the current pause short; the loop continues.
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

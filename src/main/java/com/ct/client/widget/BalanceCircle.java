/*
 * Inflates a layout holding a name text, a used-percentage text and a sector container, and draws
 * the used share of a balance as a pie wedge. updateBalance clamps the used amount to the total
 * and writes the truncated percentage. It then adds a new BalanceArcView sized to fill
 * sectorLayout. Each arc view scales a 285° maximum sweep by its percentage and picks one of three
 * colours by threshold.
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

public class BalanceCircle extends RelativeLayout {
    private Context context;
    private TextView nameView;
    private TextView usedBalanceView;
    LinearLayout sectorLayout; //圆圈区域
    float flowRatio;
    
    private Handler handler = new BalanceCircleHandler(this);
    
    private class BalanceArcView extends View {
    	
    	private float sweepAngle = 285;
    	private int arcColor = 0xFF00FF00;
    	
    	public BalanceArcView(Context context) {
			super(context);
		}
    	
    	public void setProgress(int percent) {
    		// Percent 60 gives 285 × 60 / 100 = 171°. Above 80 selects flow_low, 50 to 80 selects
    		// flow_mid, and below 50 selects flow_hig.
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
    		// diameter holds half the shorter side and serves as the radius, so the square box is
    		// centred and fits inside the view; a 200×100 view gives 50 and a box of (50, 0, 150,
    		// 100).
    		float height = this.getHeight();
    		float width =this.getWidth();
    		if (height > width) {
    			diameter = width / 2;
    		} else {
    			diameter = height / 2;
    		}
    		
    		//扇形统计区域
    		RectF box = new RectF(width / 2 - diameter, height / 2 - diameter, width / 2 + diameter, height / 2 + diameter);
    		// The arc starts at 128° clockwise from the positive x axis; useCenter true closes it
    		// through the centre into a wedge.
    		canvas.drawArc(box, 128, sweepAngle, true, paint);
    	}
    }
    
    public BalanceCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        this.context = context;
        
    	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	inflater.inflate(R.layout.widget_balance_circle, this);
        
        nameView = (TextView) findViewById(R.id.tv_name);

        usedBalanceView = (TextView) findViewById(R.id.tv_used_balance_num);

        sectorLayout = (LinearLayout) findViewById(R.id.ll_sector);
    }
    

	final void updateBalance(float left, float remain) {
		// Clamping caps the shown percentage at 100.
		if (left > remain) {
    		left = remain;
    	}
		
		// The cast truncates: 30 of 40 gives 75, and 1 of 3 gives 33.
		int usedPercent = (int)(left * 100 / remain);  //使用百分比
    	
    	float ratio;
    	// With a zero total the arc gets 0%.
    	if (remain == 0) {
    		ratio = 0;
    	} else {
    		ratio = left * 100 / remain;
    	}
    	
    	usedBalanceView.setText(usedPercent + "%");
		
		BalanceArcView arcView = new BalanceArcView(context);
		arcView.setProgress((int) ratio);
		
		RelativeLayout.LayoutParams params
			= new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Each call adds another arc view to sectorLayout; views added earlier stay in place.
		sectorLayout.addView(arcView, params);
    }
    
    public static String getSampleText() {
    	return "1234567`";
    }
}

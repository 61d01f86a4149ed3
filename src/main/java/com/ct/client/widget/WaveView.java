/*
 * Animates a filled wave whose surface height follows a percentage set through setLevel. onMeasure
 * builds a row of points once; they alternate between the water level and one amplitude below or
 * above it. onDraw joins the points with quadratic curves and fills down to the bottom. startWave
 * runs a Timer whose task posts an empty message to the view's handler every 10 ms, and the
 * points, leftEdge and waterLevel are state shared between measuring, drawing and the handler.
 */
package com.ct.client.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.zentarel.client.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WaveView extends View {

	private int viewHeight;

	private int viewWidth;

	/**
	 * Vertical distance in pixels from the water level to the crest and trough points.
	 */
	float amplitude = 10;

	float waveLength = 80;

	float waterLevel;

	float leftEdge;

	float phaseOffset;

	private Paint fillPaint;

	private Paint textPaint;

	private Path path;

	private Timer timer;

	private WaveTask task;

	private float levelRatio;

	private boolean measured = false;
	
	Handler handler = new WaveViewHandler(this);
	
	List<WavePoint> wavePoints;

	class WavePoint {

		private float x;
		private float y;
		
		public float getX() {
			return x;
		}

		public void setX(float newX) {
			this.x = newX;
		}

		public float getY() {
			return y;
		}

		public void setY(float newY) {
			this.y = newY;
		}
		
		public WavePoint(float x, float y){
			this.x = x;
			this.y = y;
		}
	}

	/**
	 * Puts every point back at its starting x, a quarter wavelength apart beginning at minus one
	 * wavelength, and resets leftEdge to match.
	 */
	final void shiftPoints() {
		leftEdge = -waveLength;
		for (int i=0;i<wavePoints.size(); i++){
			wavePoints.get(i).setX((i*waveLength/4)-waveLength);
		}
	}

	public WaveView(Context context) {
		super(context);
		init();
	}

	public WaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WaveView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		wavePoints = new ArrayList<WaveView.WavePoint>();

		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(getResources().getColor(R.color.flowpacket_watercolor));

		textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(30);

		path = new Path();
	}

	/**
	 * The Timer is nulled after it is cancelled because a cancelled java.util.Timer cannot
	 * schedule again; startWave then creates a fresh one.
	 */
	public void stopWave() {
		if (task != null) {
			timer.cancel();
			task.cancel();
			timer = null;
			task = null;
		}
	}
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus){
		super.onWindowFocusChanged(hasWindowFocus);
		// Runs on both gaining and losing window focus, and each call replaces the running task.
		startWave();
	}
	private void startWave() {
		if (task != null) {
			// A TimerTask can be scheduled only once, so every start creates a new WaveTask.
			task.cancel();
			task = null;
		}
		viewHeight = this.getMeasuredHeight();
		// Unlike setLevel, this recomputes the level without the extra half amplitude.
		waterLevel = viewHeight * levelRatio;
		task = new WaveTask(handler);
		if (timer == null) {
			timer = new Timer();
		}
		timer.schedule(task, 0, 10);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (measured == false) {
			measured = true;
			viewHeight = this.getMeasuredHeight();
			viewWidth = this.getMeasuredWidth();	
			waterLevel = viewHeight * levelRatio;
			// One wavelength equals four view widths, so n = round(0.25 + 0.5) = 1 and 9 points
			// are made; for a width of 100 they sit at x = -400, -300 and so on up to 400.
			waveLength = viewWidth*4;
			leftEdge = -waveLength;
			
			int n = (int) Math.round((viewWidth/waveLength)+0.5);
			for (int i = 0; i < 4*n+5; i++) {
				float y = 0;
				float x = (i*waveLength/4)-waveLength;
				switch (i%4) {
				case 0:
				case 2:
					y = waterLevel;
					break;
				case 1:
					y = waterLevel+amplitude;
					break;
				case 3:
					y = waterLevel-amplitude;
					break;
				}
				wavePoints.add(new WavePoint(x, y));
			}
		}
	}

	/**
	 * 用二次贝塞尔曲线连接波浪点，并填充到视图底部
	 */
	protected void onDraw(Canvas canvas) {
		// Fill the path
		path.reset();
		// Needs the points built in onMeasure; with 9 points the loop draws curves through control
		// points 1, 3, 5 and 7 and ends at point 8.
		path.moveTo(wavePoints.get(0).getX(), wavePoints.get(0).getY());
		
		int i = 0;
		for(;i<wavePoints.size()-2;i+=2){
			path.quadTo(wavePoints.get(i+1).getX(), wavePoints.get(i+1).getY(), 
					wavePoints.get(i+2).getX(), wavePoints.get(i+2).getY());
		}
		
		// Closes the shape by dropping to the bottom at the last point and returning along the
		// bottom to leftEdge.
		path.lineTo(wavePoints.get(i).getX(), viewHeight);
		path.lineTo(leftEdge, viewHeight);
		path.close();
		// Draw the wave
		canvas.drawPath(this.path, fillPaint);
	}

	/**
	 * 设置百分比
	 * 
	 * @param value
	 *            需要显示的百分比(0~100)
	 */
	public void setLevel(float value) {
		if(value<0){
			value = 0;
		}else if(value >100){
			value = 100;
		}
		// For example, 30 becomes a ratio of 0.7, so on a 200-pixel view the water level is 140
		// plus half the amplitude, measured from the top.
		this.levelRatio = 1-(value/100);
		// 视图已测量时才刷新
		if (viewHeight != 0) {
			waterLevel = viewHeight * levelRatio + (amplitude/2);
			this.invalidate();
		}
	}

	class WaveTask extends TimerTask {
		Handler h;
		public WaveTask(Handler handler){
			this.h = handler;
		}
		@Override
		public void run() {
			// Runs on the timer thread and only posts an empty message; the view is not touched
			// from here.
			h.sendMessage(h.obtainMessage());
		}
	}
}

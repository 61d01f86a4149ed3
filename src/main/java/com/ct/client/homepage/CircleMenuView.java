/*
 * Lays out and draws a row of five circular menu items, rescales items 2 to 4 as a scroll progress
 * value changes, and turns touches into item clicks. The constructor sizes and places the items
 * from the screen width. Subclasses must fill items in initResources before any draw, progress
 * update or touch, because every one of those paths reads all five slots. A press marks the first
 * item hit as loading, and the release clicks it through onItemClicked.
 */
package com.ct.client.homepage;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.ct.client.common.util.DeviceInfo;

/**
 * 界面UI
 */
public abstract class CircleMenuView extends View {

	protected Context context;

	public float innerIconSize;
	public float outerIconSize;
	public float centerIconSize;
	public float centerIconRadius;
	protected float pivotX;
	protected float baseY;

	protected int screenWidth;
	protected int screenHeight;
	public float centerX;

	private HomeCircleRenderer drawer;

	/**
	 * Slots are filled only by subclasses. Index 0 is the middle of the first row, and indices 2,
	 * 3 and 4 lie on a second row at a quarter, three quarters and five quarters of the screen
	 * width.
	 */
	protected CircleInfo[] items = new CircleInfo[5];
	protected float[] itemX=new float[5];
	protected float[] itemY=new float[5];
	
	public int progress = 0;

	public CircleMenuView(Context context) {
		super(context);
		this.context = context;

		drawer=new HomeCircleRenderer(this.context);
		initLayout();

	}

	/**
	 * Example for a 1000 px wide screen: baseWidth is 760, inner 349, outer 311, center and
	 * centerIconRadius 410, centerX 500, pivotX 750, baseY 555, internalY 555 and externalY 274.5.
	 */
	private void initLayout(){

		screenWidth = DeviceInfo.width;
		screenHeight = DeviceInfo.height;

		int baseWidth =  (int)(screenWidth * 0.76f);
		this.innerIconSize = (int)(baseWidth* 0.46f);
		this.outerIconSize = (int)(baseWidth * 0.41f);

		this.centerIconSize= (int)(baseWidth * 0.54f);
		this.centerIconRadius = (int)(baseWidth * 0.54f);

		centerX = screenWidth / 2;
		pivotX = screenWidth * 3 / 4;

		baseY = baseWidth - centerIconRadius / 2f;

		HomeCircleRenderer.baseSize = outerIconSize;
		float internalY = baseWidth - centerIconSize / 2f;
		float externalY = baseWidth - outerIconSize - innerIconSize / 2f;

		itemX[0]=centerX;
		itemY[0]=externalY;
		itemX[2]=centerX /2.0f;
		itemY[2]=internalY;
		itemX[1]=centerX*2.0f;
		itemY[1]=externalY;
		itemX[3]=centerX*3.0f /2.0f;
		itemY[3]=internalY;
		itemX[4]=centerX*5.0f/2.0f;
		itemY[4]=internalY;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		for (int i = 0; i < items.length; i++) {
			drawer.drawItem(canvas,items[i]);
		}
	}
	/**
	 * Only items 2 to 4 are rescaled; items 0 and 1 keep their scale.
	 */
	public void setProgress(int x) {
		progress = x;
		for(int i=2;i<5;i++){
			float f=computeItemScale(i,x);
			items[i].scaleX=f;
		}
		invalidate();
	}
	// Scale of item idx relative to its initial size for the scroll offset x
	protected float computeItemScale(int idx, int x)
	{
		this.pivotX = screenWidth/2 + x;
		if(x<=(screenWidth/4)) {
			if (idx == 2) {
				return (centerIconSize - x * (centerIconSize - outerIconSize) * 4.0f / screenWidth) / items[2].startAngle;
			} else if (idx == 3) {
				return (innerIconSize + x * (centerIconSize - innerIconSize) * 4.0f / screenWidth) / items[3].startAngle;
			}
		}else{
			if (idx == 4) {
				return (outerIconSize + (x-screenWidth/4) * (centerIconSize - outerIconSize) * 4.0f / screenWidth) / items[4].startAngle;
			} else if (idx == 3) {
				return (centerIconSize-(x-screenWidth/4) * (centerIconSize - innerIconSize) * 4.0f / screenWidth) / items[3].startAngle;
			}
		}
		return 1.0f;

	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x=event.getX();
		float y=event.getY();
		switch (event.getAction()) {
			// The loop stops at the first item whose centre (sweepAngle, radius) lies within
			// startAngle/2 of the touch, even when that item is not ready. Returning true keeps
			// the UP and CANCEL events coming to this view.
			case MotionEvent.ACTION_DOWN: {
				for (int i = 0; i < items.length; i++) {
					double dis=distance(x,y,items[i].sweepAngle,items[i].radius);
					if (dis<= items[i].startAngle/2.0f) {
						if(items[i].ready) {
							items[i].loading = true;
							postInvalidate();
						}
						break;
					}
				}
				return true;
			}
			// Only the first item still marked loading is cleared and clicked. CANCEL clears every
			// loading item without clicking any of them.
			case MotionEvent.ACTION_UP:
				for (int i = 0; i < items.length; i++) {
					if (items[i].loading) {
						items[i].loading = false;
						postInvalidate();
						onItemClicked(i);
						break;
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				for (int i = 0; i < items.length; i++) {
					if (items[i].loading) {
						items[i].loading = false;
						postInvalidate();
					}
				}
				break;
			default:
				return true;
		}
		return false;
	}


	protected void onItemClicked(int i)
	{

	}

	public double distance(double x1,double y1,double x2,double y2){
		return Math.sqrt(Math.abs(x2-x1)*Math.abs(x2-x1)+Math.abs(y2-y1)*Math.abs(y2-y1));
	}
	public abstract void loadItems();
	public abstract void initResources();
}

/*
 * Base for activities displayed as dialog-like windows anchored to the right edge. In onCreate it
 * reads the close animations from the theme's window animation style, and finish replays them. A
 * touch that goes down and up with almost no movement closes the activity. Subclasses may call
 * setDialogWidth to size the window as a fraction of the display width.
 */
package com.ct.client.promotion.comm;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.ct.client.common.Logger;
import com.ct.client.common.MyFragmentActivity;

/**
 * 
 * 描 述：对话框式展示的父类
 */

public class BaseDialogActivity extends MyFragmentActivity {
	/**对话框的宽度相对于手机屏幕的比*/
	public static double widthRatio=0.95;
	/**关闭时由窗口主题提供的窗口动画*/
	protected int closeEnterAnim;
	protected int closeExitAnim;
	/**按下点X和Y坐标*/
	private float downX=0f;
	private float downY=0f;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//获取窗口动画来自窗口主题中的属性
		TypedArray a = this.getTheme().obtainStyledAttributes(
				new int[] { android.R.attr.windowAnimationStyle });
		int windowAnimationStyleResId = a.getResourceId(0, 0);
		a.recycle();
		
		
		// 容器，用于保存各个属性，以便按索引取值
		TypedArray typedArray = this.getTheme().obtainStyledAttributes(
				windowAnimationStyleResId,
				new int[] {
					android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation }
						); 
				// 获取的属性的resource id
		closeEnterAnim = typedArray.getResourceId(
				// 注意，根据索引获取了！索引是在new int[]中写定的，而不是R.styleable中的！
						0, 0);// 第二个参数为默认值
		// Index 1 matches the second attribute in the array above.
		closeExitAnim = typedArray.getResourceId(1, 0);
		typedArray.recycle();
		
		getWindow().setGravity(Gravity.RIGHT);
	}
 
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX=event.getX();
			downY=event.getY();
			Logger.debug("Request","Base"+"----ACTION_DOWN"+"downX: "+downX+"downY: "+downY);
			break;
		case MotionEvent.ACTION_MOVE:
			Logger.debug("Request","Base"+"----ACTION_MOVE");
			break;
		case MotionEvent.ACTION_UP:
			float upX=event.getX();
			float upY=event.getY();
			float differenceOfX=Math.abs(upX-downX);
			float differenceOfY=Math.abs(upY-downY);
			// 点击（几乎无位移）时关闭
			if(differenceOfX<1&&differenceOfY<1){
				finish();
			}
			Logger.debug("Request","Base"+"----ACTION_UP"+"upX: "+upX+"upY: "+upY);
			break;
		case MotionEvent.ACTION_CANCEL:
			Logger.debug("Request","Base"+"----ACTION_CANCEL");
			break;
		}
		return super.onTouchEvent(event);
	}
	
	/**设置窗口的宽度*/
	protected void setDialogWidth(){
		Display d = this.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = this.getWindow().getAttributes();
		// With a 1080-pixel-wide display and widthRatio 0.95, the window becomes 1026 pixels wide.
		// widthRatio is static, so changing it affects every subclass.
		p.width=(int) (d.getWidth()*widthRatio);
		this.getWindow().setAttributes(p);
		
	}
	@Override
	public void finish() {
		super.finish();
		// Must follow super.finish() to replace the exit transition. If the theme had no close
		// animations, the ids stay 0 and no animation plays.
		overridePendingTransition(closeEnterAnim,closeExitAnim);
	}
}

/*
 * Holds the state of one circular flow item: its text, progress, bitmaps and drawing values such
 * as angles, radius, scale, alpha and vertical offset. The constructor overrides several
 * initializer defaults (loading off, progress 0, scale 1). It also decodes both background images
 * from resources.
 */
package com.ct.client.homepage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ct.client.R;

/**
 * 定义图标数据
 */
public class CircleFlowData {
	public int bgColor = 0x80FFFFFF;	//底部层颜色
	public int progressColor = 0xFF56BF6F;  //前景颜色
	public boolean isLoading = true;		//是否加载中
	public boolean isSelected = false;		//是否被点击
	public boolean isVisible = true;		//是否可显示
	
	//显示内容
	public String flowLabel = "剩余流量";	//标签文字
	public String flowValue = "100";		//数值
	public String flowUnit = "MB";			//单位
	/**
	 * The constructor resets this to 0. setFlowValue and setFlowInfo change it.
	 */
	public float progress = 0.3f;			//进度
	
	public Bitmap circleBitmap;				//整个圆
	public Bitmap progressBitmap;			//前景色
	public Bitmap normalBgBitmap;			//图片背景
	public Bitmap pressedBgBitmap;			//图片被点击的背景

	//绘制相关的属性
	public float startAngle = 0;
	public float sweepAngle = 0;
	public float radius = 0;
	
	public boolean isAnimating = false;	//是否动画中
	/**
	 * The constructor does not assign this, so it starts false from its initializer.
	 */
	public boolean isDirty = false;		//修改后，是否需要重新绘制
	
	public float currentAngle = 0;
	/**
	 * The constructor sets both to 1.0, meaning unscaled.
	 */
	public float scaleX;			//缩放比例
	public float scaleY;
	public float alpha = 0;			//透明度
	public float offsetY = 0;		//纵坐标偏移
	
	public CircleFlowData(Context context, int progressColor, Bitmap circleBitmap, Bitmap progressBitmap, 
			boolean isVisible, String flowLabel, String flowValue, String flowUnit, float startAngle, float sweepAngle, float radius){
		// bgColor is not a constructor parameter, so every instance gets this fixed value.
		bgColor = 0x80FFFFFF;
		this.progressColor = progressColor;
		this.circleBitmap = circleBitmap;
		this.progressBitmap = progressBitmap;
		
		// Each instance decodes and holds its own copies of both background images.
		normalBgBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_homehuan_circle_bg);
		pressedBgBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_homehuan_circle_bg_press);

		isLoading = false;
		isSelected = false;
		this.isVisible = isVisible;
		this.flowLabel = flowLabel;
		this.flowValue = flowValue;
		this.flowUnit = flowUnit;
		this.progress = 0;
		
		this.startAngle = startAngle;
		this.sweepAngle = sweepAngle;
		this.radius = radius;
		
		this.isAnimating = false;
		this.currentAngle = 0;		
		this.scaleX = 1.0f;
		this.scaleY = 1.0f;
		this.alpha = 0;
		this.offsetY = 0;
	}
	
	/**
	 * Updates the value, unit and progress but keeps the label; setFlowInfo also replaces the
	 * label.
	 */
	public void setFlowValue(String value, String unit, float progress){
		this.flowValue = value;
		this.flowUnit = unit;
		this.progress = progress;
	}
	
	public void setFlowInfo(String label, String value, String unit, float progress){
		this.flowLabel = label;
		this.flowValue = value;
		this.flowUnit = unit;
		this.progress = progress;
	}
}

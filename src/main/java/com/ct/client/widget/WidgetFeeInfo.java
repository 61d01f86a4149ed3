/*
 * A fee tile that inflates its own layout, fills title, value, unit and icon from XML attributes,
 * and switches between a cover panel and a result panel. reset shows the cover, hides the result,
 * clears the label and makes the tile clickable again. startLoading spins the cover with a 3D
 * rotation and blocks clicks until something calls reset. A listener that is given this widget is
 * attached to the rotation.
 */
package com.ct.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.R;

/**
 * @类说明 费用信息
 *
 */
public class WidgetFeeInfo extends LinearLayout {
	String feeLabel = null;
	TextView valueView;
    LinearLayout coverLayout;
    LinearLayout resultLayout;
    private Rotate3DAnimation animation;
    
    public WidgetFeeInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor the constructor returns before inflating, so every child view field
        // stays null there.
        if (isInEditMode()) return;
        
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_fee_info, this);
        coverLayout = (LinearLayout)findViewById(R.id.cover);
        resultLayout = (LinearLayout)findViewById(R.id.result);
        valueView = (TextView) findViewById(R.id.value);
        TextView titleView = (TextView) findViewById(R.id.title);
        TextView unitView = (TextView) findViewById(R.id.unit);
        ImageView iconView = (ImageView) findViewById(R.id.icon);
        
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyCustomWidget);
        String value = a.getString(R.styleable.MyCustomWidget_value);
        String title = a.getString(R.styleable.MyCustomWidget_title);
        String unit = a.getString(R.styleable.MyCustomWidget_unit);
        // A missing icon attribute yields 0, which is still passed to setImageResource below.
        int iconImage = a.getResourceId(R.styleable.MyCustomWidget_icon, 0);
        a.recycle();
        
        // 初始化控件
        if (valueView != null && value != null) {
        	valueView.setText(value);
        }
        
        if (titleView != null && title != null) {
        	titleView.setText(title);
        }
        
        if (unitView != null && unit != null) {
        	unitView.setText(unit);
        }
        
        // 初始化
        if (iconView != null) {
        	iconView.setImageResource(iconImage);
        }

    }
    
    public void reset(){
    	feeLabel = null;
    	setClickable(true);
    	// Result is INVISIBLE rather than GONE, so it keeps its space in the layout while the
    	// cover shows.
    	coverLayout.setVisibility(View.VISIBLE);
    	resultLayout.setVisibility(View.INVISIBLE);
    	
    }

    public void setLabel(String label) {
    	feeLabel = label;
    }
    
    
    
    public void startLoading() {
        // 开始旋转动画
        startRotation();
        setClickable(false);
    }

	// 开始旋转动画
	private void startRotation() {
		// The pivot comes from the cover's current size, so a cover not yet laid out gives a pivot
		// of 0,0.
		float centerX = coverLayout.getWidth() / 2.0f;
		float centerY = coverLayout.getHeight() / 2.0f;

		// Each call replaces the stored animation with a new one.
		animation = new Rotate3DAnimation(0, 360.0f, centerX,centerY);
		animation.setDuration(1000l);
		animation.setFillAfter(false);
		// A repeat count of 16 plays the 1000 ms turn 17 times, about 17 seconds in all, unless it
		// is stopped sooner.
		animation.setRepeatCount(16);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		animation.setAnimationListener(new FeeInfoAnimationListener(this));

		coverLayout.startAnimation(animation);
	}

}

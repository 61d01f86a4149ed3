/*
 * A row view holding an icon, title, content text and a selection label, filled from an inflated
 * layout. setStepSelected switches the label's background and text and the content colour.
 * setEnabled resets the row: it restores the default content, sets clickability, picks the icon
 * and title colour, and clears the selection. It reads defaultContent and the icon ids, so
 * setDefaultContent and setIcons should run before it.
 */
package com.ct.client.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.R;

public class StepItemView extends LinearLayout {
	
	private LinearLayout itemRoot;
	private TextView titleView;
	private TextView contentView;
	private ImageView iconView;
	private TextView stateView;
	
	/**
	 * Text that setEnabled puts back into the content view; null until setDefaultContent is
	 * called.
	 */
	private String defaultContent;
	private int disabledIconRes;
	private int enabledIconRes;
	private boolean selected = false;
	
	public StepItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater factory = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Passing this as root attaches the layout here and returns this view itself, so itemRoot
		// is this LinearLayout.
		itemRoot = (LinearLayout) factory.inflate(R.layout.view_step_item, this);
		iconView = (ImageView) findViewById(R.id.iv_step);
		titleView = (TextView) findViewById(R.id.tv_title);
		contentView = (TextView) findViewById(R.id.tv_content);
		stateView = (TextView) findViewById(R.id.tv_state);
	}
	
	public void setTitle(String title) {
		titleView.setText(title);
	}
	
	public void setContent(String content) {
		contentView.setText(content);
	}
	
	public void setDefaultContent(String content) {
		this.defaultContent = content;
	}

	public void setIcons(int disabledRes, int enabledRes) {
		this.disabledIconRes = disabledRes;
		this.enabledIconRes = enabledRes;
	}
	
	public void setStepSelected(boolean selected) {
		// Selected shows the selected label with dark content text; unselected shows the
		// unselected label with grey text.
		this.selected = selected;
		if (selected) {
			stateView.setBackgroundResource(R.drawable.shape_state_selected);
			stateView.setText("已选择");
			contentView.setTextColor(Color.parseColor("#212121"));
	    } else {
	    	stateView.setBackgroundResource(R.drawable.shape_state_no_selected);
			stateView.setText("未选择");
			contentView.setTextColor(Color.parseColor("#ACACAC"));
	    }	
	}
	
	public boolean isStepSelected() {
		return selected;
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Any content set earlier is replaced on every enable or disable.
		contentView.setText(defaultContent);
		itemRoot.setClickable(enabled);
		stateView.setBackgroundResource(R.drawable.shape_state_no_selected);
		stateView.setText("未选择");
		// Icon ids stay 0 until setIcons is called.
		if (enabled) {
			iconView.setImageResource(enabledIconRes);
			titleView.setTextColor(Color.parseColor("#212121"));
	    } else {
	    	iconView.setImageResource(disabledIconRes);
			titleView.setTextColor(Color.parseColor("#ACACAC"));
	    }
		
		// Enabling or disabling always clears the selection, so callers must reselect afterwards.
		this.setStepSelected(false);
	}
	
	@Override
	public void setOnClickListener(View.OnClickListener l) {
		super.setOnClickListener(l);
	}
	
}

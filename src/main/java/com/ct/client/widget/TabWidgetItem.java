/*
 * A tab item that inflates tabwidget_item into itself and fills its title and icon from
 * MyCustomWidget attributes. setState switches between the normal icon and colour (0) and the
 * selected ones (1). The toast setters show or hide two badge labels. In the layout editor the
 * constructor skips all of this, so the child view fields stay null there.
 */
package com.ct.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;

public class TabWidgetItem extends LinearLayout {
	private String title;
	/**
	 * Colours are kept as strings and passed to Color.parseColor in setState.
	 */
	private String normalColor;
	private String selectedColor;
	private Integer badgeCount;
	private int iconResId;
	private int selectedIconResId;
	private TextView titleView;
	private ImageView iconView;
	private TextView toastView;
	private TextView toastLargeView;
	
	private Context context;
	
	public TabWidgetItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			this.context = context;
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(R.layout.tabwidget_item, this);
			
			titleView = (TextView) findViewById(R.id.title);
			iconView = (ImageView) findViewById(R.id.icon);
			toastView = (TextView) findViewById(R.id.toast);
			toastLargeView = (TextView) findViewById(R.id.toastlarge);
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyCustomWidget);
			title = ta.getString(R.styleable.MyCustomWidget_description);
			badgeCount = ta.getInteger(R.styleable.MyCustomWidget_badgeCount, 0);
			// -1 means no icon attribute; setIconResource then hides the icon view.
			iconResId = ta.getResourceId(R.styleable.MyCustomWidget_icon, -1);
			normalColor = ta.getString(R.styleable.MyCustomWidget_normalColor);

			selectedIconResId = ta.getResourceId(R.styleable.MyCustomWidget_selectedIcon, -1);
			selectedColor = ta.getString(R.styleable.MyCustomWidget_selectedColor);

			ta.recycle();
			
			if (title != null) {
				titleView.setText(title);
			}
			setIconResource(iconView, iconResId);
		}
	}
	
	/**
	 * Any state other than 0 or 1 keeps the normal icon and colour. The colour for the chosen
	 * state must be set as an attribute, because Color.parseColor fails on null or on unknown
	 * text; "#FF0000" parses.
	 */
	public void setState(final int state) {
		int icon = iconResId;
		String color = normalColor;
		
		switch (state) {
		case 0:
			icon = iconResId;
			color = normalColor;
			break;
		case 1:
			icon = selectedIconResId;
			color = selectedColor;
			break;
		}
		
		setIconResource(iconView, icon);
		titleView.setTextColor(Color.parseColor(color));
	}
	
	/**
	 * A resource id of -1 hides the view with GONE, so it takes no room; any other id is shown.
	 */
	private static void setIconResource(ImageView icon, int iconResId) {
		if (iconResId != -1) {
			icon.setImageResource(iconResId);
			icon.setVisibility(View.VISIBLE);
		} else {
			icon.setVisibility(View.GONE);
		}
	}
	
	public String getTitle() {
		return title;
	}

	public void setToastVisible(boolean visible) {
		toastView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Setting the text also makes the large toast visible.
	 */
	public void setToastLargeText(String text) {
		toastLargeView.setText(text);
		toastLargeView.setVisibility(View.VISIBLE);
	}

	public void setToastLargeVisible(boolean visible) {
		toastLargeView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}

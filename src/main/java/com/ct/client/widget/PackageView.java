/*
 * Builds a package item from package_item_layout, inflated into this view from both constructors.
 * The name, description, price, picture and container views are cached in fields once, at
 * construction. The class also holds a helper object and an array of three background drawables.
 */
package com.ct.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.ViewHelper;

public class PackageView extends RelativeLayout {

	private ImageView picView;
	private LinearLayout packageLayout;
	private TextView nameView, priceView, descView;
	private ViewHelper helper;
	private int[] backgroundIds = new int[] { R.drawable.itembackground1,
			R.drawable.itembackground, R.drawable.itembackground2 };

	public PackageView(Context context) {
		super(context);
		initViews(context);
	}

	public PackageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/**
	 * Called from each constructor after super(), so every instance gets its children before it is
	 * used.
	 */
	private void initViews(Context context) {
		helper = new ViewHelper();
		// Attaching to this view puts the inflated children under it, so the findViewById calls
		// that follow search them.
		LayoutInflater.from(context).inflate(R.layout.package_item_layout,
				this, true);
		nameView = (TextView) findViewById(R.id.tv_name);
		descView = (TextView) findViewById(R.id.tv_desc);
		priceView = (TextView) findViewById(R.id.tv_price);
		packageLayout = (LinearLayout) findViewById(R.id.ll_package);
		picView = (ImageView) findViewById(R.id.iv_pic);
	}
}

/*
 * A frame layout for an order row. It looks up its child text views once inflation finishes and
 * exposes them as fields for callers to fill. The fields stay null until onFinishInflate runs, so
 * the item has to come from an inflated layout that contains these ids. The constructors only pass
 * their arguments to the superclass.
 */
package com.ct.client.xiaohao.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.promotion.BasePromotionFragment;

public class OrderItem extends FrameLayout {
	public TextView titleView;
	public TextView statusView;
	public TextView actionButton;
	public TextView pnoView;
	public TextView vPnoView;
	public TextView packageView;
	public TextView orderNumView;
	public TextView timeView;
	private TextView priceView;

	public OrderItem(Context context) {
		super(context);
	}

	public OrderItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Each lookup starts from this item, and the cast fails if an id resolves to a view that
		// is not a TextView.
		titleView = (TextView) BasePromotionFragment.findViewOf(this, R.id.title);
		statusView = (TextView) BasePromotionFragment.findViewOf(this, R.id.status);
		actionButton = (TextView) BasePromotionFragment.findViewOf(this, R.id.btn);
		pnoView = (TextView) BasePromotionFragment.findViewOf(this, R.id.pno);
		vPnoView = (TextView) BasePromotionFragment.findViewOf(this, R.id.v_pno);
		packageView = (TextView) BasePromotionFragment.findViewOf(this, R.id.funcpackage);
		orderNumView = (TextView) BasePromotionFragment.findViewOf(this, R.id.ordernum);
		timeView = (TextView) BasePromotionFragment.findViewOf(this, R.id.time);
		priceView = (TextView) BasePromotionFragment.findViewOf(this, R.id.price);
	}
}

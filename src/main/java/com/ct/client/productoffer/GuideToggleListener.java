/*
 * Toggles a row's guide text between two states: one line ending in an ellipsis with a down arrow,
 * and full wrapped text with an up arrow. The flag lives on the ViewHolder, so the state follows
 * the recycled row view rather than the list item. A fresh holder starts collapsed, so the first
 * click expands it.
 */
package com.ct.client.productoffer;

import android.text.TextUtils;
import android.view.View;

import com.ct.client.R;

/**
 * listener for expand/collapse product guide
 */
class GuideToggleListener implements View.OnClickListener
{
	final ProductOfferAdapter2 adapter;
	final ProductOfferAdapter2.ViewHolder holder;
	
	GuideToggleListener(ProductOfferAdapter2 adapter, ProductOfferAdapter2.ViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View arg0)
	{
		if(holder.expanded)
		{
			holder.expanded = false;
			holder.guideView.setSingleLine(true);
			holder.guideView.setEllipsize(TextUtils.TruncateAt.END);
			holder.arrow.setImageResource(R.drawable.ic_arrow_down);
		}
		else
		{
			holder.expanded = true;
			holder.guideView.setSingleLine(false);
			holder.arrow.setImageResource(R.drawable.ic_arrow_up);
		}
	}
}

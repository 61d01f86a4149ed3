/*
 * A LinearLayout that inflates layout_hisbill_detail into itself. It shows one charge detail line
 * in the form "name：amount 元", with only the amount in bold.
 */
package com.ct.client.selfservice2;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.communication.response.model.JfyHisBillDataChargeInfoChargeDetialItem;

public class ChargeDetailView extends LinearLayout {
	
	private Context context;
	private JfyHisBillDataChargeInfoChargeDetialItem item;
	
	public ChargeDetailView(Context context, JfyHisBillDataChargeInfoChargeDetialItem item) {
		super(context);
		this.context = context;
		this.item = item;
		bindContent();
	}
	
	private void bindContent() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.layout_hisbill_detail, this);
		TextView chargeNameView = (TextView) findViewById(R.id.tv_charge_name);
		String opreationType = item.getChargeName();  //使用费 + 订购费
		String tBillNowCharge = item.getCharge();  //0.0f元
		// The separator is a single full-width colon, which accounts for the +1 in the span
		// offsets below.
		SpannableString spannableString = new SpannableString(opreationType+"："+tBillNowCharge + " 元");
		// For the name "使用费" (length 3) and the charge "12.50" (length 5), the bold span covers
		// [4,9), which is exactly "12.50". The trailing " 元" stays normal weight.
		spannableString.setSpan(new StyleSpan(Typeface.BOLD), opreationType.length()+1, opreationType.length()+1+tBillNowCharge.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		// append adds to whatever text the inflated TextView already holds instead of replacing
		// it.
		chargeNameView.append(spannableString);
	}

}

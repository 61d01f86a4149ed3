/*
 * Shows a titled list of account entries. The constructor inflates a fixed layout and caches its
 * title text and content container. showInfo then sets the title and appends one styled
 * single-line row per value, with a leading icon picked from the type code.
 */
package com.ct.client.selfservice2;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.Toolkits;

import java.util.List;

public class AccountInfoView extends LinearLayout {
	private Context context;
	private TextView titleView;
	private LinearLayout contentLayout;

	public AccountInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_accountinfo_view, this);
		// initViews must run after inflate, because the lookups only find tv_title and ll_content
		// once widget_accountinfo_view has been inflated into this layout.
		initViews();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_title);
		contentLayout = (LinearLayout) findViewById(R.id.ll_content);
	}

	/**
	 * Rows are appended to contentLayout without clearing it first, so a second call adds to the
	 * rows already shown. An empty values list only sets the title.
	 */
	public void showInfo(String title, List<String> values, String type) {
		titleView.setText(title);
		for (int i = 0; i < values.size(); i++) {
			TextView accountTv = new TextView(context);
			LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.topMargin = Toolkits.dipToPx(context, 5.0F);
			accountTv.setLayoutParams(params);
			accountTv.setBackgroundColor(Color.WHITE);
			accountTv.setCompoundDrawablePadding(Toolkits.dipToPx(context, 5.0F));
			accountTv.setPadding(Toolkits.dipToPx(context, 8.0F),
					Toolkits.dipToPx(context, 8.0F), Toolkits.dipToPx(context, 8.0F),
					Toolkits.dipToPx(context, 8.0F));
			accountTv.setSingleLine(true);
			accountTv.setTextColor(0xffcbcbcb);
			accountTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			accountTv.setGravity(Gravity.CENTER_VERTICAL);
			accountTv.setText(values.get(i));

			// Types "1", "2" and "3" each select a different icon drawable. Any other type code
			// leaves the row with text only.
			if (type.equals("1")) {
				accountTv.setCompoundDrawablesWithIntrinsicBounds(context
						.getResources().getDrawable(
								R.drawable.ic_queryaccountinfo_mphone), null,
						null, null);
			} else if (type.equals("2")) {
				accountTv.setCompoundDrawablesWithIntrinsicBounds(context
						.getResources().getDrawable(
								R.drawable.ic_queryaccountinfo_phone), null,
						null, null);
			} else if (type.equals("3")) {
				accountTv.setCompoundDrawablesWithIntrinsicBounds(context
						.getResources().getDrawable(
								R.drawable.ic_queryaccountinfo_kd), null, null,
						null);
			}
			contentLayout.addView(accountTv);
		}
	}
}

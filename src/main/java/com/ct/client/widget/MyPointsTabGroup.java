/*
 * Tab header with previous, current and next labels taken from a list of TabItem, kept in step
 * with an optional ViewPager. refresh reads position and writes the three labels from the items
 * around it. It hides the next button at the end of the list and moves the pager to the same page.
 */
package com.ct.client.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;

import java.util.ArrayList;
import java.util.List;

public class MyPointsTabGroup extends LinearLayout {

	private Button prevButton;
	private TextView monthText;
	private Button nextButton;
	/**
	 * Both click listeners receive this group when it is built. position and pager are
	 * package-private, so classes in this package can read and change them.
	 */
	private View.OnClickListener prevClickListener = new MyPointsPrevListener(this);
	private View.OnClickListener nextClickListener = new MyPointsNextListener(this);
	private List<? extends TabItem> items = new ArrayList<TabItem>();
	/**
	 * Starts at 1 because refresh always reads items[position-1] for the previous label, which
	 * needs at least two items.
	 */
	int position = 1;// 初始位置
	ViewPager pager;

	public MyPointsTabGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.my_points_tablegroup, this);

		prevButton = (Button) findViewById(R.id.btn_pre_month);
		monthText = (TextView) findViewById(R.id.tv_now_month);
		nextButton = (Button) findViewById(R.id.btn_next_month);

		prevButton.setOnClickListener(prevClickListener);
		nextButton.setOnClickListener(nextClickListener);
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
	}

	public void setItems(List<? extends TabItem> items) {
		this.items = items;
	}

	public void refresh() {
		// Fewer than two items leave every label and the pager untouched.
		if (items.size() >= 0) {
			if (items.size() == 2) {
				prevButton.setText(items.get(position - 1).getLabel());
				monthText.setText(items.get(position).getLabel());
				nextButton.setVisibility(View.GONE);
				// The pager must already have an adapter, and the page only changes while position
				// is below its page count; e.g. 4 items at position 3 show items 2 and 3 and hide
				// next.
				if (pager != null && position < pager.getAdapter().getCount()) {
					pager.setCurrentItem(position);
				}
			} else if (items.size() > 2) {
				prevButton.setText(items.get(position - 1).getLabel());
				monthText.setText(items.get(position).getLabel());
				if (position + 1 < items.size()) {
					nextButton.setText(items.get(position + 1).getLabel());
					nextButton.setVisibility(View.VISIBLE);
				} else {
					nextButton.setVisibility(View.GONE);
				}
				if (pager != null && position < pager.getAdapter().getCount()) {
					pager.setCurrentItem(position);
				}
			}
		}
	}

	public Button getPrevButton() {
		return prevButton;
	}

	public TextView getMonthText() {
		return monthText;
	}

	public Button getNextButton() {
		return nextButton;
	}
}

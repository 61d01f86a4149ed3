/*
 * GridView that collects full-row views to place after the data items. When at least one has been
 * added, the adapter given to setAdapter is wrapped in a HeaderWrapperAdapter that receives that
 * list; with none, the adapter is passed through unchanged.
 */
package com.ct.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * 可在数据项之后附加整行视图的 GridView，附加项由 {@link HeaderWrapperAdapter} 排在最后。
 */
public class HeaderGridView extends GridView {

	/** 附加的一项 */
	public static class HeaderItem {
		public View view;
		public Object data;
		public boolean isSelectable;
	}

	private final ArrayList<HeaderItem> headerItems = new ArrayList<HeaderItem>();

	public HeaderGridView(Context context) {
		super(context);
	}

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 在数据项之后附加一整行视图；须在 setAdapter 之前调用 */
	public void addFooterView(View v) {
		HeaderItem item = new HeaderItem();
		item.view = v;
		item.isSelectable = true;
		headerItems.add(item);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The empty check runs only during this call. If no footer was added yet, the raw adapter
		// is installed and later additions get no wrapper.
		super.setAdapter(headerItems.isEmpty() ? adapter : new HeaderWrapperAdapter(null, headerItems, adapter));
	}
}

/*
 * Search filter for CallLogAdapter. performFiltering builds a FilterResults on the filter's worker
 * thread. publishResults then copies those values into the adapter's own searchResults list on the
 * UI thread.
 */
package com.ct.client.xiaohao.calllog;

import android.widget.Filter;

import com.ct.client.xiaohao.model.BaseModel;

import java.util.ArrayList;

class CallLogFilter extends Filter {
	final CallLogAdapter adapter;
	CallLogFilter(CallLogAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void publishResults(CharSequence constraint,
			Filter.FilterResults results) {
		// Clears searchResults first so that no old matches remain. Both branches notify, so an
		// empty result also redraws the list.
		ArrayList<BaseModel> filteredData = (ArrayList<BaseModel>) results.values;
		adapter.searchResults.clear();
		if (filteredData != null && filteredData.size() > 0) {
			adapter.searchResults.addAll(filteredData);
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected Filter.FilterResults performFiltering(CharSequence constraint) {
		String likeName = constraint.toString().trim();
		FilterResults results = new FilterResults();
		// 创建容器
		ArrayList<BaseModel> filteredData = new ArrayList<BaseModel>();

		results.count = filteredData.size();
		results.values = filteredData;

		return results;
	}
}

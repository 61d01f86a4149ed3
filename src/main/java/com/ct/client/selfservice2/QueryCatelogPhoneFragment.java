/*
 * Builds one grid page from a parcelable list of QueryCatelogThd entries. Each entry becomes a
 * display item if hasIcon is true and a list item otherwise, and GridItemAdapter draws the
 * results.
 */
package com.ct.client.selfservice2;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ct.client.R;
import com.ct.client.adapter.GridItemAdapter;
import com.ct.client.selfservice2.model.QueryCatelogThd;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of QueryCatelogPhoneActivity: a grid of the third-level entries passed in the "data"
 * argument.
 */
public class QueryCatelogPhoneFragment extends Fragment {
	private Context context;
	private List<Object> items = new ArrayList<Object>();

	public QueryCatelogPhoneFragment() {
	}

	/**
	 * onCreateView replaces this context with the root view's context.
	 */
	public QueryCatelogPhoneFragment(Context context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_querycatelog_phone, container, false);
		context = rootView.getContext();
		// The "data" argument must be supplied before the view is created. Without arguments,
		// getArguments() returns null.
		List<QueryCatelogThd> thirds = getArguments().getParcelableArrayList("data");
		// items is cleared first so a recreated view does not add the entries a second time.
		items.clear();
		for (QueryCatelogThd third : thirds) {
			if (third.hasIcon()) {
				items.add(third.createDisplayItem(context));
			} else {
				items.add(third.createListItem(context));
			}
		}
		GridView gridView = (GridView) rootView.findViewById(R.id.gv_phonequery);
		gridView.setAdapter(new GridItemAdapter(context, items));
		return rootView;
	}
}

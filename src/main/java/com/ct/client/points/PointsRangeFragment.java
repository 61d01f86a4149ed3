/*
 * Shows a fixed list of six points ranges, each with its own icon, and opens PointListActivity for
 * the tapped range. Labels and icons are parallel lists filled in matching order, so index i of
 * one pairs with index i of the other. The clicked label is passed as the "point" extra.
 */
package com.ct.client.points;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ct.client.R;
import com.ct.client.adapter.InquiryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分段页面
 */
public class PointsRangeFragment extends Fragment implements
		AdapterView.OnItemClickListener {

	private View rootView;

	private List<String> rangeLabels = new ArrayList<String>();
	private List<Integer> rangeIcons = new ArrayList<Integer>();

	private ListView rangeList;
	private InquiryAdapter rangeAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.listview, container, false);
		// Runs on every view creation, so the fragment's lists are cleared before refilling.
		rangeLabels.clear();
		rangeIcons.clear();
		initData();
		rangeAdapter = new InquiryAdapter(getActivity(), rangeLabels, rangeIcons);

		initList();

		return rootView;
	}

	/**
	 * rootView must already be inflated, because the list is looked up inside it; onCreateView
	 * sets it before calling this.
	 */
	private void initList() {
		rangeAdapter = new InquiryAdapter(getActivity(), rangeLabels, rangeIcons);
		rangeList = (ListView) rootView.findViewById(R.id.lv_icon_list);
		rangeList.setAdapter(rangeAdapter);
		rangeList.setOnItemClickListener(this);
	}

	private void initData() {
		// Labels and icons must stay in the same order and count. onItemClick reads the label by
		// position, so position 2 sends "1500-2000积分段".
		rangeLabels.add("0-1000积分段");
		rangeLabels.add("1000-1500积分段");
		rangeLabels.add("1500-2000积分段");
		rangeLabels.add("2000-2500积分段");
		rangeLabels.add("2500-3000积分段");
		rangeLabels.add("3000以上积分段");
		

		rangeIcons.add(R.drawable.ic_inquiry_point_child_icon1);
		rangeIcons.add(R.drawable.ic_inquiry_point_child_icon2);
		rangeIcons.add(R.drawable.ic_inquiry_point_child_icon3);
		rangeIcons.add(R.drawable.ic_inquiry_point_child_icon4);
		rangeIcons.add(R.drawable.ic_inquiry_point_child_icon5);
		rangeIcons.add(R.drawable.ic_inquiry_point_child_icon6);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(getActivity(), PointListActivity.class);
		// The extra carries the full display label text, not numeric bounds.
		intent.putExtra("point", rangeLabels.get(position));
		getActivity().startActivity(intent);
	}
}

/*
 * Fragment that lists six fixed points ranges, each with its own icon, and opens PointListActivity
 * for the range tapped. onCreateView inflates the layout, fills the parallel titles and icon
 * lists, and then attaches a PointListAdapter to the list view, with this fragment as the item
 * click listener. The chosen range's title text is the only data passed on, under the "point"
 * extra.
 */
package com.ct.client.myinfo.points.ctpoints;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zentarel.client.R;
import com.ct.client.common.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PointRangeFragment extends BaseFragment implements AdapterView.OnItemClickListener {
  private View fragmentView;

  private PointListAdapter adapter;
  private ListView listView;
  private List<String> titles = new ArrayList<String>();
  private List<Integer> iconIds = new ArrayList<Integer>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to container
    // itself.
    fragmentView = inflater.inflate(R.layout.listview, container, false);

    loadRanges();
    adapter = new PointListAdapter(getActivity(), titles, iconIds);
    initListView();
    return fragmentView;
  }

  /*
   * 初始化Listview
   */
  private void initListView() {
    adapter = new PointListAdapter(getActivity(), titles, iconIds);
    listView = (ListView) fragmentView.findViewById(R.id.lv_icon_list);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(this);
  }

  // 加载Icon和Title
  private void loadRanges() {
    // Clearing first keeps both lists at six entries when the view is created again, for example
    // on return from the back stack, instead of appending a second set.
    titles.clear();
    iconIds.clear();
    titles.add("0-1000积分段");
    titles.add("1000-1500积分段");
    titles.add("1500-2000积分段");
    titles.add("2000-2500积分段");
    titles.add("2500-3000积分段");
    titles.add("3000以上积分段");

    iconIds.add(R.drawable.ic_inquiry_point_child_icon1);
    iconIds.add(R.drawable.ic_inquiry_point_child_icon2);
    iconIds.add(R.drawable.ic_inquiry_point_child_icon3);
    iconIds.add(R.drawable.ic_inquiry_point_child_icon4);
    iconIds.add(R.drawable.ic_inquiry_point_child_icon5);
    iconIds.add(R.drawable.ic_inquiry_point_child_icon6);
  }

  /*
   * Listview点击事件
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(getActivity(), PointListActivity.class);
    // position indexes titles directly, which works because the adapter shows its rows in the same
    // order as this list.
    intent.putExtra("point", titles.get(position));
    getActivity().startActivity(intent);
  }
}

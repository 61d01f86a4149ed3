/*
 * Fragment that shows points-exchange products in a PullDownView list, with pull-to-refresh off
 * and load-more triggered automatically. Creating the view builds a RedeemAdapter over the points
 * list and requests the first page at once; each later request starts from the current list size.
 * ProductListCallback and PullDownListener are each given this fragment when they are created.
 */
package com.ct.client.myinfo.points.ctpoints;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentarel.client.R;
import com.ct.client.common.BaseFragment;
import com.ct.client.communication.response.model.PointInfo2;
import com.ct.client.communication.task.ProdListTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.PullDownView;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分兑换列表Fragment
 */
public class PointsExchangeListFragment extends BaseFragment {
  private View fragmentView;

  PullDownView pullDownView;
  RedeemAdapter adapter;
  List<PointInfo2> points = new ArrayList<PointInfo2>();
  private ResultCallback loadCallback = new ProductListCallback(this);

  int page = 0;

  private static PointsExchangeListFragment instance = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    fragmentView = inflater.inflate(R.layout.pulldownview, container, false);


    adapter = new RedeemAdapter(getActivity(), points);
    initView();
    return fragmentView;
  }

  private void initView() {
    pullDownView = (PullDownView) fragmentView.findViewById(R.id.lv_myorder_list);
    pullDownView.getListView().setAdapter(adapter);
    pullDownView.getListView().setDivider(getResources().getDrawable(R.drawable.line_hor));
    pullDownView.setRefreshEnabled(false);
    pullDownView.setAutoLoadMore(true, 0);

    pullDownView.setOnPullDownListener(new PullDownListener(this));

    requestData();
  }

  /*
   * 从当前已加载条数起请求积分商品列表
   */
  final void requestData() {
    ProdListTask task = new ProdListTask(getActivity());
    // Paging follows how many items are already held, so each page added by appendData moves the
    // next request forward; an empty list starts the request at position zero.
    task.setPageFromPosition(points.size());
    task.setCallback(loadCallback);
    task.setSort("4");
    task.start();
  }

  final boolean hasMore(List<PointInfo2> data, int offset) {
    // Returns true when the held count is at least offset; for example, 20 held against an offset
    // of 15 gives true, and 10 against 15 gives false.
    return data.size() >= offset;
  }

  /*
   * 加载更多
   */
  void appendData(List<PointInfo2> data) {
    // Null or empty pages are ignored and leave the list unchanged.
    if (data != null && data.size() > 0) {
      points.addAll(data);
    }
  }

}

/*
 * Shows a paged list of combo products in a pull-down list that loads further pages as the user
 * scrolls. onViewCreated wires the views, adapter and listeners, then requests page 1. Each
 * FilterComboPrdListTask result comes back through ComboPrdCallback, which either appends items
 * and refreshes the adapter or shows an error. ComboRefreshListener advances the shared page
 * counter on every load-more, and tapping a row opens ProductInfoActivity for that product.
 * getInstance hands out a single static instance, which onDestroy clears.
 */
package com.ct.client.promotion.pkg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.FilterComboPrdListResponse;
import com.ct.client.communication.response.model.ComboPrdListItem;
import com.ct.client.communication.task.FilterComboPrdListTask;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.phone.ProductInfoActivity;
import com.ct.client.promotion.pkg.adapter.ComboPrdAdapter;
import com.ct.client.widget.PullDownView;
import com.ct.client.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合产品列表 TAB页
 */
public class ComboProductFragment extends BasePromotionFragment implements AdapterView.OnItemClickListener {
    /**
     * Shared instance returned by getInstance; reset to null in onDestroy so a later call builds a
     * fresh fragment.
     */
    private static ComboProductFragment instance;
    public static final String titleKey = switcherTag(R.id.pager, 2);
    private View fragmentView;
    private PullDownView pullDownView;
    private ComboPrdAdapter adapter;
    private List<ComboPrdListItem> items;

    public static ComboProductFragment getInstance() {
        if (instance == null) {
            synchronized (ComboProductFragment.class) {
                if (instance == null) {
                    instance = new ComboProductFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in fragmentView because findViews looks its child views up from here after this
        // returns.
        fragmentView = inflater.inflate(R.layout.package_listview, container, false);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the list view must be found before setupListView uses it, and the adapter
        // must exist before it is attached and before the first page arrives.
        findViews();
        initAdapter();
        setupListView();
        loadFirstPage();
        setListeners();
    }

    /**
     * findViews
     */
    private void findViews() {
        pullDownView = (PullDownView) fragmentView.findViewById(R.id.pullDownView);
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // The same items list is kept and cleared rather than replaced, because the adapter holds
        // a reference to it and reads from it directly.
        if (items == null) {
            items = new ArrayList<ComboPrdListItem>();
        }
        items.clear();
        if (adapter == null) {
            adapter = new ComboPrdAdapter(getActivity(), items);
        }
    }

    /**
     * setup ListView
     */
    private void setupListView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        layoutParams.leftMargin = DensityUtil.dip2px(getActivity(), 25.0F);
        layoutParams.rightMargin = layoutParams.leftMargin;
        layoutParams.topMargin = DensityUtil.dip2px(getActivity(), 5.0F);
        pullDownView.getListView().setLayoutParams(layoutParams);
        pullDownView.getListView().setAdapter(adapter);
        pullDownView.getListView().setDivider(getResources().getDrawable(android.R.color.transparent));
        pullDownView.getListView().setDividerHeight(DensityUtil.dip2px(getActivity(), 10.0F));
        adapter.notifyDataSetChanged();
        pullDownView.setRefreshEnabled(false);
        pullDownView.setAutoLoadMore(true, 0);
    }

    /**
     * Package-private so ComboRefreshListener can increment it before each load-more;
     * loadFirstPage resets it to 1.
     */
    int page = 1;
    private String sortType = "1";
    private boolean isLoading = false;

    private void loadFirstPage() {
        page = 1;
        loadPage(page);
    }

    private void setListeners() {
        pullDownView.getListView().setOnItemClickListener(this);
        pullDownView.setOnPullDownListener(new ComboRefreshListener(this));
    }

    final void loadPage(int pageno) {
        FilterComboPrdListTask task = new FilterComboPrdListTask(getActivity());
        task.setIndex(pageno);
        task.setSortby(sortType);
        task.setCallback(new ComboPrdCallback(this));
        task.start();
    }

    void handleComboResponse(FilterComboPrdListResponse response) {
        // Skipped when the fragment is no longer attached to an activity, since the callback can
        // arrive after the user has left.
        if (getActivity() != null) {
            // A totalCount of zero or less leaves the list unchanged but still updates the footer
            // and adapter.
            int totalCount = StringUtils.toInt(response.totalCount);
            if (totalCount > 0) {
                appendItems(response.filterComboPrdList);
            }
            pullDownView.notifyLoadMoreComplete(hasMoreItems(totalCount));
            pullDownView.setFooterHidden(hasMoreItems(totalCount));
            adapter.notifyDataSetChanged();
        }
    }

    private void appendItems(List<ComboPrdListItem> responseItems) {
        items.addAll(responseItems);
    }

    /**
     * True once the loaded rows reach the server total: 25 of 25 gives true, while 20 of 25 gives
     * false.
     */
    private boolean hasMoreItems(int totalCount) {
        return items.size() >= totalCount;
    }

    final void showError() {
        if (getActivity() != null) {
            ToastUtil.makeText(getActivity(), "请求出错啦，请稍后再试！", Toast.LENGTH_LONG).show();
            // The footer is hidden after an error, the same state handleComboResponse sets once
            // every row is loaded.
            pullDownView.notifyLoadMoreComplete(true);
            pullDownView.setFooterHidden(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position maps directly into the shared items list, and the chosen item's salesProdId is
        // what ProductInfoActivity receives.
        ComboPrdListItem item = (ComboPrdListItem) adapter.getItem(position);
        ProductInfoActivity.start(getActivity(), item.salesProdId);
    }

}

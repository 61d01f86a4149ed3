/*
 * Shows a paged product list inside a PullDownView. onCreateView builds the list and adapter and
 * requests the first page; reaching the end calls loadData through PullDownCallback;
 * ProductListCallback appends each page and updates totalCount. setFilter only stores the sort
 * key, brand and 4G flag, so it must run before onCreateView for the first request to use them.
 * setKeyword and setProductType clear the list and request again from the start. The sort layout
 * acts as a back-to-top button.
 */
package com.ct.client.phoneshop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ct.client.R;
import com.ct.client.adapter.ContractPhoneAdapter;
import com.ct.client.communication.response.model.SlsPrdListItem;
import com.ct.client.communication.task.FilterSlsPrdListTask;
import com.ct.client.widget.PullDownView;
import com.ct.client.widget.ScrollOverListView;

import java.util.ArrayList;
import java.util.List;

public class ProductListFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    PullDownView pullDownView;
    ContractPhoneAdapter adapter;
    LinearLayout sortLayout;
    List<SlsPrdListItem> products;
    /**
     * This is the total the server reports; while it is still 0, isAllLoaded returns true.
     */
    int totalCount = 0;

    private String keyword;
    private String brand;
    boolean isFor4G;
    private String productType;

    private ScrollOverListView listView;

    public void setFilter(String k, String b, boolean is4G) {
        keyword = k;
        brand = b;
        isFor4G = is4G;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setKeyword(final String k) {
        // products and adapter are created in onCreateView, so this method and setProductType need
        // the view to exist first.
        products.clear();
        adapter.notifyDataSetChanged();
        pullDownView.reset();
        initViews();
        keyword = k;
        loadData();
    }

    public void setProductType(final String k) {
        products.clear();
        adapter.notifyDataSetChanged();
        pullDownView.reset();
        initViews();
        productType = k;
        loadData();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pulldownview, container,
                false);
        products = new ArrayList<SlsPrdListItem>();
        adapter = new ContractPhoneAdapter(getActivity(), products);
        initViews();
        loadData();
        return rootView;
    }

    private void initViews() {
        sortLayout = (LinearLayout) rootView.findViewById(R.id.layout_up);
        pullDownView = (PullDownView) rootView
                .findViewById(R.id.lv_myorder_list);
        pullDownView.reset();
        pullDownView.getListView().setAdapter(adapter);
        pullDownView.setRefreshEnabled(false);
        pullDownView.setAutoLoadMore(true, 0);
        pullDownView.setOnPullDownListener(new PullDownCallback(this));
        pullDownView.getListView().setOnItemClickListener(
                new ProductItemClickListener(this));
        sortLayout.setOnClickListener(new SortClickListener(this));

        listView = pullDownView.getListView();
        bindScrollListener();
    }

    final void loadData() {
        FilterSlsPrdListTask task = new FilterSlsPrdListTask(getActivity());
        task.setSortby(keyword);
        task.setType(brand);
        // The index is the count already loaded, so it is 0 right after a reset and 20 once 20
        // items have been appended, which asks the server for the items that follow.
        task.setIndex(products.size());
        if (productType != null) {
            task.setKeyWord(productType);
        }
        if (isFor4G) {
            task.setFor4g("1");// 仅查询4G产品
        }
        task.setCallback(new ProductListCallback(this));
        task.execute();
    }

    final boolean isAllLoaded() {
        // For example, 20 loaded of a total of 45 returns false and keeps auto-loading on; 45 of
        // 45 returns true.
        return products.size() >= totalCount;
    }

    @Override
    public void onClick(View v) {

    }

    void appendProducts(final List<SlsPrdListItem> items) {
        for (int i = 0; i < items.size(); i++) {
            products.add(items.get(i));
        }
    }

    public void scrollToTop() {
        // Setting stack-from-bottom on and then back off makes the list lay out again from its
        // start.
        if (!listView.isStackFromBottom()) {
            listView.setStackFromBottom(true);
        }
        listView.setStackFromBottom(false);
    }

    private void bindScrollListener() {
        listView.setOnScrollListener(new ProductListScrollListener(this));
    }

}

/*
 * Builds a staggered grid of shortcut items below a header view supplied by the caller, and
 * fetches ads for it. The constructor copies the items, inflates the layout, attaches the header,
 * binds a GridAdapter, and makes the grid the host's only child. Cell taps launch or open the
 * matching item and log the click, with the tap position shifted by one because of the header.
 * loadAds starts a QueryAdListTask whose status and result callbacks both feed onAdResponse. That
 * method notifies the listener only for a non-null response with a positive total count. Scroll
 * events are only logged.
 */
package com.ct.client.homepage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.zentarel.client.R;
import com.ct.client.adapter.GridAdapter;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.CardAndRegionConfig.EntryPoint;
import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.widget.grid.StaggeredGridView;
import com.ct.client.widget.item.LinkShortcutItem;
import com.ct.client.widget.item.ShortcutItem;

import java.util.ArrayList;
import java.util.List;

public class HomeStaggeredSection implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * Created once and never reassigned, only cleared and refilled. The same list object is handed
     * to the adapter in bindGrid.
     */
    private ArrayList<Object> items = new ArrayList<Object>();
    private StaggeredGridView gridView;
    private GridAdapter adapter;
    private StaggeredAdListener adListener;

    private EntryPoint queryParams;

    private Context context;
    private View rootView;
    private View headerView;

    /**
     * headerView is stored before buildView runs because buildView hands it to the grid. root must
     * be non-null, since its context drives inflation and item launches.
     */
    public HomeStaggeredSection(ViewGroup root, List<Object> items, EntryPoint queryParams, View headerView) {
        this.context = root.getContext();
        this.queryParams = queryParams;
        this.items.addAll(items);
        this.headerView = headerView;
        buildView(root);
    }

    public void setQueryParams(EntryPoint queryParams) {
        this.queryParams = queryParams;
    }

    private void buildView(ViewGroup root) {
        // Inflated with attachToRoot set to false so the view is added explicitly once the host
        // has been emptied.
        rootView = LayoutInflater.from(context).inflate(R.layout.home_go_grid_new, root, false);
        gridView = (StaggeredGridView) rootView.findViewById(R.id.gv_funcs);
        // The header installed here is why onItemClick subtracts one from each position.
        gridView.setHeaderView(headerView);

        bindGrid();

        // Drops whatever the host held, so this section's view becomes its only child.
        root.removeAllViews();
        root.addView(rootView);
    }

    private void bindGrid() {
        adapter = new GridAdapter(context, items);
        adapter.setTextColor(context.getResources().getColor(R.color.textColorForGoActivity));
        // A transparent selector keeps a pressed cell from showing a highlight behind it.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        // Scroll callbacks are registered, but they only log.
        gridView.setOnScrollListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View target, int position, long idx) {
        // positions are offset by one for the header view
        Object obj = items.get(position - 1);
        // For example, a tap at position 3 reads items.get(2). Items of neither shortcut type do
        // nothing on click.
        if (obj instanceof ShortcutItem) {
            ((ShortcutItem) obj).launch(context);
            TrackingHelper.trackHomeBtnClick(((ShortcutItem) obj).name);
        } else if (obj instanceof LinkShortcutItem) {
            ((LinkShortcutItem) obj).open(context);
            TrackingHelper.trackHomeBtnClick(((LinkShortcutItem) obj).name);
        }
    }

    /**
     * Each call starts a new task with the current queryParams, so setQueryParams must be called
     * first for it to affect the next query.
     */
    public void loadAds() {
        QueryAdListTask task = new QueryAdListTask(context, queryParams);
        task.setStatusListener(new StaggeredAdQueryCallback(this));
        task.setCallback(new StaggeredAdQueryListener(this));
        task.start();
    }

    /**
     * A non-null object of another type makes the cast throw ClassCastException. A null response,
     * a total count of zero or less, or a missing listener drops the result without notice.
     */
    void onAdResponse(Object data) {
        QueryAdListResponse response = (QueryAdListResponse) data;
        if (response != null && response.getTotalCount() > 0 && adListener != null)
            adListener.onAdsLoaded(response.getAdItems());
    }

    public void setAdListener(StaggeredAdListener l) {
        this.adListener = l;
    }

    public interface StaggeredAdListener {
        void onAdsLoaded(List<AdItem> items);
    }

    /**
     * Refills the existing list rather than replacing it, then tells the adapter to redraw. The
     * adapter exists from construction, so this is usable right away.
     */
    public void setItems(ArrayList<Object> items) {
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public void reportExposure() {
        String itemName = "";
        // Reports at most the first five items, each with the value 8. For example, eight items
        // yield five events and three items yield three.
        for (int i = 0; i < items.size() && i < 5; i++) {
            Object obj = items.get(i);
            if (obj instanceof ShortcutItem) {
                itemName = ((ShortcutItem) obj).name;
            } else if (obj instanceof LinkShortcutItem) {
                itemName = ((LinkShortcutItem) obj).name;
            }
            // the tracking key is prefixed by whether the user is on the own network
            if(!MyApplication.commManager.isOwnNetwork) {
                TrackingHelper.trackPropBtnClick("异网_go首页_猜你喜欢_" + itemName, 8);
            } else {
                TrackingHelper.trackPropBtnClick("本网_go首页_猜你喜欢_" + itemName, 8);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Logs only that the state changed; scrollState itself is not used.
        Logger.log("mGvFuncs onScrollStateChanged");
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}

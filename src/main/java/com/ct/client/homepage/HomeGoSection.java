/*
 * Builds a titled grid of shortcut items inside a host container, lets the user collapse it, and
 * fetches ads for it. The constructor copies the items, inflates the layout, binds the item list
 * to a GridAdapter, and replaces the host's children with the result. Tapping the title hides or
 * shows the grid through GridToggleListener. Tapping a cell launches or opens the item and logs
 * the click. loadAds starts a QueryAdListTask whose status and result callbacks both route into
 * onAdResponse, which passes ads on only when a listener is set and the response reports a
 * positive total.
 */
package com.ct.client.homepage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.adapter.GridAdapter;
import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.CardAndRegionConfig.EntryPoint;
import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.widget.item.LinkShortcutItem;
import com.ct.client.widget.item.ShortcutItem;

import java.util.ArrayList;
import java.util.List;

public class HomeGoSection implements AdapterView.OnItemClickListener {

    /**
     * Created once and never reassigned, only cleared and refilled. The same list object is handed
     * to the adapter in bindGrid.
     */
    private ArrayList<Object> items = new ArrayList<Object>();
    private String title;
    /**
     * Package-private so GridToggleListener can read and change its visibility.
     */
    GridView gridView;
    private GridAdapter adapter;
    private AdListener adListener;

    private EntryPoint queryParams;

    private Context context;
    private View rootView;
    private TextView titleView;

    /**
     * root must be non-null because its context is read first. The items are copied into this
     * section's own list, so later changes to the caller's list are not seen here.
     */
    public HomeGoSection(ViewGroup root, String title, List<Object> items, EntryPoint queryParams) {
        this.context = root.getContext();
        this.title = title;
        this.queryParams = queryParams;
        this.items.addAll(items);

        buildView(root);
    }

    public void setQueryParams(EntryPoint queryParams) {
        this.queryParams = queryParams;
    }

    private void buildView(ViewGroup root) {
        // Inflated with attachToRoot set to false so the view is added explicitly once the host
        // has been emptied.
        rootView = LayoutInflater.from(context).inflate(R.layout.home_go_grid, root, false);

        titleView = (TextView) rootView.findViewById(R.id.title);
        titleView.setText(title);

        gridView = (GridView) rootView.findViewById(R.id.gv_funcs);

        titleView.setOnClickListener(new GridToggleListener(this));

        // Must run after gridView is looked up, because bindGrid configures it.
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
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View target, int position, long idx) {
        // position indexes items directly because this grid has no header. Items of neither
        // shortcut type do nothing on click.
        Object obj = items.get(position);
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
        task.setStatusListener(new AdQueryCallback(this));
        task.setCallback(new AdQueryListener(this));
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

    public void setTitle(String title) {
        this.title = title;
        // titleView is set in the constructor, so the visible title changes at once.
        titleView.setText(title);
    }

    public void setAdListener(AdListener l) {
        this.adListener = l;
    }

    public interface AdListener {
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
        String itemName;
        // Sends one event per item in list order, each with the value 8. For example, three items
        // produce three events.
        for (int i = 0; items != null && i < items.size(); i++) {
            Object obj = items.get(i);
            if (obj instanceof ShortcutItem) {
                itemName = ((ShortcutItem) obj).name;
            } else if (obj instanceof LinkShortcutItem) {
                itemName = ((LinkShortcutItem) obj).name;
            } else {
                // Items of other types are still reported, with nothing after the prefix.
                itemName = "";
            }
            // the tracking key is prefixed by whether the user is on the own network
            if(!MyApplication.commManager.isOwnNetwork) {
                TrackingHelper.trackPropBtnClick("异网_go首页_本地专享_" + itemName, 8);
            } else {
                TrackingHelper.trackPropBtnClick("本网_go首页_本地专享_" + itemName, 8);
            }
        }
    }

}

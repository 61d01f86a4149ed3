/*
 * Shows a fixed menu whose texts come from string resources, under a title and a tinted status
 * bar. WZ3GListAdapter draws the list and WZ3GItemClickListener handles taps, both built with this
 * activity.
 */
package com.ct.client.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ct.client.R;
import com.ct.client.tracking.PageId;
import com.ct.client.util.StatusBarUtil;
import com.ct.client.view.TopLayout;

public class WZ3GActivity extends BaseActivity {
    private ListView listView;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wz3g_list);
        setPage(R.layout.wz3g_list, PageId.WZ3GActivity);

        TopLayout topLayout = (TopLayout) findViewById(R.id.top_layout);
        topLayout.setTitle(getResources().getString(R.string.wz3gactivity_title));
        StatusBarUtil.applyColor(this, (LinearLayout) findViewById(R.id.text_layout), Color.parseColor("#ff727272"));

        // titles, icons and descriptions are all assigned before the adapter and listener are
        // created; icons lists four drawables.
        titles = getResources().getStringArray(R.array.wz3g_title);
        icons = new int[]{R.drawable.wg3gdown, R.drawable.servicechagebill,R.drawable.wg3gtianyi,R.drawable.wg3gsite};
        descriptions = getResources().getStringArray(R.array.wz3g_desc);

        listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(new WZ3GListAdapter(this));
        listView.setLongClickable(true);
        listView.setOnItemClickListener(new WZ3GItemClickListener(this));

    }

    /**
     * Package-visible, so classes in this package can read them.
     */
    String[] titles;
    int[] icons;
    String[] descriptions;
}

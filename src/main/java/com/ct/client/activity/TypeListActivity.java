/*
 * Shows a list of business entries from a BusinessResult passed in the launching Intent, with the
 * page title from the "Title" extra; taps on rows go to TypeListItemClickListener.
 */
package com.ct.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ct.client.R;
import com.ct.client.data.model.BaseResult;
import com.ct.client.data.model.BusinessResult;
import com.ct.client.tracking.PageId;
import com.ct.client.util.StatusBarUtil;
import com.ct.client.view.TopLayout;

public class TypeListActivity extends BaseActivity {
    private ListView listView;
    private BusinessResult result;

    /**
     * Pairs with onCreate, which reads back the "BaseResult" and "Title" extras set here.
     */
    public static void start(Activity context, BaseResult info, String programId) {
        Intent intent = new Intent(context, TypeListActivity.class);
        intent.putExtra("BaseResult", info);
        intent.putExtra("Title", programId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.type_list);

        setPage(R.layout.type_list, PageId.TypeListActivity);
        StatusBarUtil.applyColor(this, (LinearLayout) findViewById(R.id.text_layout), Color.parseColor("#ff727272"));

        // A missing or wrongly typed extra is logged and leaves result null.
        try {
            result = (BusinessResult) getIntent().getSerializableExtra(
                    "BaseResult");
        } catch (Exception e) {
            e.printStackTrace();
        }

        listView = (ListView) this.findViewById(R.id.list);
        listView.setOnItemClickListener(new TypeListItemClickListener(this));
        // The adapter is created and attached only when there are entries; otherwise the list has
        // no adapter and shows nothing, though the click listener is already set.
        if (result != null && result.list != null && !result.list.isEmpty()) {
            BusinessListAdapter adapter = new BusinessListAdapter(this,this,listView);
            listView.setAdapter(adapter);
            adapter.setList(result.list);
        }
        TopLayout topLayout = (TopLayout) findViewById(R.id.top_layout);
        topLayout.setTitle(getIntent().getStringExtra("Title"));
    }

}

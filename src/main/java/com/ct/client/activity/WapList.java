/*
 * Opens a list screen, shows a progress dialog and starts a WapListThread with this activity to do
 * the remaining work. The adapter and handler are created with the instance, before onCreate runs.
 */
package com.ct.client.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ct.client.R;
import com.ct.client.tracking.PageId;

import java.util.ArrayList;

public class WapList extends BaseActivity {

    ArrayList items = new ArrayList();
    ListView listView;
    /**
     * Bound to the thread that constructs the activity, which for an activity is the main thread.
     */
    Handler handler = new Handler();
    Context context;
    ProgressDialog progressDialog;

    /**
     * Replaced in onCreate by the "typeid" extra, which is null when the extra is absent.
     */
    String typeId = "1";
    BaseAdapter adapter = new WapListAdapter(this);

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.waplistlayout);

        setPage(R.layout.waplistlayout, PageId.WapList);

        context = this;
        typeId = getIntent().getStringExtra("typeid");
        listView = (ListView) this.findViewById(R.id.list);

        // A failure to show the dialog is ignored, leaving progressDialog null; when shown, back
        // can dismiss it.
        try {
            progressDialog = ProgressDialog.show(context, null, getResources().getString(R.string.progress));
            progressDialog.setCancelable(true);
        } catch (Exception e1) {
        }

        // Started last, after listView and progressDialog are set.
        new WapListThread(this).start();

    }

}

/*
 * Shows a list screen whose data is loaded outside onCreate. onCreate shows a cancelable progress
 * dialog with an EAppsCancelListener, starts an EAppsLoadTask and sets an item click listener.
 * Each of these helpers is handed this activity. The items list, handler and adapter are
 * package-visible fields created when the activity is constructed, before onCreate runs.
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
import com.ct.client.view.TopLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @className：EApps
 */
public class EApps extends BaseActivity {
	Context context;
	ProgressDialog progressDialog;
	ListView listView;
	
	List items = new ArrayList();
	Handler handler = new Handler();
	BaseAdapter adapter = new EAppsAdapter(this);	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.eapps);
		setPage(R.layout.eapps, PageId.EApps);
		
		context = this;

		TopLayout topLayout = (TopLayout) findViewById(R.id.top_layout);
		topLayout.setTitle(getResources().getString(R.string.eapps_title));
		listView = (ListView) findViewById(R.id.list);
		try {
			// If showing the dialog throws, the exception is ignored and progressDialog stays
			// null, so anything reading it later has to allow for null.
			progressDialog = ProgressDialog.show(context, null, getResources()
					.getString(R.string.progress));
			progressDialog.setCancelable(true);
			progressDialog.setOnCancelListener(new EAppsCancelListener(this));
		} catch (Exception e) {

		}
		// The load task starts before the click listener is attached; both receive this activity.
		new EAppsLoadTask(this).start();
		listView.setOnItemClickListener(new EAppsItemClickListener(this));

	}
}

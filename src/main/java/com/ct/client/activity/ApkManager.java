/*
 * Shows the APK manager page: a list whose entries take their titles and descriptions from two
 * string array resources and their icons from a two-item array, with taps handled by a separate
 * listener. The adapter and the click listener each receive this activity as their only argument.
 */
package com.ct.client.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.ct.client.R;
import com.ct.client.tracking.PageId;
import com.ct.client.view.TopLayout;

/**
 * 手机营业厅APK管理器
 */
public class ApkManager extends BaseActivity {
	private ListView listView;
	String[] titles;
	int[] icons;
	String[] descriptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.apk_manager);
		super.setPage(R.layout.apk_manager, PageId.ApkManager);

		titles = getResources().getStringArray(R.array.apkmanager_title);
		// Icons go in backup-then-restore order and pair by index with the entries of titles and
		// descriptions.
		icons = new int[] { R.drawable.backup_icon, R.drawable.restore_icon };
		descriptions = getResources().getStringArray(R.array.apkmanager_des);
		((TopLayout) findViewById(R.id.top_layout))
				.setTitle(getResources().getString(R.string.apkManager_title));

		listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(new ApkManagerAdapter(this));
		listView.setLongClickable(true);
		listView.setOnItemClickListener(new ApkManagerItemClickListener(this));

	}
}

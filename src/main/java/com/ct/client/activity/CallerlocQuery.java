/*
 * Phone number location lookup. The query button's listener receives this activity, and
 * queryCallerLoc shows a cancelable progress dialog, keeps it in progressDialog, and runs the
 * lookup for the number on a CallerlocQueryThread. The reset button has its own listener.
 */
package com.ct.client.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.ct.client.R;
import com.ct.client.data.model.CallerLocInfo;
import com.ct.client.tracking.PageId;
import com.ct.client.view.TopLayout;

/**
 * 号码归属地查询
 */
public class CallerlocQuery extends BaseActivity {
		ProgressDialog progressDialog;
		EditText numberEdit;
		private Button queryButton;
		private Button resetButton;
		CallerLocInfo callerLocInfo;
		/**
		 * Created on the UI thread, so anything posted to it runs there.
		 */
		Handler handler = new Handler();

		// 显示可取消的进度框并在后台线程中查询
		static void queryCallerLoc(CallerlocQuery query, String number) {
			query.progressDialog = ProgressDialog.show(query, null,
					query.getResources().getString(R.string.progress));
			query.progressDialog.setCancelable(true);
			// The cancel listener goes on before the thread starts, so cancelling works from the
			// first moment of the lookup.
			query.progressDialog.setOnCancelListener(new CallerlocCancelListener(query));
			new CallerlocQueryThread(query, number).start();
		}

		/** Called when the activity is first created. */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.callerloc_query);
			super.setPage(R.layout.callerloc_query, PageId.CallerlocQuery);
			((TopLayout) findViewById(R.id.top_layout)).setTitle(getResources()
					.getString(R.string.callerlocquery_title));
			numberEdit = (EditText) findViewById(R.id.edit_num);
			resetButton = (Button) findViewById(R.id.btn_reset);
			queryButton = (Button) findViewById(R.id.btn_query);
			queryButton.setOnClickListener(new CallerlocQueryClickListener(this));
			resetButton.setOnClickListener(new CallerlocResetClickListener(this));
		}
}

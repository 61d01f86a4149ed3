/*
 * Area code lookup page with two searches: city name to area code, and area code to city. Each
 * search button's listener receives this activity. The static helpers show a cancelable progress
 * dialog, keep it in progressDialog, and start a worker thread with the input. The thread and the
 * cancel listener both get the same activity.
 */
package com.ct.client.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.ct.client.R;
import com.ct.client.data.model.AreaCodeInfo;
import com.ct.client.tracking.PageId;
import com.ct.client.view.TopLayout;

/**
 * 手机营业厅区号查询处理类
 */
public class AreaCodeQuery extends BaseActivity {
	ProgressDialog progressDialog;
	EditText cityEdit;
	EditText areaCodeEdit;
	AreaCodeInfo areaCodeInfo;
	/**
	 * Created on the UI thread during construction, so runnables posted to it run on the UI
	 * thread.
	 */
	Handler handler = new Handler();

	// 显示可取消的进度框并在后台线程中查询
	static void queryByCity(AreaCodeQuery query, String input) {
		query.progressDialog = ProgressDialog.show(query, null,
				query.getResources().getString(R.string.progress));
		query.progressDialog.setCancelable(true);
		// The cancel listener is attached before the thread starts, so backing out of the dialog
		// is handled from the moment the query begins.
		query.progressDialog.setOnCancelListener(new CityQueryCancelListener(query));
		new CityQueryThread(query, input).start();
	}

	// 显示可取消的进度框并在后台线程中查询
	static void queryByAreaCode(AreaCodeQuery query, String input) {
		// Same steps as queryByCity, but with the area code cancel listener and thread.
		query.progressDialog = ProgressDialog.show(query, null,
				query.getResources().getString(R.string.progress));
		query.progressDialog.setCancelable(true);
		query.progressDialog.setOnCancelListener(new AreaCodeQueryCancelListener(query));
		new AreaCodeQueryThread(query, input).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.area_code_query);
		super.setPage(R.layout.area_code_query, PageId.AreaCodeQuery);
		cityEdit = (EditText) findViewById(R.id.edit_city);
		areaCodeEdit = (EditText) findViewById(R.id.edit_areacode);
		Button cityButton = (Button) findViewById(R.id.btn_city_search);
		Button areaCodeButton = (Button) findViewById(R.id.btn_areacode_search);
		cityButton.setOnClickListener(new CitySearchClickListener(this));
		areaCodeButton.setOnClickListener(new AreaCodeSearchClickListener(this));
		((TopLayout) findViewById(R.id.top_layout)).setTitle(getResources()
				.getString(R.string.areacodequery_title));
	}

}

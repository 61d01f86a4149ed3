/*
 * Builds a feedback form. A radio group's FanKuiCheckedListener reacts to the chosen type, and the
 * submit button's FanKuiSubmitListener is given the edit box so it can read the text at click
 * time. feedbackType and feedbackText are package-visible state reachable through the activity
 * passed to both listeners. onDestroy stops the ad image view before the base teardown.
 */
package com.ct.client.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.ct.client.R;
import com.ct.client.tracking.PageId;
import com.ct.client.view.AdImageLayout;
import com.ct.client.view.TopLayout;

public class FanKuiActivity extends BaseActivity {

	private AdImageLayout adImageLayout;
	String feedbackText;
	/**
	 * Default type code that stays in place until something changes the field.
	 */
	String feedbackType = "01";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fankui);
		setPage(R.layout.fankui, PageId.FanKuiActivity);
		
		adImageLayout = (AdImageLayout) findViewById(R.id.ad_image_view);

		TopLayout topLayout = (TopLayout) findViewById(R.id.top_layout);
		topLayout.setTitle(getResources().getString(R.string.fankuiactivity_title));
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		radioGroup.setOnCheckedChangeListener(new FanKuiCheckedListener(this));
		final EditText editView = (EditText) findViewById(R.id.edit_fankui);
		Button btCommit = (Button) findViewById(R.id.commit_button);
		// The EditText is passed to the listener itself rather than read here, so its content is
		// taken when the button is pressed.
		btCommit.setOnClickListener(new FanKuiSubmitListener(this, editView));
	}

	@Override
	protected void onDestroy() {
		// adImageLayout is assigned in onCreate, so this relies on onCreate having reached that
		// point.
		adImageLayout.stop();
		super.onDestroy();
	}

}

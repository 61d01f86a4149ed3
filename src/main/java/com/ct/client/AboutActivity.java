/*
 * Shows the about screen: a fixed content text plus the app's version name. Taps on the version
 * line go to AboutVersionClickListener, which receives this activity.
 */
package com.ct.client;

import android.os.Bundle;
import android.widget.TextView;

import com.ct.client.common.MyActivity;
import com.ct.client.common.Toolkits;

public class AboutActivity extends MyActivity {
	private TextView versionText;
	private TextView contentText;
	int counter = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		versionText = (TextView) findViewById(R.id.help_version_text);
		contentText = (TextView) findViewById(R.id.help_content_text);
		contentText.setText(R.string.about_content);

		String version = Toolkits.getAppVersionName(activity);
		// The version name is shown after a fixed Chinese "version:" label.
		versionText.setText("版本："+version);
		versionText.setOnClickListener(new AboutVersionClickListener(this));
	}
}

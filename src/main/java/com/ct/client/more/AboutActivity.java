/*
 * Shows the about screen: a fixed content text and a version label built from the app's version
 * name. A tap listener on that label gives access to extra build info.
 */
package com.ct.client.more;

import android.os.Bundle;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.util.AppInfo2;

public class AboutActivity extends MyActivity {
	private TextView versionText;
	private TextView contentText;
	/**
	 * Taps on the version label. VersionClickListener reads and increments this field, and it
	 * starts at 0 for each new activity instance.
	 */
	int clickCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		this.versionText = ((TextView) findViewById(R.id.help_version_text));
		this.contentText = ((TextView) findViewById(R.id.help_content_text));
		this.contentText.setText(R.string.about_content);

		String versionCode = AppInfo2.getVersionName(this.activity);
		this.versionText.setText("版本：" + versionCode);
		this.versionText.setOnClickListener(new VersionClickListener(this));
	}

}

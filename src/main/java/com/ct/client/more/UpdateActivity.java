/*
 * Shows the installed version name and a fixed message saying it is the latest. It then disables
 * the update button and gives it a fixed background color. No update check runs here.
 */
package com.ct.client.more;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.util.AppInfo2;

public class UpdateActivity extends MyActivity {
	String version;
	private TextView nowVersionText;
	private TextView newVersionText;
	private LinearLayout updateButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so this call has
		// to stay above it.
		requestWindowFeature(1);// 1 隐藏标题栏 ，7 标题栏样式
		setContentView(R.layout.activity_update);
		this.nowVersionText = ((TextView) findViewById(R.id.now_version));
		this.newVersionText = ((TextView) findViewById(R.id.new_version));
		this.updateButton = ((LinearLayout) findViewById(R.id.updateBtn));
		this.version = AppInfo2.getVersionName(this.activity);
		this.nowVersionText.setText("当前版本: " + this.version);
		this.newVersionText.setText("当前版本为最新版本！");
		this.updateButton.setEnabled(false);
		this.updateButton.setBackgroundColor(Color.parseColor("#C5C5C5"));
	}
}

/*
 * Uses the same layout as UpdateActivity but always reports that a newer version exists. It leaves
 * the update button enabled and wired to UpdateTestClickListener.
 */
package com.ct.client.more;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.util.AppInfo2;

public class UpdateTestActivity extends MyActivity {
	String version;
	private TextView nowVersionText;
	private TextView newVersionText;
	private LinearLayout updateButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// As in UpdateActivity, this must come before setContentView, because window features
		// cannot be requested once content is set.
		requestWindowFeature(1);// 1 隐藏标题栏 ，7 标题栏样式
		setContentView(R.layout.activity_update);
		this.nowVersionText = ((TextView) findViewById(R.id.now_version));
		this.newVersionText = ((TextView) findViewById(R.id.new_version));
		this.updateButton = ((LinearLayout) findViewById(R.id.updateBtn));
		this.version = AppInfo2.getVersionName(this.activity);
		this.nowVersionText.setText("当前版本: " + this.version);
		this.newVersionText.setText("有最新版本！");
		this.updateButton.setOnClickListener(new UpdateTestClickListener(this));
	}
}

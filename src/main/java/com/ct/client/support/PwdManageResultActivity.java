/*
 * Shows the outcome text of a password-management action. It loads the result layout without a
 * title bar and attaches a UserGreeting to the title area. It then displays the ResultDesc extra
 * from the launching Intent.
 */
package com.ct.client.support;

import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.UserGreeting;
import com.ct.client.common.MyActivity;

/**
 * 密码管理结果页面
 */
public class PwdManageResultActivity extends MyActivity {
	private TextView resultView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//定义标题为不可用
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// This follows the no-title request because Android needs window features requested before
		// content is set.
		setContentView(R.layout.activity_support_pwd_manage_result);
		RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
		resultView = (TextView) findViewById(R.id.tv_content);
		new UserGreeting(activity, titleLayout);//用户登录提示条
		// If the ResultDesc extra is absent, the value is null and the view is left empty.
		resultView.setText(getIntent().getStringExtra("ResultDesc"));
	}
}

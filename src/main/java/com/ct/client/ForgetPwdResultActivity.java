/*
 * Shows the result of a password-recovery request: it hides the window title, inflates the result
 * layout, builds a greeting bar in the title area from the "usrNum" intent extra, and puts the
 * "ResultDesc" extra into the result text view.
 */
package com.ct.client;

import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct.client.common.MyActivity;

public class ForgetPwdResultActivity extends MyActivity {
    private RelativeLayout titleLayout;
    private UserGreeting titleBar;
    private TextView resultView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This request must come before setContentView, because Android rejects window feature
        // requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_forgetpwd_result);

        titleLayout = (RelativeLayout) this.findViewById(R.id.rl_title);
        titleBar = new UserGreeting(activity, titleLayout);
        titleBar.updateGreeting(this.getIntent().getStringExtra("usrNum"));

        resultView = (TextView) this.findViewById(R.id.tv_content_result);
        resultView.setText(this.getIntent().getStringExtra("ResultDesc"));
    }

}

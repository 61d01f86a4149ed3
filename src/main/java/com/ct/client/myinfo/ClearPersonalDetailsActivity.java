/*
 * Asks for the password before personal data is cleared and offers a link to password recovery.
 * Clicks on the clear button and on the forgot-password text both arrive at onClick. The clear
 * path rejects a blank password and then shows a confirmation dialog whose confirm action is a
 * ClearPersonalDetailsCallback holding that password. The forgot path opens ForgetPwdActivity for
 * the current phone number.
 */
package com.ct.client.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.ForgetPwdActivity;
import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.widget.EditTextWithDelete;

public class ClearPersonalDetailsActivity extends MyFragmentActivity implements
        View.OnClickListener {
    private TextView clearHintTv;
    private TextView refreshTv;
    private TextView forgetPwdTv;

    private EditTextWithDelete pwdInput;
    private EditTextWithDelete authCodeInput;

    private LinearLayout authCodeRow;
    private LinearLayout authCodeLayout;
    private LinearLayout tempSpaceLayout;
    private LinearLayout clearButtonLayout;

    private ImageView authCodeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_personal_details);

        initViews();
    }

    private void initViews() {
        // 初始化Text控件
        clearHintTv = (TextView) findViewById(R.id.clearHint_tv);
        refreshTv = (TextView) findViewById(R.id.tvRefresh);
        forgetPwdTv = (TextView) findViewById(R.id.tvFgPwd);
        // 初始化EditText控件
        pwdInput = (EditTextWithDelete) findViewById(R.id.etPwd);
        authCodeInput = (EditTextWithDelete) findViewById(R.id.etAuthCode);
        // 初始化LinearLayout控件
        authCodeRow = (LinearLayout) findViewById(R.id.lletAuthCode);
        authCodeLayout = (LinearLayout) findViewById(R.id.llAuthCode);
        tempSpaceLayout = (LinearLayout) findViewById(R.id.llTempSpace);
        clearButtonLayout = (LinearLayout) findViewById(R.id.llBtnClear);
        // 初始化ImageView
        authCodeImage = (ImageView) findViewById(R.id.ivAuthCode);
        // 绑定事件
        forgetPwdTv.setOnClickListener(this);
        clearButtonLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // 点击确定清空按钮时
        if (view.getId() == R.id.llBtnClear) {
            // Trimming means a password of only spaces counts as empty and is rejected with a
            // toast; the trimmed value is what the confirmation callback receives.
            String pwd = pwdInput.getText().toString().trim();
            if (pwd == null || pwd.equals("")) {
                showShortToast("密码不能为空！");
                return;
            }
            // 选择是否确定清空
            showDialogWithButtons("确定删除", "我再想想", "霸道提醒",
                    getString(R.string.clear_context),
                    new ClearPersonalDetailsCallback(this, pwd), null);
        }
        // 点击忘记密码
        if(view.getId() == R.id.tvFgPwd){
            // This check is independent of the branch above, but the two ids never match the same
            // view, so at most one action runs per click.
            Intent intent = new Intent(this, ForgetPwdActivity.class);
            intent.putExtra("mobileNumber", MyApplication.commManager.phoneNumber);
            // ForgetPwdActivity gets the logged-in phone number plus an isDifferentNetWork flag
            // set to true.
            intent.putExtra("isDifferentNetWork", true);
            startActivity(intent);
        }
    }
}

/*
 * Success page shown after personal data is cleared; its only button just finishes it, and the
 * session reset happens in onDestroy.
 */
package com.ct.client.myinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.zentarel.client.R;
import com.ct.client.common.LoginUtils;
import com.ct.client.common.MyApplication;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.communication.CallbackFactory;
import com.ct.client.communication.request.Request;

/**
 * 
 *         资料清空成功页面。 <br/>
 *         引用：布局activity_clear_personal_details_succeed.xml
 *         方法:销毁时清除登录信息，以游客模式进入。
 * 
 */
public class ClearPersonalDetailsSucceedActivity extends MyFragmentActivity
        implements View.OnClickListener {

    private LinearLayout touristButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_personal_details_succeed);

        initViews();
    }

    /**
     * 在activity中寻找引用。 <br/>
     * 
     * 条件：存在引用。 <br/>
     * 处理：实例化引用并绑定事件。 <br/>
     */
    private void initViews() {
        touristButton = (LinearLayout) findViewById(R.id.llBtnTourist);
        touristButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        finish();
    }

    @Override
    protected void onDestroy() {
        // Runs before the managers are replaced, since it reads the phone number from the current
        // commManager.
        LoginUtils.removeLoginRecord(activity, MyApplication.commManager.phoneNumber);
        // All five static fields end up pointing at one shared new CallbackFactory instance,
        // dropping the previous session's data.
        MyApplication.commManager = MyApplication.communicationManager = MyApplication.userInfo
                = MyApplication.UserInfo = MyApplication.loginInfo = new CallbackFactory();
        Request.init("", "");
        // Because this sits in onDestroy, the reset and the closing of every activity happen
        // however this page is finished, by the button or by back.
        MyApplication.finishAllActivities();
        super.onDestroy();
    }
}

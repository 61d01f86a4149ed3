/*
 * Points introduction screen with two buttons that, once the user passes the login check, open the
 * points query or the points record screen and close this one.
 */
package com.ct.client.points;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ct.client.R;
import com.ct.client.common.MyActivity;

/**
 * 积分介绍 页面
 */
public class PointsIntroduceActivity extends MyActivity implements
        View.OnClickListener {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_introduce);
        
        Button queryButton = (Button) findViewById(R.id.btn_points_query);
        queryButton.setOnClickListener(this);
        
        Button recordButton = (Button) findViewById(R.id.btn_points_record);
        recordButton.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_points_query:
                // When checkLogin fails nothing is opened and this screen stays; on success
                // finish() removes it, so going back from the opened screen skips it.
                if (checkLogin()) { // 登录
                    startActivity(new Intent(activity,
                            PointsQueryActivity.class));
                    finish();
                }
                break;
            case R.id.btn_points_record:
                // Same login gate and close as the query button.
                if (checkLogin()) { // 登录
                    startActivity(new Intent(activity,
                            PointsRecordActivity.class));
                    finish();
                }
                break;
            default:
                break;
        }
    }
    
}

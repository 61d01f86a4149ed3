/*
 * Serves as a backdrop that opens RecommendDialogActivity for a result as soon as it is created.
 * It finishes itself once that result is RESULT_OK; any other result leaves it open.
 */
package com.ct.client.recommend;

import android.content.Intent;
import android.os.Bundle;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;

/**
 * @ClassName: RecommendDialogBackgroundActivity
 * @Description: 背景界面，用来弹出推荐码对话框
 * 
 */

public class RecommendDialogBackgroundActivity extends MyActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_reccommenddialogbackground);

        Intent intent = new Intent(activity, RecommendDialogActivity.class);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The request code 100 is not checked, so RESULT_OK from any activity this screen started
        // closes it.
        if (RESULT_OK == resultCode) {
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

}

/*
 * Shows broadband balance records for the logged-in number. onCreate sets the layout, then either
 * finishes when the user is not logged in, or reads the phone number, binds the views and starts a
 * BoardInfoTask whose listener is given this activity.
 */
package com.ct.client.selfservice2;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.BoardInfoTask;
import com.ct.client.selfservice2.ui.BroadInfoAdapter;

public class BroadbandBalanceActivity extends MyActivity {

    Context context;
    ListView listView;
    BroadInfoAdapter adapter;
    private String phoneNumber;
    private TextView phoneText;
    RelativeLayout rl_respons;
    RelativeLayout rl_ck_again;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadband_balance);
        // The layout is set before the login check, so it is inflated even when the activity
        // finishes at once.
        if (checkLogin() == false) {
            finish();
        } else {
            context = this;
            phoneNumber = MyApplication.commManager.phoneNumber;
            // Views are bound before the task starts.
            initViews();
            queryBroadbandBalance();
        }
    }

    final void queryBroadbandBalance() {
        BoardInfoTask task = new BoardInfoTask(context);
        task.setShowLoading(true);
        task.setCallback(new BroadbandBalanceDataListener(this));
        task.start();
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.lv_list);
        phoneText = (TextView) findViewById(R.id.tv_phonenum);
        phoneText.setText(phoneNumber);
        rl_respons = (RelativeLayout) findViewById(R.id.rl_nomsg);
        rl_ck_again = (RelativeLayout) findViewById(R.id.rl_click_refresh);
        // rl_respons is the no-message layout; the refresh layout gets a retry listener built with
        // this activity.
        rl_ck_again.setOnClickListener(new RetryClickListener(this));
    }

}

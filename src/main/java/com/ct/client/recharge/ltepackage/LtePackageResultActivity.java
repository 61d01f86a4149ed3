/*
 * Shows whether a flow-package order was submitted, based on the IS_SUCC extra. It queries ad
 * items for a success or a failure entry point to fill a list of shortcuts. A list click opens
 * MenuItem2 or LinkShortcutItem entries; other item types are ignored.
 */
package com.ct.client.recharge.ltepackage;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.recharge.ChargeEntryAdapter;
import com.ct.client.recharge.MenuItem2;
import com.ct.client.share.selfecomshare.UserIconShareTitlebar;
import com.ct.client.widget.item.LinkShortcutItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 流量包订单提交结果页
 *
 */
public class LtePackageResultActivity extends MyActivity implements AdapterView.OnItemClickListener {

    private UserIconShareTitlebar shareTitlebar;  //分享标题
    private boolean isSuccess = true;
    private CardAndRegionConfig.EntryPoint resultType;
    TextView resultTip;
    ListView resultList;
    ChargeEntryAdapter resultAdapter;
    /**
     * Static, so the same list backs the adapter of every instance of this activity and outlives
     * each one.
     */
    static List<Object> resultItems = new ArrayList<Object>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_buy_ltepackage_result);

        shareTitlebar = (UserIconShareTitlebar) findViewById(R.id.hpsi_share);
        shareTitlebar.setEventKeys("1", "S00002");
        shareTitlebar.setShareTypeName("订单提交结果");
        TextView view = (TextView) findViewById(R.id.result);
        resultTip = (TextView) findViewById(R.id.result_tip);
        // A missing extra counts as failure, since the default is false.
        isSuccess = getIntent().getBooleanExtra("IS_SUCC", false);

        resultList = (ListView) findViewById(R.id.charge_success_listview);
        resultAdapter = new ChargeEntryAdapter(this, resultItems);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(this);

        // The outcome chooses both the text shown and the ad entry point queried below.
        if (isSuccess) {
            resultType = CardAndRegionConfig.EntryPoint.RECHARGE_SUCCESS_FLOW4G;
            view.setText("订单提交成功!");
            resultTip.setText("请前往我的(首页右上角)>商城订单查询办理结果!");
        } else {
            resultType = CardAndRegionConfig.EntryPoint.RECHARGE_FAIL_FLOW4G;
            view.setText("订单提交失败!");
            resultTip.setText("您可能要去这里:");
            // On failure the tip text is set but then hidden, so only the headline shows.
            resultTip.setVisibility(View.GONE);
        }
        // The list starts hidden in both cases.
        resultList.setVisibility(View.GONE);

        loadResultAds();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the static list the adapter was built on.
        Object item = resultItems.get(position);
        if (item instanceof MenuItem2) {
            ((MenuItem2) item).launch(activity);
        } else if (item instanceof LinkShortcutItem) {
            ((LinkShortcutItem) item).open(activity);
        }
    }

    private void loadResultAds() {
        // Needs resultType, which onCreate sets before calling this; the reply goes to
        // AdListCallback.
        QueryAdListTask task = new QueryAdListTask(activity, resultType);
        task.setShowLoading(true);
        task.setPageFromOffset(1);
        task.setCallback(new AdListCallback(this));
        task.start();
    }
}

/*
 * Lists the user's award records page by page and links to the rules screen. onCreate finds the
 * views, wires the adapter to awardsList inside the pull-down view and requests the first page.
 * AwardsQueryCallback appends each page, updates totalCount and the visible layout, and reports to
 * the pull-down view whether all records are in. awardsList, totalCount, the two layouts,
 * priceText, pullDownView and adapter are package-visible so that callback can update them.
 */
package com.ct.client.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.QryAwardsTask;
import com.ct.client.communication.response.model.RecommendAwardsInfo;
import com.ct.client.widget.PullDownView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: GetRecomAwardsActivity
 * @Description: 领奖记录
 * 
 */

public class GetRecomAwardsActivity extends MyActivity implements View.OnClickListener {
    LinearLayout layoutNothing;// 空页面
    LinearLayout layoutAwards;// 可领的奖项
    private TextView promptAwards;// 可领的奖项视图提示：中奖攻略
    private TextView promptNothing;// 空页面视图提示：中奖攻略
    TextView priceText;// 奖品总价值 显示在底部
    PullDownView pullDownView; // listview滚动加载
    AwardsListAdapter adapter;
    /**
     * Shared by reference with the adapter. Rows are added through appendAwards, and the list's
     * size is the offset for the next page.
     */
    List<RecommendAwardsInfo> awardsList = new ArrayList<RecommendAwardsInfo>();
    /**
     * The total reported in the last query response; 0 until the first response arrives.
     */
    int totalCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_recommendawards);

        //初始化view
        initViews();
        initListView();
        // The first request runs with an empty list, so its offset is 0.
        loadAwards(); // 加载可领取的奖项
    }

    /**
     * 初始化各种视图
     */
    private void initViews() {
        // 可领的奖项
        layoutAwards = (LinearLayout) findViewById(R.id.ll_show_awards);

        // 空页面
        layoutNothing = (LinearLayout) findViewById(R.id.ll_nothing_awards);

        // 提示
        promptAwards = (TextView) findViewById(R.id.tx_prompt_awards);
        promptNothing = (TextView) findViewById(R.id.tx_prompt_nothing);

        // 价格
        priceText = (TextView) findViewById(R.id.tv_price_content);

        // 中奖攻略
        promptAwards.setOnClickListener(this);
        promptNothing.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 中奖攻略
        Intent intent = new Intent(activity, RecomAwardsRuleActivity.class);

        // Both hint texts open the same rules screen; any other id does nothing, although the
        // Intent is built first.
        switch (v.getId()) {
            case R.id.tx_prompt_awards:
                activity.startActivity(intent);
                break;
            case R.id.tx_prompt_nothing:
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化listview
     */
    private void initListView() {
        //设置滚动属性
        pullDownView = (PullDownView) findViewById(R.id.lv_recawards_list);

        //显示数据
        adapter = new AwardsListAdapter(activity, awardsList);
        pullDownView.getListView().setAdapter(adapter);
        pullDownView.getListView().setDivider(getResources().getDrawable(R.drawable.line_hor));
        pullDownView.getListLayoutParams().topMargin = 0;
        pullDownView.getListLayoutParams().leftMargin = 0;
        pullDownView.getListLayoutParams().rightMargin = 0;
        pullDownView.setRefreshEnabled(false);
        pullDownView.setAutoLoadMore(true, 0);
        //显示 玩命查询中...
        pullDownView.setFooterLoadingText("玩命查询中，请稍候…...");
        pullDownView.setHeaderLoadingText("玩命查询中，请稍候…...");

        //监听数据
        pullDownView.setOnPullDownListener(new AwardsListRefreshListener(this));
    }

    /**
     * 发送请求,加载数据
     */
    final void loadAwards() {
        // Each call requests a page of 10 records, placed by how many records are already held.
        QryAwardsTask task = new QryAwardsTask(activity);
        task.setPhoneNbr(MyApplication.userInfo.phoneNumber);
        task.setShopId("20002");
        task.setPageSize("10");
        // The offset is the number of rows already loaded, e.g. 20 after two full pages, so the
        // request continues after them.
        task.setPageIndexByOffset(awardsList.size());
        task.setCallback(new AwardsQueryCallback(this));
        task.start();
    }

    /**
     * 判断是否已加载全部数据
     * 
     * @param list 查询的领取记录list
     * @param totalCount 领取奖品的总数
     * @return 是否已加载全部数据
     */
    boolean hasEnoughItems(List<RecommendAwardsInfo> list, int totalCount) {
        // True once the held rows reach the total: 10 of 25 is false and 25 of 25 is true. With a
        // total of 0, an empty list already counts as complete.
        return list.size() >= totalCount;
    }

    /**
     * list添加所有领取的奖品
     * 
     * @param result 查询到的领取记录 链表
     */
    void appendAwards(List<RecommendAwardsInfo> result) {
        // A null or empty page leaves the list unchanged.
        if (result != null && result.size() > 0)
            awardsList.addAll(result);
    }

}

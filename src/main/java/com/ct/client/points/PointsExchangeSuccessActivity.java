/*
 * Success screen after a points exchange: it shows how many of which item were exchanged and the
 * total points used, all from intent extras. Below that it lists follow-up menu entries, and a tap
 * either launches a recharge menu item or opens a timed link.
 */
package com.ct.client.points;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.model.TimedLinkItem;
import com.ct.client.recharge.MenuConfig;
import com.ct.client.recharge.RechargeMenuAdapter;
import com.ct.client.recharge.RechargeMenuItem;

/**
 * 确认兑换成功   页面
 */
public class PointsExchangeSuccessActivity extends MyActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    
    private TextView statusView;
    private TextView usedPointsView;
    private String title;                                           // 商品名称
    private String nums;                                            // 数量
    private String usePoints;                                       //所需积分
    private ListView listView;
    private RechargeMenuAdapter adapter;
    private MenuConfig menuConfig;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_exchange_success);
        title = getIntent().getStringExtra("title");
        // Extras arrive as strings under "title", "nums" and "usepoints"; a missing one shows as
        // "null" in the text.
        nums = getIntent().getStringExtra("nums");
        usePoints = getIntent().getStringExtra("usepoints");
        initViews();
    }
    
    /** 初始化控件 */
    private void initViews() {
        statusView = (TextView)findViewById(R.id.tv_exchange_situation);             //兑换情况
        usedPointsView = (TextView)findViewById(R.id.tv_used_points);                //所用积分
        listView=(ListView)findViewById(R.id.exchange_success_listview);           // 兑换成功的列表项
         
        // 为列表添加适配器
        menuConfig = new MenuConfig(this);
        // The adapter and onItemClick read the same exchangeItems list, so list positions match
        // menu entries.
        adapter = new RechargeMenuAdapter(this, menuConfig.exchangeItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // With nums "2" the message reads 您已成功兑换2张 followed by the title.
        statusView.setText("您已成功兑换"+nums+"张"+title);
        
        // The total uses 分 as its unit, e.g. usePoints "1500" gives 总价：1500分.
        usedPointsView.setText("总价："+usePoints+"分");
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> listview, View convertView, int position,
            long id) {
        // Entries of any other type are ignored on tap.
        Object item = menuConfig.exchangeItems.get(position);
        if (item instanceof RechargeMenuItem) {
            ((RechargeMenuItem) item).launch(this);
        } else if (item instanceof TimedLinkItem) {
            ((TimedLinkItem) item).openLink(this);
        }
    }
}
